/*
 * Robolectric tests of the main page, its banner and grid, the app dialogs, app filtering, config
 * parsing and the image cache. A local HttpServer on a free port serves the byte arrays in files,
 * counts hits per path and drops paths under /cut/ halfway; online config is written straight into
 * shared preferences. The main looper is advanced by hand with idle, so timers and posts run at
 * set points, and results from worker threads are awaited by loops that sleep and then run the
 * looper. Views are located by type with find, and outcomes are read from adapters, started
 * intents and the "Analytics" log tag.
 */
package com.galreria.apprec;

import static org.junit.Assert.*;
import static com.galreria.framework.adapter.MessageIds.*;
import static com.galreria.framework.adapter.AdapterType.APP_REC_CHANGED;
import static com.galreria.apprec.AdSlot.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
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
import com.galreria.framework.ui.TitleBar;
import com.galreria.framework.ui.TitleBarActionItem;
import com.galreria.funny.FunnyActivity;
import com.galreria.funny.MainMenuView;
import com.galreria.funny.StrikeTextView;
import com.galreria.funny.fly.R;
import com.galreria.widget.TabPager;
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
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

/**
 * Issue 5: the main page (banner, menu, hot apps), "More apps", the online list, and the rules they
 * rest on (filterApps, ConfigParser, the image cache, the banner's timer).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRecTest {
    /**
     * Banner packages expected, in order, when no enabled online config replaces the built-in
     * list.
     */
    private static final List<String> BANNER = List.of("com.galreria.photoshow",
            "com.galreria.eyescare", "com.galreria.livewallpaper.rainning");
    /**
     * Hot-app packages expected in the grid, in order, under the same condition.
     */
    private static final List<String> HOT = List.of("com.galreria.funny.lizard",
            "com.galreria.funny.ladybug", "com.galreria.funny.spider", "com.galreria.funny.firescreen");

    /**
     * Request paths to bodies; concurrent maps because the server's thread and the test thread
     * both touch them.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private HttpServer server;
    private Context app;
    private ActivityController<FunnyActivity> controller;

    @Before
    public void serve() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 picks a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Counts per path let tests check that an image is fetched only once.
            hits.merge(path, 1, Integer::sum);
            byte[] body = files.get(path);
            // 0 sends the body chunked, without a length.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : 0);
            if (body != null && path.startsWith("/cut/")) {
                // Half the body, then the connection drops.
                ex.getResponseBody().write(body, 0, body.length / 2);
                ex.getResponseBody().flush();
                // Throwing skips the close below, so the chunked body never gets its final chunk.
                throw new IOException("dropped");
            }
            if (body != null) {
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Real PNG bytes of w by h black pixels, so decoding them succeeds.
     */
    private static byte[] png(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * One app element whose icon and banner URLs point at this server; the title is the package
     * name.
     */
    private String tag(String pkg, String type, String location, String icon, String banner) {
        return "<app pkname='" + pkg + "' type='" + type + "' location='" + location + "' iconPath='" + url(icon)
                + "' bannerPath='" + url(banner) + "' title='" + pkg + "'/>";
    }

    /**
     * commit writes synchronously, so the next read of the prefs sees the new values.
     */
    private void storeConfig(boolean enabled, String xml) {
        app.getSharedPreferences("online_config", 0).edit().putString("app_rec", xml)
                .putBoolean("app_rec_enabled", enabled).commit();
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due within that time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 500 times at 20 ms, about 10 s, running main-looper tasks each round so posts
     * from worker threads arrive; the exact-size check also fails on too many entries.
     */
    private static void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 500 && list.size() < size; i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertEquals(size, list.size());
    }

    /** Waits for the page's image, which loads on a worker thread and is shown on the main one. */
    private static void waitForImage(AppItemView page) throws InterruptedException {
        // Gives up silently after about 5 s; the caller's assertions catch an image that never
        // came.
        for (int i = 0; i < 500 && page.imageView.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    /**
     * Depth-first with the root before its children, so get(0) is the first match in that order.
     */
    private static <T> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add((T) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static List<String> pkgs(List<? extends AppRecItem> apps) {
        return apps.stream().map(a -> a.pkgName).toList();
    }

    /**
     * Reads the adapter rather than child views, so items count even when not laid out.
     */
    private static List<String> pkgs(AppRecGridView grid) {
        return IntStream.range(0, grid.adapter.getCount()).mapToObj(i -> grid.adapter.getItem(i).pkgName).toList();
    }

    private static List<String> analytics(String prefix) {
        return ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).filter(m -> m.startsWith(prefix)).toList();
    }

    /** Starts the activity and goes behind the check to the main page. */
    private MainMenuView start() {
        controller = Robolectric.buildActivity(FunnyActivity.class).setup();
        // sendNow delivers the message at once; the 100 ms idle lets the home window come up.
        MessageDispatcher.getInstance().sendNow(MSG_SHOW_HOME);
        idle(100);
        return find(AppEnvironment.getInstance().getWindowController().getTopWindow(), MainMenuView.class).get(0);
    }

    private static Bitmap iconOf(View view) {
        return ((BitmapDrawable) find(view, ImageView.class).get(0).getDrawable()).getBitmap();
    }

    private Intent nextStarted() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Down time 0, y fixed at 50 and no meta state; only x matters to the pager.
     */
    private static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50, 0);
    }

    private static void post(int what) {
        MessageDispatcher.getInstance().post(what);
        idle(0);
    }

    @Test
    public void mainPageShowsTitleBannerMenuAndHotApps() {
        MainMenuView menu = start();
        View page = AppEnvironment.getInstance().getWindowController().getTopWindow();
        TextView title = find(find(page, TitleBar.class).get(0), TextView.class).get(0);
        assertEquals(app.getString(R.string.app_name), title.getText().toString());
        // Exactly one action item is expected in the title bar.
        assertEquals(1, find(page, TitleBarActionItem.class).size());
        assertEquals(BANNER, pkgs(find(menu, AppBannerView.class).get(0).apps));

        List<Integer> posted = List.of(MSG_START_FUNNY, MSG_STOP_FUNNY, MSG_SHOW_SETTINGS, MSG_MORE_APPS);
        List<Integer> seen = new ArrayList<Integer>();
        // The anonymous controller subscribes to the four messages in its initializer and records
        // them in arrival order, so clicking every StrikeTextView in view order must post exactly
        // these, in this order.
        BaseController recorder = new BaseController() {
            {
                posted.forEach(this::addSubscription);
            }

            @Override
            public void handleMessage(Message msg) {
                seen.add(msg.what);
            }
        };
        find(menu, StrikeTextView.class).forEach(View::performClick);
        idle(0);
        assertEquals(posted, seen);

        AppRecGridView grid = find(menu, AppRecGridView.class).get(0);
        assertEquals(HOT, pkgs(grid));
        // A null convertView makes the adapter build a fresh row, whose first ImageView must hold
        // a bitmap.
        assertNotNull(iconOf(grid.adapter.getView(0, null, grid)));
    }

    @Test
    public void bannerAdvancesEvery4sWrapsAndStopsWhileDraggedOrAway() {
        MainMenuView menu = start();
        AppBannerView banner = find(menu, AppBannerView.class).get(0);
        TabPager pager = banner.pager;
        // Waiting for the first advance lines the test up with the timer: 3.5 s later the tab is
        // still 1, at 4 s it is 2, and 4 s more wraps past the third app to 0.
        while (pager.getCurrentTabIndex() == 0) {
            idle(100);
        }
        idle(3500);
        assertEquals(1, pager.getCurrentTabIndex());
        idle(500);
        assertEquals(2, pager.getCurrentTabIndex());
        idle(4000);
        assertEquals(0, pager.getCurrentTabIndex());

        // Paused, 8 s bring no advance; after resume the next one comes 4 s later.
        controller.pause();
        idle(8000);
        assertEquals(0, pager.getCurrentTabIndex());
        controller.resume();
        idle(4000);
        assertEquals(1, pager.getCurrentTabIndex());

        // Down at 200 then moves to 150 and 120 pass the slop and start a drag.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200));
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150));
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120));
        assertTrue(banner.isScrolling());
        // While the banner is dragged, the menu must not intercept, so the gesture stays in the
        // pager.
        assertFalse(menu.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 100)));
        idle(8000);
        assertEquals(1, pager.getCurrentTabIndex());
        // After release and the settle, the timer runs again and advances one tab within 4 s.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 120));
        idle(500);
        assertFalse(banner.isScrolling());
        idle(4000);
        assertEquals(2, pager.getCurrentTabIndex());
    }

    @Test
    public void bannerAttachedAgainScrollsOnAndShowsItsImageAgain() throws Exception {
        AppBannerView banner = find(start(), AppBannerView.class).get(0);
        AppItemView page = find(banner, AppItemView.class).get(0);
        waitForImage(page);
        ViewGroup parent = (ViewGroup) banner.getParent();
        // Removing the banner detaches it from the window.
        parent.removeView(banner);
        // The detach recycles the image, which the page no longer shows.
        assertTrue(page.bitmap.isRecycled());
        assertNull(page.imageView.getDrawable());

        // Re-added at index 0 it returns to its old place, and its image must be loaded again into
        // a fresh bitmap.
        parent.addView(banner, 0);
        waitForImage(page);
        assertFalse(iconOf(page).isRecycled());
        int index = banner.pager.getCurrentTabIndex();
        idle(4000);
        assertEquals(index + 1, banner.pager.getCurrentTabIndex());
    }

    @Test
    public void bannerAndGridClicksOpenStorePages() {
        MainMenuView menu = start();
        // The first AppItemView is the banner page of the first banner app; its click logs one
        // appRec event and opens that app's market page.
        find(menu, AppItemView.class).get(0).performClick();
        assertEquals(List.of("onEvent appRec {appRec=com.galreria.photoshow}"), analytics("onEvent appRec"));
        assertEquals("market://details?id=com.galreria.photoshow", nextStarted().getDataString());

        AppRecGridView grid = find(menu, AppRecGridView.class).get(0);
        // Position 1 in the grid is the second hot app.
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.galreria.funny.ladybug", nextStarted().getDataString());
    }

    @Test
    public void moreAppsAndFunnyAppsDialogs() {
        start();
        // A launcher activity registered for this package makes the dialog start the app itself
        // instead of a market page.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.galreria.eyescare";
        launcher.activityInfo.name = "Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.galreria.eyescare"), launcher);

        post(MSG_MORE_APPS);
        AppRecDialog dialog = (AppRecDialog) ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class).get(0);
        // The list has 9 rows; row 1 is built with the adapter and must show an icon and the
        // item's title.
        assertEquals(9, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertNotNull(iconOf(row));
        assertEquals(((AppRecItem) list.getAdapter().getItem(1)).title,
                find(row, TextView.class).get(0).getText().toString());
        list.performItemClick(row, 1, 1);
        assertEquals("com.galreria.eyescare", nextStarted().getComponent().getPackageName());
        assertEquals(List.of("onEvent appRec {appRec=com.galreria.eyescare}"), analytics("onEvent appRec"));
        // An item click both starts the app and closes the dialog.
        assertFalse(dialog.isShowing());

        post(MSG_FUNNY_APPS);
        AppRecDialog funny = (AppRecDialog) ShadowDialog.getLatestDialog();
        View decor = funny.getWindow().getDecorView();
        assertTrue(funny.isShowing());
        // The first TextView in the decor is the title, taken from the more_funny string; its 6
        // rows match filterApps(Funny).
        assertEquals(app.getString(R.string.more_funny), find(decor, TextView.class).get(0).getText().toString());
        assertEquals(6, find(decor, ListView.class).get(0).getAdapter().getCount());
        // Clicking the button with id 144471 closes the dialog.
        funny.findViewById(144471).performClick();
        assertFalse(funny.isShowing());

        // Online apps replace the built-in ones and none is funny: no dialog.
        storeConfig(true, "");
        AppRecManager.getInstance().onlineApps.add(online("on.app", 0, 3, true, true));
        post(MSG_FUNNY_APPS);
        // The latest dialog is still the old one, so no new dialog was shown.
        assertSame(funny, ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlineAppsAreFetchedOnceAndShownOnTheMainPage() throws Exception {
        files.put("/a.png", png(8, 8));
        files.put("/a_b.png", png(16, 8));
        files.put("/w.png", files.get("/a.png"));
        // Two online apps: com.x.a for the banner, and the wallpaper com.x.w placed as an icon,
        // whose banner file is never served.
        storeConfig(true, "<app_config>" + tag("com.x.a", "app", "banner", "/a.png", "/a_b.png")
                + tag("com.x.w", "wallpaper", "icon", "/w.png", "/w_b.png") + "</app_config>");
        List<AppEvent> changed = new ArrayList<AppEvent>();
        WindowListener listener = changed::add; // held: the dispatcher keeps soft references
        EventDispatcher.getInstance().register(listener, APP_REC_CHANGED);

        MainMenuView menu = start();
        // One APP_REC_CHANGED event comes after the first fetch finishes.
        waitFor(changed, 1);
        // The banner shows only the online app and the grid is empty, since online apps replace
        // the built-in ones.
        assertEquals(List.of("com.x.a"), pkgs(find(menu, AppBannerView.class).get(0).apps));
        assertTrue(pkgs(find(menu, AppRecGridView.class).get(0)).isEmpty());
        assertArrayEquals(files.get("/a_b.png"),
                Files.readAllBytes(new File(AppRecHelper.getCachePath(url("/a_b.png"))).toPath()));
        // com.x.w is placed as an icon, so its banner is never requested.
        assertNull(hits.get("/w_b.png"));

        // A second init makes another round, which must not fetch the cached images again: one hit
        // each.
        AppRecManager.init(app);
        waitFor(changed, 2);
        assertEquals(List.of("com.x.a", "com.x.w"), pkgs(AppRecManager.getInstance().onlineApps));
        assertEquals(1, (int) hits.get("/a.png"));
        assertEquals(1, (int) hits.get("/a_b.png"));
    }

    /**
     * Values match what ConfigParser yields: resType 1, appType 0 for type app and 1 for
     * wallpaper, location 3 for banner.
     */
    private static AppInfo online(String pkg, int type, int location, boolean icon, boolean banner) {
        AppInfo info = new AppInfo();
        info.pkgName = pkg;
        info.resType = 1;
        info.appType = type;
        info.location = location;
        info.iconReady = icon;
        info.bannerReady = banner;
        return info;
    }

    @Test
    public void filterAppsPerSlotWithOnlineAppsJoiningOrReplacing() {
        AppRecManager.init(app);
        AppRecManager manager = AppRecManager.getInstance();
        manager.onlineApps.add(online("on.both", 0, 3, true, true));
        manager.onlineApps.add(online("on.icon", 0, 3, true, false));
        manager.onlineApps.add(online("on.none", 0, 3, false, false));
        manager.onlineApps.add(online("on.paper", 1, 1, true, false));
        List<String> apps = new ArrayList<String>(BANNER);
        // 13 is the 9 built-in apps plus these 4 online ones; with an enabled config it drops to
        // the 4 online ones.
        assertEquals(13, manager.filterApps(All).size());
        // The banner slot takes only online apps with both images ready; the app and icon slots
        // also take icon-only ones, and on.none appears in neither.
        apps.add("on.both");
        assertEquals(apps, pkgs(manager.filterApps(AppsBanner)));
        apps.add("on.icon");
        assertEquals(apps, pkgs(manager.filterApps(Apps)));
        assertEquals(apps, pkgs(manager.filterApps(AppsIcon)));
        assertEquals(List.of("on.paper"), pkgs(manager.filterApps(Wallpaper)));
        assertEquals(6, manager.filterApps(Funny).size());
        assertEquals(HOT, pkgs(manager.filterApps(AppsHot)));

        storeConfig(true, "");
        assertEquals(4, manager.filterApps(All).size());
        assertEquals(List.of("on.both"), pkgs(manager.filterApps(AppsBanner)));
        // With an enabled config there are no hot apps, yet with no online apps the banner falls
        // back to the built-in list.
        assertTrue(manager.filterApps(AppsHot).isEmpty());
        manager.onlineApps.clear();
        assertEquals(BANNER, pkgs(manager.filterApps(AppsBanner)));
    }

    @Test
    public void configParserAttributesMasksSkipsAndBreaks() {
        String doc = "<app_config date='20160101' version='2.0'><app pkname='p.one' type='wallpaper'"
                + " location='banner' iconPath='http://h/i/1.png' bannerPath='http://h/b/2.jpg' title='T' text='X'"
                + " title_cn='TC' text_cn='XC'/><app type='app'/><app pkname='p.two' type='game' location='icon|foo'/>"
                + "<app pkname='p.three'/><app pkname='p.four' <broken";
        // The second element has no pkname and is dropped; the broken last element ends parsing
        // without dropping the three before it.
        ArrayList<AppInfo> apps = ConfigParser.parse(new ByteArrayInputStream(doc.getBytes()));
        assertEquals(List.of("p.one", "p.two", "p.three"), pkgs(apps));
        AppInfo one = apps.get(0);
        assertEquals(List.of("20160101", "2.0", "http://h/i/1.png", "http://h/b/2.jpg", "T", "X", "TC", "XC"),
                List.of(one.date, one.version, one.iconUrl, one.bannerUrl, one.title, one.text, one.titleCn, one.textCn));
        String dir = AppRecHelper.getCacheDir() + File.separator;
        // Cache paths are the cache dir plus the file name at the end of each URL.
        assertEquals(List.of(dir + "1.png", dir + "2.jpg"), List.of(one.iconPath, one.bannerPath));
        assertEquals(List.of(1, 1, 3), List.of(one.resType, one.appType, one.location));
        // Type game gives appType 0, and location icon|foo gives 1, the unknown part adding
        // nothing.
        assertEquals(List.of(0, 1), List.of(apps.get(1).appType, apps.get(1).location));
        // A missing location gives 1 and a missing iconPath gives null.
        assertEquals(1, apps.get(2).location);
        assertNull(apps.get(2).iconPath);
    }

    @Test
    public void cacheExistingDownloadAndFailureBranches() throws Exception {
        // Turned off so non-image bytes fail to decode and the decode-error branch runs.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        files.put("/c/icon.png", png(4, 4));
        files.put("/c/bad.png", "not an image".getBytes());
        files.put("/cut/big.png", png(2000, 2000));
        AppRecCache cache = new AppRecCache(app);
        String doc = "<app_config>" + tag("p.got", "app", "banner", "/c/icon.png", "/c/gone.png")
                + tag("p.again", "app", "icon", "/c/icon.png", "/c/x.png")
                + tag("p.bad", "app", "icon", "/c/bad.png", "/c/x.png")
                + tag("p.cut", "app", "icon", "/cut/big.png", "/c/x.png") + "</app_config>";
        List<AppInfo> apps = ConfigParser.parse(new ByteArrayInputStream(doc.getBytes()));
        AppInfo got = apps.get(0), again = apps.get(1), bad = apps.get(2), cut = apps.get(3);
        // The icon is downloaded and stored byte for byte; the banner URL gives 404, so it is not
        // ready and leaves no file.
        cache.prepareImages(got);
        assertTrue(got.iconReady);
        assertArrayEquals(files.get("/c/icon.png"), Files.readAllBytes(new File(got.iconPath).toPath()));
        assertFalse(got.bannerReady || new File(got.bannerPath).exists());

        // The same icon URL maps to the same cache file, so no second request is made.
        cache.prepareImages(again);
        assertTrue(again.iconReady);
        assertEquals(1, (int) hits.get("/c/icon.png"));

        // Bytes that do not decode leave the icon not ready and no file behind.
        cache.prepareImages(bad);
        assertFalse(bad.iconReady || new File(bad.iconPath).exists());
        // A download cut off midway is a failed download, not a truncated image.
        cache.prepareImages(cut);
        assertFalse(cut.iconReady || new File(cut.iconPath).exists());
        // Analytics events are logged from main-looper tasks, so the looper is run before reading
        // them.
        idle(0);
        // Order: got's missing banner, then bad's undecodable icon, then cut's broken download.
        assertEquals(List.of("onEvent errGetPic", "onEvent errDecPic", "onEvent errGetPic"), analytics("onEvent err"));
    }
}
