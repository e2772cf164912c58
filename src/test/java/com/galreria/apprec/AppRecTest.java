package com.galreria.apprec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galreria.framework.AppEnvironment;
import com.galreria.framework.AppEvent;
import com.galreria.framework.BaseController;
import com.galreria.framework.EventDispatcher;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.WindowListener;
import com.galreria.framework.adapter.AdapterType;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.ui.TitleBar;
import com.galreria.framework.ui.TitleBarActionItem;
import com.galreria.funny.FunnyActivity;
import com.galreria.funny.MainMenuView;
import com.galreria.funny.StrikeTextView;
import com.galreria.funny.fly.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Issue 5: the main page (banner, menu, hot apps), "More apps", the online list, and the rules they
 * rest on (filterApps, ConfigParser, the image cache, the banner's timer).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRecTest {
    private static final List<String> BANNER = List.of("com.galreria.photoshow",
            "com.galreria.eyescare", "com.galreria.livewallpaper.rainning");
    private static final List<String> HOT = List.of("com.galreria.funny.lizard",
            "com.galreria.funny.ladybug", "com.galreria.funny.spider", "com.galreria.funny.firescreen");

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private HttpServer server;
    private Context app;
    private ActivityController<FunnyActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            byte[] body = files.get(path);
            // 0 sends the body chunked, without a length.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : 0);
            if (body != null) {
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private String appTag(String pkg, String type, String location, String icon, String banner) {
        return "<app pkname=\"" + pkg + "\" type=\"" + type + "\" location=\"" + location
                + "\" iconPath=\"" + url(icon) + "\" bannerPath=\"" + url(banner) + "\" title=\"" + pkg + "\"/>";
    }

    private void storeOnlineConfig(boolean enabled, String xml) {
        app.getSharedPreferences("online_config", 0).edit().putString("app_rec", xml)
                .putBoolean("app_rec_enabled", enabled).commit();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(List<?> list, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (list.size() < size && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(size, list.size());
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private static List<String> pkgs(List<? extends AppRecItem> apps) {
        List<String> names = new ArrayList<String>();
        for (AppRecItem item : apps) {
            names.add(item.pkgName);
        }
        return names;
    }

    private static List<String> gridPkgs(AppRecGridView grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.adapter.getCount(); i++) {
            names.add(grid.adapter.getItem(i).pkgName);
        }
        return names;
    }

    private static List<String> analytics(String prefix) {
        List<String> msgs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.startsWith(prefix)) {
                msgs.add(item.msg);
            }
        }
        return msgs;
    }

    /** Starts the activity, goes behind the check to the main page, returns its menu view. */
    private MainMenuView start() {
        controller = Robolectric.buildActivity(FunnyActivity.class).setup();
        MessageDispatcher.getInstance().sendNow(MessageIds.MSG_SHOW_HOME);
        idle(100);
        return find(AppEnvironment.getInstance().getWindowController().getTopWindow(), MainMenuView.class).get(0);
    }

    private Intent nextStarted() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /** Records the async messages it subscribed to. */
    static class Recorder extends BaseController {
        final List<Integer> seen = new ArrayList<Integer>();

        Recorder(int... ids) {
            for (int id : ids) {
                addSubscription(id);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            seen.add(msg.what);
        }
    }

    @Test
    public void mainPageShowsTitleShareBannerMenuThatPostsAndHotApps() {
        MainMenuView menu = start();
        View page = AppEnvironment.getInstance().getWindowController().getTopWindow();
        TitleBar bar = find(page, TitleBar.class).get(0);
        assertEquals(app.getString(R.string.app_name), find(bar, TextView.class).get(0).getText().toString());
        assertEquals(1, find(bar, TitleBarActionItem.class).size());
        assertEquals(BANNER, pkgs(find(menu, AppBannerView.class).get(0).apps));
        assertEquals(3, find(menu, AppItemView.class).size());

        Recorder recorder = new Recorder(MessageIds.MSG_START_FUNNY, MessageIds.MSG_STOP_FUNNY,
                MessageIds.MSG_SHOW_SETTINGS, MessageIds.MSG_MORE_APPS);
        List<StrikeTextView> items = find(menu, StrikeTextView.class);
        assertEquals(4, items.size());
        for (StrikeTextView item : items) {
            item.performClick();
        }
        idle(0);
        assertEquals(List.of(MessageIds.MSG_START_FUNNY, MessageIds.MSG_STOP_FUNNY,
                MessageIds.MSG_SHOW_SETTINGS, MessageIds.MSG_MORE_APPS), recorder.seen);

        AppRecGridView grid = find(menu, AppRecGridView.class).get(0);
        assertEquals(HOT, gridPkgs(grid));
        AppRecGridItemView cell = (AppRecGridItemView) grid.getAdapter().getView(0, null, grid);
        ImageView icon = find(cell, ImageView.class).get(0);
        assertNotNull(((BitmapDrawable) icon.getDrawable()).getBitmap());
    }

    @Test
    public void bannerAdvancesEveryFourSecondsWrapsAndStopsWhileDraggedOrInBackground() {
        MainMenuView menu = start();
        AppBannerView banner = find(menu, AppBannerView.class).get(0);
        idle(3800);
        assertEquals(0, banner.pager.getCurrentTabIndex());
        idle(200);
        assertEquals(1, banner.pager.getCurrentTabIndex());
        idle(4000);
        assertEquals(2, banner.pager.getCurrentTabIndex());
        idle(4000);
        assertEquals(0, banner.pager.getCurrentTabIndex());

        controller.pause();
        idle(8000);
        assertEquals(0, banner.pager.getCurrentTabIndex());
        controller.resume();
        idle(4000);
        assertEquals(1, banner.pager.getCurrentTabIndex());

        long t = SystemClock.uptimeMillis();
        banner.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        banner.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 50, 0));
        banner.pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 50, 0));
        assertTrue(banner.isScrolling());
        assertFalse(menu.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 120, 90, 0)));
        idle(8000);
        assertEquals(1, banner.pager.getCurrentTabIndex());
        banner.pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 9000, MotionEvent.ACTION_UP, 120, 50, 0));
        idle(500);
        assertFalse(banner.isScrolling());
        idle(4000);
        assertEquals(2, banner.pager.getCurrentTabIndex());
    }

    @Test
    public void bannerPageClickReportsAndOpensTheStorePageAsDoesAGridIcon() {
        MainMenuView menu = start();
        find(menu, AppItemView.class).get(0).performClick();
        assertEquals(List.of("onEvent appRec {appRec=com.galreria.photoshow}"), analytics("onEvent appRec"));
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.galreria.photoshow", store.getDataString());

        AppRecGridView grid = find(menu, AppRecGridView.class).get(0);
        grid.performItemClick(grid, 1, 1);
        assertEquals("market://details?id=com.galreria.funny.ladybug", nextStarted().getDataString());
    }

    @Test
    public void moreAppsDialogListsEveryAppOpensReportsAndClosesAndFunnyAppsHaveTheirOwn() {
        start();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.galreria.eyescare";
        launcher.activityInfo.name = "com.galreria.eyescare.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.galreria.eyescare"), launcher);

        MessageDispatcher.getInstance().post(MessageIds.MSG_MORE_APPS);
        idle(0);
        AppRecDialog dialog = (AppRecDialog) ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class).get(0);
        assertEquals(9, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertNotNull(((BitmapDrawable) find(row, ImageView.class).get(0).getDrawable()).getBitmap());
        assertEquals(((AppRecItem) list.getAdapter().getItem(1)).title,
                find(row, TextView.class).get(0).getText().toString());
        list.performItemClick(row, 1, 1);
        assertEquals("com.galreria.eyescare", nextStarted().getComponent().getPackageName());
        assertEquals(List.of("onEvent appRec {appRec=com.galreria.eyescare}"), analytics("onEvent appRec"));
        assertFalse(dialog.isShowing());

        MessageDispatcher.getInstance().post(MessageIds.MSG_FUNNY_APPS);
        idle(0);
        AppRecDialog funny = (AppRecDialog) ShadowDialog.getLatestDialog();
        assertTrue(funny.isShowing());
        assertEquals(app.getString(R.string.more_funny), find(funny.getWindow().getDecorView(), TextView.class).get(0).getText().toString());
        assertEquals(6, find(funny.getWindow().getDecorView(), ListView.class).get(0).getAdapter().getCount());
        funny.findViewById(144471).performClick();
        assertFalse(funny.isShowing());

        // Online apps replace the built-in ones and none is funny: no dialog.
        storeOnlineConfig(true, "");
        AppInfo online = new AppInfo();
        online.resType = 1;
        AppRecManager.getInstance().onlineApps.add(online);
        MessageDispatcher.getInstance().post(MessageIds.MSG_FUNNY_APPS);
        idle(0);
        assertSame(funny, ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlineAppsAreFetchedOnceCachedAndReplaceTheBuiltInOnesOnTheMainPage() throws Exception {
        files.put("/a.png", png(8, 8));
        files.put("/a_b.png", png(16, 8));
        files.put("/w.png", png(8, 8));
        storeOnlineConfig(true, "<app_config>" + appTag("com.x.a", "app", "banner", "/a.png", "/a_b.png")
                + appTag("com.x.w", "wallpaper", "icon", "/w.png", "/w_b.png") + "</app_config>");
        List<AppEvent> changed = new ArrayList<AppEvent>();
        WindowListener listener = changed::add;
        EventDispatcher.getInstance().register(listener, AdapterType.APP_REC_CHANGED);

        MainMenuView menu = start();
        waitFor(changed, 1);
        assertEquals(List.of("com.x.a"), pkgs(find(menu, AppBannerView.class).get(0).apps));
        assertEquals(1, find(menu, AppItemView.class).size());
        assertTrue(gridPkgs(find(menu, AppRecGridView.class).get(0)).isEmpty());
        assertArrayEquals(files.get("/a_b.png"),
                Files.readAllBytes(new File(AppRecHelper.getCachePath(url("/a_b.png"))).toPath()));
        assertNull(hits.get("/w_b.png"));

        AppRecManager.init(app);
        waitFor(changed, 2);
        assertEquals(List.of("com.x.a", "com.x.w"), pkgs(AppRecManager.getInstance().onlineApps));
        assertEquals(Integer.valueOf(1), hits.get("/a.png"));
        assertEquals(Integer.valueOf(1), hits.get("/a_b.png"));
    }

    private static AppInfo online(String pkg, int appType, int location, boolean icon, boolean banner) {
        AppInfo info = new AppInfo();
        info.pkgName = pkg;
        info.resType = 1;
        info.appType = appType;
        info.location = location;
        info.iconReady = icon;
        info.bannerReady = banner;
        return info;
    }

    @Test
    public void filterAppsKeepsPerSlotTheAppsItsCodeSaysWithOnlineAppsJoiningOrReplacing() {
        AppRecManager.init(app);
        AppRecManager manager = AppRecManager.getInstance();
        manager.onlineApps.add(online("on.both", 0, 3, true, true));
        manager.onlineApps.add(online("on.icon", 0, 3, true, false));
        manager.onlineApps.add(online("on.none", 0, 3, false, false));
        manager.onlineApps.add(online("on.paper", 1, 1, true, false));
        List<String> builtIn = new ArrayList<String>(BANNER);

        assertEquals(13, manager.filterApps(AdSlot.All).size());
        builtIn.addAll(List.of("on.both", "on.icon"));
        assertEquals(builtIn, pkgs(manager.filterApps(AdSlot.Apps)));
        assertEquals(builtIn, pkgs(manager.filterApps(AdSlot.AppsIcon)));
        assertEquals(List.of("on.paper"), pkgs(manager.filterApps(AdSlot.Wallpaper)));
        assertEquals(List.of(BANNER.get(0), BANNER.get(1), BANNER.get(2), "on.both"),
                pkgs(manager.filterApps(AdSlot.AppsBanner)));
        assertEquals(6, manager.filterApps(AdSlot.Funny).size());
        assertEquals(HOT, pkgs(manager.filterApps(AdSlot.AppsHot)));

        storeOnlineConfig(true, "");
        assertEquals(4, manager.filterApps(AdSlot.All).size());
        assertEquals(List.of("on.both"), pkgs(manager.filterApps(AdSlot.AppsBanner)));
        assertTrue(manager.filterApps(AdSlot.AppsHot).isEmpty());
        manager.onlineApps.clear();
        assertEquals(BANNER, pkgs(manager.filterApps(AdSlot.AppsBanner)));
    }

    @Test
    public void configParserReadsAttributesAndLocationMasksSkipsAppsWithoutPackageKeepsAppsBeforeABreak() {
        String doc = "<app_config date=\"20160101\" version=\"2.0\">"
                + "<app pkname=\"p.one\" type=\"wallpaper\" location=\"banner\" iconPath=\"http://h/i/one.png\""
                + " bannerPath=\"http://h/b/one_b.jpg\" title=\"T\" text=\"X\" title_cn=\"TC\" text_cn=\"XC\"/>"
                + "<app type=\"app\"/>"
                + "<app pkname=\"p.two\" type=\"game\" location=\"icon|foo\"/>"
                + "<app pkname=\"p.three\"/>"
                + "<app pkname=\"p.four\" <broken";
        ArrayList<AppInfo> apps = ConfigParser.parse(new ByteArrayInputStream(doc.getBytes()));
        assertEquals(List.of("p.one", "p.two", "p.three"), pkgs(apps));
        AppInfo one = apps.get(0);
        assertEquals(List.of("20160101", "2.0", "http://h/i/one.png", "http://h/b/one_b.jpg", "T", "X", "TC", "XC"),
                List.of(one.date, one.version, one.iconUrl, one.bannerUrl, one.title, one.text, one.titleCn, one.textCn));
        assertEquals(AppRecHelper.getCacheDir() + File.separator + "one.png", one.iconPath);
        assertEquals(AppRecHelper.getCacheDir() + File.separator + "one_b.jpg", one.bannerPath);
        assertEquals(List.of(1, 1, 3), List.of(one.resType, one.appType, one.location));
        assertEquals(List.of(0, 1), List.of(apps.get(1).appType, apps.get(1).location));
        assertEquals(1, apps.get(2).location);
        assertNull(apps.get(2).iconPath);
    }

    @Test
    public void cacheKeepsExistingFilesSavesWhatDecodesAndReportsFetchAndDecodeFailures() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        files.put("/c/icon.png", png(4, 4));
        files.put("/c/bad.png", "not an image".getBytes());
        AppRecCache cache = new AppRecCache(app);
        String doc = "<app_config>" + appTag("p.got", "app", "banner", "/c/icon.png", "/c/gone.png")
                + appTag("p.again", "app", "icon", "/c/icon.png", "/c/x.png")
                + appTag("p.bad", "app", "icon", "/c/bad.png", "/c/x.png") + "</app_config>";
        ArrayList<AppInfo> apps = ConfigParser.parse(new ByteArrayInputStream(doc.getBytes()));

        cache.prepareImages(apps.get(0));
        assertTrue(apps.get(0).iconReady);
        assertArrayEquals(files.get("/c/icon.png"), Files.readAllBytes(new File(apps.get(0).iconPath).toPath()));
        assertFalse(apps.get(0).bannerReady);
        assertFalse(new File(apps.get(0).bannerPath).exists());

        cache.prepareImages(apps.get(1));
        assertTrue(apps.get(1).iconReady);
        assertEquals(Integer.valueOf(1), hits.get("/c/icon.png"));

        cache.prepareImages(apps.get(2));
        assertFalse(apps.get(2).iconReady);
        assertFalse(new File(apps.get(2).iconPath).exists());
        idle(0);
        assertEquals(List.of("onEvent errGetPic", "onEvent errDecPic"), analytics("onEvent err"));
    }
}
