/*
 * Robolectric tests that drive FunnyActivity and the app's helpers on a paused main looper, moving
 * its clock by hand with idle. Sharing goes from the title bar action to a chooser, EXIT stops the
 * service and runs the destroy hook after a delay, and connectivity broadcasts are read on a
 * worker and then dispatched on the main thread. Events reach the tests through the shared events
 * list, which fills only for the types a test first registers with listen. Analytics output is
 * checked through the captured log for the "Analytics" tag.
 */
package com.galreria.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galreria.analytics.Analytics;
import com.galreria.apprec.AppRecHelper;
import com.galreria.file.FileUtils;
import com.galreria.file.StoragePaths;
import com.galreria.framework.ActivityResult;
import com.galreria.framework.AppEvent;
import com.galreria.framework.EventDispatcher;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.WindowListener;
import com.galreria.framework.adapter.AdapterType;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.ui.TitleBarActionItem;
import com.galreria.funny.FunnyActivity;
import com.galreria.funny.FunnyService;
import com.galreria.funny.fly.R;
import com.galreria.network.receiver.ConnectionInfo;
import com.galreria.network.receiver.NetworkStateChangeReceiver;
import com.galreria.util.AppConfig;
import com.galreria.util.NetworkUtils;

import org.a.b;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 8: share, exit, the network state, analytics, activity results, files, and the ad trigger.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private Context app;
    /**
     * Receives each AppEvent of a registered type in dispatch order, so tests index into it by
     * position.
     */
    private final List<AppEvent> events = new ArrayList<AppEvent>();
    // Held here: the dispatcher keeps soft references.
    private final WindowListener listener = events::add;

    /** Counts the one-time destroy hook. */
    public static class CountingActivity extends FunnyActivity {
        /**
         * The exit test expects this to reach 1 only once 1000 ms have passed, and to stay at 1
         * after a second EXIT and the controller's destroy.
         */
        int destroys;

        @Override
        protected void onAppDestroy() {
            destroys++;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle(long ms) {
        // Moves the main looper clock forward by ms and runs the tasks that fall due; idle(0) runs
        // only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void listen(int type) {
        EventDispatcher.getInstance().register(listener, type);
    }

    private static List<View> find(View root, Class<?> type) {
        // Collects root and its descendants that are instances of type, depth first, parents
        // before children.
        List<View> found = new ArrayList<View>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once and
        // is only checked itself.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static List<String> logs(String tag) {
        // Keeps only the message text, in logged order, so whole sequences can be compared with
        // one equals.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).toList();
    }

    /** Starts the activity and goes behind the check to the main page. */
    private static Activity home() {
        Activity activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        // setup has already run create, start and resume; the message then skips the check page,
        // and 100 ms of looper time lets the home page appear.
        MessageDispatcher.getInstance().sendNow(MessageIds.MSG_SHOW_HOME);
        idle(100);
        return activity;
    }

    /** Clicks the title bar's share action and waits for the chooser. */
    private static Intent share(Activity activity) throws InterruptedException {
        // Clicks the first TitleBarActionItem found in the decor view.
        find(activity.getWindow().getDecorView(), TitleBarActionItem.class).get(0).performClick();
        // Polls at most 500 times with a 10 ms sleep, about five seconds, and runs idle(0) each
        // round so that work posted to the main looper from other threads can run.
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // getNextStartedActivity consumes the start, so a later call returns null unless another
        // activity was started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsTheScreenshotOrTextAloneOnceToTheChooser() throws Exception {
        Activity activity = home();
        String name = app.getString(R.string.app_name);
        // The expected text is share_content with #app_name# replaced by the app name, then a
        // space and the market link.
        String text = app.getString(R.string.share_content).replaceAll("#app_name#", name)
                + " market://details?id=com.galreria.funny.fly";

        Intent send = share(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(List.of(name, name, text), List.of(send.getStringExtra(Intent.EXTRA_SUBJECT),
                send.getStringExtra(Intent.EXTRA_TITLE), send.getStringExtra(Intent.EXTRA_TEXT)));
        File shot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The screenshot must lie under the storage root and be non-empty.
        assertTrue(shot.getPath().startsWith(StoragePaths.getRootPath()) && shot.length() > 0);
        // After a further second with no new start, the chooser is known to have been started only
        // once.
        idle(1000);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The storage root becomes a plain file: the save fails and text alone is shared.
        File root = new File(StoragePaths.getRootPath());
        // The root directory must be emptied first, because delete fails on a directory that still
        // holds files.
        for (File f : root.listFiles()) {
            f.delete();
        }
        // With a plain file at the root path, files cannot be written beneath it, so the second
        // share has no stream.
        assertTrue(root.delete() && root.createNewFile());
        send = share(activity);
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(send.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void exitStopsTheServiceFinishesAndRunsTheDestroyHookOnceASecondLater() {
        // The launch ends at the security check, which sends EXIT.
        ActivityController<CountingActivity> controller = Robolectric.buildActivity(CountingActivity.class).create();
        CountingActivity activity = controller.get();
        // The stopped-service intent must name FunnyService.
        Intent stopped = shadowOf(activity).getNextStoppedService();
        assertEquals(FunnyService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The hook has not run at 999 ms and runs exactly at 1000 ms.
        idle(999);
        assertEquals(0, activity.destroys);
        idle(1);
        assertEquals(1, activity.destroys);

        // A second EXIT still stops the service, yet the hook count stays at 1.
        MessageDispatcher.getInstance().sendNow(MessageIds.MSG_EXIT);
        assertNotNull(shadowOf(activity).getNextStoppedService());
        idle(1000);
        controller.destroy();
        assertEquals(1, activity.destroys);
    }

    private void connectivity(NetworkInfo info) {
        // Sets what ConnectivityManager reports as the active network; null means no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** Delivers the broadcast, then waits until the worker has posted its report to the main thread. */
    private static void waitWorker() throws InterruptedException {
        // idle(0) delivers the broadcast. The loop then waits, for up to five seconds, until the
        // worker has posted something to the main looper.
        idle(0);
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void connectivityChangeDispatchesTheStateReadOnAWorkerWhileItIsCached() throws Exception {
        listen(AdapterType.NETWORK_STATE_CHANGED);
        connectivity(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitWorker();
        // The network goes away after the worker read it: the event still carries that read.
        connectivity(null);
        idle(0);
        ConnectionInfo info = (ConnectionInfo) events.get(0).data;
        assertEquals(ConnectivityManager.TYPE_WIFI, info.type);
        assertTrue(info.available);
        assertFalse(NetworkUtils.isNetworkAvailable());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitWorker();
        idle(0);
        info = (ConnectionInfo) events.get(1).data;
        // With no active network, the event carries type -1 and available false.
        assertEquals(List.of(-1, false), List.of(info.type, info.available));

        // A different action and a null context both dispatch nothing. A 200 ms sleep and an idle
        // give any late post time to arrive, and the count stays at 2.
        new NetworkStateChangeReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        new NetworkStateChangeReceiver().onReceive(null, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Thread.sleep(200);
        idle(0);
        assertEquals(2, events.size());
    }

    @Test
    public void analyticsProviderGetsLifecycleAndEventsAndThrowsBeforeInit() {
        // b.application holds the Application handed to b.a during startup.
        assertSame(app, b.application);
        ActivityController<FunnyActivity> controller = Robolectric.buildActivity(FunnyActivity.class).setup();
        controller.pause();
        AppRecHelper.reportAppRec("com.x");
        Analytics.onEvent("errGetPic");
        // The expected log order is start, then resume and pause from the lifecycle, then the two
        // events.
        assertEquals(List.of("start", "onResume FunnyActivity", "onPause FunnyActivity",
                "onEvent appRec {appRec=com.x}", "onEvent errGetPic"), logs("Analytics"));

        // Clearing the provider field makes onEvent throw IllegalArgumentException instead of
        // logging.
        ReflectionHelpers.setStaticField(Analytics.class, "provider", null);
        try {
            Analytics.onEvent("x");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("must call init first!!", e.getMessage());
        }
    }

    @Test
    public void activityResultAndForegroundChangesAreDispatched() {
        ActivityController<FunnyActivity> controller = Robolectric.buildActivity(FunnyActivity.class).setup();
        listen(AdapterType.ACTIVITY_RESULT);
        listen(AdapterType.FOREGROUND_CHANGED);
        Intent data = new Intent("result");
        // The result event must carry the request code, the result code and the same Intent
        // instance.
        shadowOf(controller.get()).callOnActivityResult(7, Activity.RESULT_OK, data);
        ActivityResult result = (ActivityResult) events.get(0).data;
        assertEquals(List.of(7, Activity.RESULT_OK), List.of(result.requestCode, result.resultCode));
        assertSame(data, result.data);

        controller.pause().resume();
        // Index 0 holds the result, so pause dispatches false at index 1 and resume dispatches
        // true at index 2.
        assertEquals(List.of(false, true), List.of(events.get(1).data, events.get(2).data));
    }

    @Test
    public void filesAreWrittenWithHeaderAndSliceAndExternalPathsAreTold() throws Exception {
        String root = StoragePaths.getRootPath();
        assertTrue(root.endsWith(File.separator));
        File file = new File(root, "f.bin");
        // Writes the header, then 3 bytes of "abcdef" from offset 1 ("bcd"), giving "HDbcd".
        assertTrue(FileUtils.writeFile(file, "HD".getBytes(), "abcdef".getBytes(), 1, 3, true));
        assertEquals("HDbcd", new String(Files.readAllBytes(file.toPath())));
        // A directory as the target makes writeFile return false rather than throw.
        assertFalse(FileUtils.writeFile(new File(root), null, new byte[1], 0, 1, false));

        String inner = StoragePaths.getInnerPath();
        // The empty string, file and content URIs, /sdcard and paths under the root, inner or data
        // directories all count as local; only the /mnt/usb path counts as external.
        for (String local : List.of("", "file:///x", "content://x", "/sdcard/x", root + "x", inner + "x",
                AppConfig.getInstance().getDataPath() + "/x")) {
            assertFalse(local, FileUtils.isExternalPath(local));
        }
        assertTrue(FileUtils.isExternalPath("/mnt/usb/x"));
    }
}
