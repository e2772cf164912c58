/*
 * Checks the app's start path and the framework pieces it runs on, under Robolectric. The first
 * test lets FunnyActivity start normally and sees it stop at the security check. The next two run
 * the chain's actions and tasks directly and watch the splash, main page and splash time limit
 * against idled looper time. The rest pin down the message bus, task chaining, event delivery from
 * other threads and TaskRunner's threading. They use small recording subclasses or lambdas and
 * idle the main looper to release queued work.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.galreria.framework.AppEvent;
import com.galreria.framework.AppEnvironment;
import com.galreria.framework.BaseController;
import com.galreria.framework.EventDispatcher;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.Task;
import com.galreria.framework.ViewPresenter;
import com.galreria.framework.WindowListener;
import com.galreria.framework.adapter.AdapterType;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.funny.fly.R;
import com.galreria.funny.splash.SplashWindow;
import com.galreria.util.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: application set-up, the security check, and behind it the chain's splash, main page
 * and content; the message bus, events, tasks and TaskRunner they run on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSequenceTest {

    /**
     * Runs every main-looper message and delayed runnable that falls due within the given time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static FunnyActivity start() {
        // Runs the activity's full start-up, including the security check.
        return Robolectric.buildActivity(FunnyActivity.class).setup().get();
    }

    /**
     * Depth-first view search that returns plain views in layout order, so callers cast the
     * results.
     */
    private static List<View> find(View root, Class<?> type) {
        List<View> found = new ArrayList<View>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void launchStopsAtTheSecurityCheck() {
        FunnyActivity activity = start();

        // The activity is registered with AppEnvironment even though the check then fails.
        assertSame(activity, AppEnvironment.getInstance().getActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.security_check_failed),
                ShadowToast.getTextOfLatestToast());
        // A failed check shows a toast and finishes the activity.
        assertTrue(activity.isFinishing());
        // Nothing behind the check ran.
        assertTrue(find(activity.getWindow().getDecorView(), SplashWindow.class).isEmpty());
        assertTrue(find(activity.getWindow().getDecorView(), MainPage.class).isEmpty());
    }

    @Test
    public void behindTheCheckTheChainShowsSplashThenMainPageThenContent() {
        FunnyActivity activity = start();
        View decor = activity.getWindow().getDecorView();
        List<AppEvent> finished = new ArrayList<AppEvent>();
        EventDispatcher.getInstance().register(finished::add, AdapterType.SPLASH_FINISHED);

        // Runs the two actions by hand, so the splash and main page appear without the check
        // passing.
        new MessageAction(new SecureApp()).execute();
        new ShowAction(new SecureApp()).execute();
        assertEquals(1, find(decor, SplashWindow.class).size());
        MainPage page = (MainPage) FunnyController.getInstance().currentPage();
        assertNotNull(page);

        // By 1.5 s the splash has reported finishing exactly once.
        idle(1500);
        assertEquals(1, finished.size());
        StrikeTextView item = (StrikeTextView) find(page, StrikeTextView.class).get(0);
        idle(150);
        // Within 150 ms more, the first item has started its strike animation, which sets a
        // nonzero start time.
        assertTrue((Long) ReflectionHelpers.getField(item, "strikeStartTime") > 0);
        idle(400);
        // After 400 ms more, the splash view is gone from the decor.
        assertTrue(find(decor, SplashWindow.class).isEmpty());
    }

    @Test
    public void delayTaskEndsASplashStillUpAtFourSecondsUnlessContentShowedFirst() {
        start();
        List<AppEvent> finished = new ArrayList<AppEvent>();
        EventDispatcher.getInstance().register(finished::add, AdapterType.SPLASH_FINISHED);

        new DelayTask(new SecureApp()).execute();
        // 3999 ms is one short of the four-second limit, so no event yet; the next millisecond
        // delivers it.
        idle(3999);
        assertTrue(finished.isEmpty());
        idle(1);
        assertEquals(1, finished.size());

        DelayTask dropped = new DelayTask(new SecureApp());
        dropped.execute();
        // Content is shown before the second task reaches its limit, and five more seconds leave
        // the total at 2.
        EventDispatcher.getInstance().dispatch(AppEvent.create(AdapterType.SHOW_CONTENT));
        idle(5000);
        assertEquals(2, finished.size());
    }

    /** A controller that records how each message reached it. */
    static class Recorder extends BaseController {
        /**
         * Each delivery is logged with how it came: "sync" from handleWindowEvent, "async" from
         * handleMessage.
         */
        final List<String> seen = new ArrayList<String>();

        Recorder(int... ids) {
            for (int id : ids) {
                // Only subscribed ids reach this controller.
                addSubscription(id);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            seen.add("async " + msg.what);
        }

        @Override
        public Object handleWindowEvent(Message msg) {
            seen.add("sync " + msg.what);
            // This return value is what sendNow hands back to its caller.
            return "result " + msg.what;
        }
    }

    @Test
    public void busDeliversSyncAtOnceAndAsyncOnTheMainLooperOnlyToSubscribers() {
        Recorder one = new Recorder(1, 2);
        Recorder two = new Recorder(2);

        // sendNow calls handleWindowEvent at once and returns its value; recorder two, which is
        // not subscribed to 1, sees nothing.
        assertEquals("result 1", MessageDispatcher.getInstance().sendNow(1));
        assertEquals(List.of("sync 1"), one.seen);
        assertTrue(two.seen.isEmpty());

        // post queues handleMessage on the main looper, so nothing arrives until idle; then both
        // subscribers of 2 receive it.
        MessageDispatcher.getInstance().post(2);
        assertEquals(List.of("sync 1"), one.seen);
        idle(0);
        assertEquals(List.of("sync 1", "async 2"), one.seen);
        assertEquals(List.of("async 2"), two.seen);
        // With no subscriber for 3, sendNow returns null.
        assertNull(MessageDispatcher.getInstance().sendNow(3));
    }

    /** A task that records its id and finishes with the given result. */
    static class Step extends Task {
        final int id;
        final int result;
        final List<Integer> log;

        Step(ViewPresenter presenter, int id, int result, List<Integer> log) {
            super(presenter);
            this.id = id;
            this.result = result;
            this.log = log;
        }

        @Override
        public void execute() {
            log.add(id);
            // The step reports its result from inside execute, before returning.
            finish(result, 0);
        }
    }

    @Test
    public void taskChainRunsInOrderThroughThePresenterAndStopsOnFailure() {
        final List<Integer> log = new ArrayList<Integer>();
        final List<Integer> reported = new ArrayList<Integer>();
        ViewPresenter presenter = new ViewPresenter() {
            @Override
            public Task createTask() {
                Task first = new Step(this, 1, 1, log);
                Task second = new Step(this, 2, 0, log);
                // The chain runs 1, then 2, then 3, and step 2 finishes with result 0.
                first.setNext(second);
                second.setNext(new Step(this, 3, 1, log));
                return first;
            }

            @Override
            public void onTaskFinished(Task task, int result) {
                reported.add(result);
            }
        };

        // The first step runs synchronously inside startTask; the next one waits for the looper.
        presenter.startTask();
        assertEquals(List.of(1), log);
        idle(0);
        assertEquals(List.of(1, 2), log);
        // Step 3 never runs, because result 0 from step 2 ends the chain; the presenter heard both
        // results in order.
        assertEquals(List.of(1, 0), reported);
    }

    @Test
    public void eventsFromOtherThreadsReachListenersOnTheMainThread() throws Exception {
        final List<Boolean> onMain = new ArrayList<Boolean>();
        // Records whether each delivery ran on the main thread.
        WindowListener listener = e -> onMain.add(TaskRunner.isMainThread());
        EventDispatcher.getInstance().register(listener, AdapterType.APP_REC_CHANGED);

        Thread worker = new Thread(() -> EventDispatcher.getInstance()
                .dispatch(AppEvent.create(AdapterType.APP_REC_CHANGED)));
        worker.start();
        // join makes sure dispatch has returned on the worker before the test checks that the
        // listener has not yet run.
        worker.join();
        assertTrue(onMain.isEmpty());
        idle(0);
        // Idling the main looper delivers the event once, on the main thread.
        assertEquals(List.of(true), onMain);

        // An event type the listener did not register for never reaches it.
        EventDispatcher.getInstance().dispatch(AppEvent.create(AdapterType.NETWORK_STATE_CHANGED));
        assertEquals(1, onMain.size());
    }

    @Test
    public void taskRunnerRunsByTypeCallsBackOnMainAndRemovesPendingTasks() throws Exception {
        final List<String> log = new ArrayList<String>();
        final Thread[] ran = new Thread[1];
        // Type 1 runs the work off the main thread and posts the callback back to the main thread.
        TaskRunner.postWithCallback(1, () -> ran[0] = Thread.currentThread(),
                () -> log.add("callback " + TaskRunner.isMainThread()));
        long deadline = System.currentTimeMillis() + 5000;
        // Polls in real time because the worker needs wall-clock time; each pass idles the looper
        // so the posted callback can run, and the loop gives up after five seconds.
        while (log.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            idle(0);
        }
        assertFalse(ran[0] == Thread.currentThread());
        assertEquals(List.of("callback true"), log);

        // Type 2 runs the work on the main thread once the looper idles.
        TaskRunner.post(2, () -> log.add("main " + TaskRunner.isMainThread()));
        Runnable cancelled = () -> log.add("cancelled");
        TaskRunner.postDelayed(2, cancelled, 100);
        // Removing the delayed runnable before its 100 ms pass means it never runs.
        TaskRunner.remove(cancelled);
        idle(200);
        assertEquals(List.of("callback true", "main true"), log);
    }
}
