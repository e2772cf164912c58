/*
 * Drives the app's real window stack under Robolectric. Before each test, FunnyActivity starts,
 * the show-home message runs, and the MainPage on top becomes root. The tests then push, pop,
 * swipe or key windows and check lifecycle numbers, visibility, translation and parents. Rec
 * windows keep every number passed to onWindowStateChange, so a test can compare the whole
 * sequence a window went through. idle moves the clock in 10 ms steps, so a push or pop only
 * completes once enough looper time has passed. View animations also need drawFrames, which draws
 * the decor while time runs.
 */
package com.galreria.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.ui.ActionPanelHost;
import com.galreria.framework.ui.GravityLayout;
import com.galreria.framework.ui.GravityLayoutParams;
import com.galreria.framework.ui.TitleBar;
import com.galreria.framework.ui.TitleBarActionItem;
import com.galreria.funny.FunnyActivity;
import com.galreria.funny.MainPage;
import com.galreria.funny.SettingsPage;
import com.galreria.funny.fly.R;
import com.galreria.util.ResourceUtils;
import com.galreria.widget.AlphaTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The window stack, BaseWindow's title bar, keys, swipes and foreground changes, behind the
 * security check: the app's controller shows the main page, then the tests drive it.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowSystemTest {

    /** Records every lifecycle number; launch mode and stack flags are set per test. */
    static class Rec extends Window {
        /**
         * Every state change in arrival order. Tests compare whole lists, so a repeated or missing
         * entry fails them.
         */
        final List<Integer> states = new ArrayList<Integer>();
        /**
         * 0 unless a test sets it; only the launch-mode test uses 1 and 2.
         */
        int launchMode;
        boolean replaces;
        boolean hides;
        /**
         * Both stay null unless a test sets them. Then the stack uses its own slide, which shows
         * as the 0.8-width start offset in the first test.
         */
        Animation push;
        Animation pop;

        Rec(Context context, ViewItemHandler callback) {
            // Base layer only, with the last flag false. Every Rec made through rec() shares the
            // root's callback handler.
            super(context, callback, LayerMode.ONLY_USE_BASE_LAYER, false);
        }

        @Override
        protected void onWindowStateChange(int state) {
            states.add(state);
        }

        @Override
        public int getLaunchMode() {
            return launchMode;
        }

        @Override
        public boolean replacesPrevious() {
            return replaces;
        }

        @Override
        public boolean hidesBelow() {
            return hides;
        }

        @Override
        public Animation getPushAnimation() {
            return push;
        }

        @Override
        public Animation getPopAnimation() {
            return pop;
        }
    }

    /**
     * Same behaviour as Rec but a different class, so class-based launch rules treat it apart from
     * Rec.
     */
    static class OtherRec extends Rec {
        OtherRec(Context context, ViewItemHandler callback) {
            super(context, callback);
        }
    }

    /**
     * All four fields are set afresh before each test and read by the helpers.
     */
    private ActivityController<FunnyActivity> controller;
    private FunnyActivity activity;
    private WindowController windows;
    private MainPage root;

    /** Runs the main looper for ms, frame by frame, so animations advance as on a device. */
    private static void idle(long ms) {
        // Steps of at most 10 ms, so frame work due in between runs in order. For ms 25 the steps
        // are 10, 10 and 5. For ms 0 it is one zero-length idle that runs only what is already
        // due.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms)));
            ms -= 10;
        } while (ms > 0);
    }

    @Before
    public void showHome() {
        // Frames (animations, layout) follow the clock instead of running at once.
        ShadowChoreographer.setPaused(true);
        // setup() takes the activity through create, start and resume before the home message is
        // sent.
        controller = Robolectric.buildActivity(FunnyActivity.class).setup();
        activity = controller.get();
        // sendNow delivers at once. The 100 ms idle then lets the main page finish showing before
        // it is read as the top window.
        MessageDispatcher.getInstance().sendNow(MessageIds.MSG_SHOW_HOME);
        idle(100);
        windows = AppEnvironment.getInstance().getWindowController();
        root = (MainPage) windows.getTopWindow();
    }

    private Rec rec() {
        return new Rec(activity, root.callback);
    }

    private SettingsPage showSettings() {
        // post only queues the message. The 400 ms of looper time both delivers it and lets the
        // push finish before the top window is cast to SettingsPage.
        MessageDispatcher.getInstance().post(MessageIds.MSG_SHOW_SETTINGS);
        idle(400);
        return (SettingsPage) windows.getTopWindow();
    }

    private void pressBack() {
        // A full press, down then up, as the device would deliver it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Drags right by dx in ten moves over ms, lets go, then draws frames while it settles. */
    private void drag(Window w, int dx, long ms) {
        // Every event shares this down time. x starts at 40, y stays 300, and the last move lands
        // at 40 + dx. With ms 1000 the moves come 100 ms apart; with ms 50 they come 5 ms apart,
        // which turns the same distance into a fling.
        long down = SystemClock.uptimeMillis();
        w.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 40, 300, 0));
        for (int i = 1; i <= 10; i++) {
            idle(ms / 10);
            w.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, 40 + dx * i / 10, 300, 0));
        }
        w.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 40 + dx, 300, 0));
        // Drawing while the clock runs lets the settle or dismiss animation step forward.
        drawFrames();
    }

    /** Runs 750 ms of the looper, drawing the screen every 50 ms as the display would. */
    private void drawFrames() {
        View decor = activity.getWindow().getDecorView();
        // A bitmap the size of the decor so draw has a target; its pixels are never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 15; i++) {
            idle(50);
            decor.draw(canvas);
        }
    }

    @Test
    public void pushSlidesInAndPopSlidesOutWithTheLifecycle() {
        Rec a = rec();
        // Animated push: states 0 and 12 arrive at once. The window starts shifted right by 0.8 of
        // its parent's width (800 px for a 1000 px parent), with the root still visible under it.
        windows.showWindow(a, true);
        assertEquals(Arrays.asList(0, 12), a.states);
        assertEquals(((View) a.getParent()).getWidth() * 0.8f, a.getTranslationX(), 0.5f);
        assertEquals(View.VISIBLE, root.getVisibility());

        // By 400 ms the slide has ended. State 1 is added, the window sits at 0, and the root
        // below is made INVISIBLE.
        idle(400);
        assertEquals(Arrays.asList(0, 12, 1), a.states);
        assertEquals(0f, a.getTranslationX(), 0f);
        assertEquals(View.INVISIBLE, root.getVisibility());

        Rec b = rec();
        windows.showWindow(b, true);
        idle(400);
        // Covering a with b adds 5 to a's list and hides a.
        assertEquals(Arrays.asList(0, 12, 1, 5), a.states);
        assertEquals(View.INVISIBLE, a.getVisibility());

        // An animated pop makes a the top at once and gives b state 3. b leaves its parent only
        // when the slide-out ends, after 13 and 4. a then gets 2 and is visible again.
        windows.popWindow(true);
        assertEquals(Arrays.asList(0, 12, 1, 3), b.states);
        assertSame(a, windows.getTopWindow());
        idle(400);
        assertEquals(Arrays.asList(0, 12, 1, 3, 13, 4), b.states);
        assertNull(b.getParent());
        assertEquals(Arrays.asList(0, 12, 1, 5, 2), a.states);
        assertEquals(View.VISIBLE, a.getVisibility());

        // The root never pops.
        windows.popWindow(false);
        // The first non-animated pop removes a. The second finds only the root and leaves it
        // attached.
        windows.popWindow(false);
        assertSame(root, windows.getTopWindow());
        assertTrue(root.getParent() != null);
    }

    @Test
    public void aWindowsOwnAnimationsFinishThePushAndThePop() {
        Rec a = rec();
        // With the window's own animations set, the stack uses them instead of the slide, so
        // translationX stays 0.
        a.push = new AlphaAnimation(0f, 1f);
        a.push.setDuration(300);
        a.pop = new AlphaAnimation(1f, 0f);
        a.pop.setDuration(300);
        windows.showWindow(a, true);
        assertEquals(0f, a.getTranslationX(), 0f);
        assertEquals(Arrays.asList(0, 12), a.states);
        // Alpha animations advance only when the view is drawn, so drawFrames, not idle, ends the
        // push.
        drawFrames();
        assertEquals(Arrays.asList(0, 12, 1), a.states);
        assertEquals(View.INVISIBLE, root.getVisibility());

        windows.popWindow(true);
        assertEquals(Arrays.asList(0, 12, 1, 3), a.states);
        drawFrames();
        // The pop animation ending gives 13 and 4 and makes the root visible again.
        assertEquals(Arrays.asList(0, 12, 1, 3, 13, 4), a.states);
        assertEquals(View.VISIBLE, root.getVisibility());
    }

    @Test
    public void launchModesReplaceAndHideFollowTheStackRules() {
        Rec a1 = rec();
        OtherRec b = new OtherRec(activity, root.callback);
        // No animation, so every state change in this test happens during the call.
        windows.showWindow(a1, false);
        windows.showWindow(b, false);

        // Mode 2 drops the earlier window of its class.
        Rec a2 = rec();
        a2.launchMode = 2;
        // a2 has Rec's class, like a1 two places down. a1 is removed with 3, 13 and 4 after its
        // earlier 5, and a2 lands directly on b.
        windows.showWindow(a2, false);
        assertNull(a1.getParent());
        assertEquals(Arrays.asList(0, 12, 1, 5, 3, 13, 4), a1.states);
        assertSame(b, windows.getWindowBelow(a2));
        assertEquals(Arrays.asList(0, 12, 1), a2.states);

        // ... but never the root window.
        Rec base = rec();
        // A separate stack whose root is itself a Rec. It checks that a mode 2 push of the same
        // class leaves that root in place.
        WindowStackLayout stack = new WindowStackLayout(activity, base);
        stack.pushWindow(new OtherRec(activity, root.callback), false);
        Rec again = rec();
        again.launchMode = 2;
        stack.pushWindow(again, false);
        assertSame(stack, base.getParent());
        // Below again is the OtherRec; below that is the root.
        assertSame(base, stack.getWindowBelow(stack.getWindowBelow(again)));

        // Mode 1 skips a push onto a window of the same class; an attached window is not pushed.
        Rec a3 = rec();
        a3.launchMode = 1;
        // a2 on top has Rec's class, so the mode 1 push of a3 does nothing and a3 records no
        // state.
        windows.showWindow(a3, false);
        // b is already in the stack below a2, so showing it again changes neither the top nor the
        // order.
        windows.showWindow(b, false);
        assertSame(a2, windows.getTopWindow());
        assertTrue(a3.states.isEmpty());

        // Replacing removes the window below at once.
        Rec r = rec();
        r.replaces = true;
        // r replaces a2. a2 gets 3, 13 and 4 without animation, and r sits directly on b.
        windows.showWindow(r, false);
        assertEquals(Arrays.asList(0, 12, 1, 3, 13, 4), a2.states);
        assertNull(a2.getParent());
        assertSame(b, windows.getWindowBelow(r));

        // A window hiding the one below leaves it GONE, not just invisible.
        Rec h = rec();
        h.hides = true;
        windows.showWindow(h, false);
        assertEquals(View.GONE, r.getVisibility());
        // Hiding also records 5 on r, as covering does.
        assertEquals(5, (int) r.states.get(r.states.size() - 1));
    }

    @Test
    public void baseWindowLaysOutItsTitleBarAndItsBackIconPops() {
        SettingsPage settings = showSettings();
        // The title bar is a host whose first child is the TitleBar; its text view carries the
        // settings string.
        ActionPanelHost bar = (ActionPanelHost) settings.getTitleBar();
        TitleBar titleBar = (TitleBar) bar.getChildAt(0);
        TextView title = titleBar.getTextView();
        assertEquals(activity.getString(R.string.settings), title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());

        // The title bar sits at the top (no status bar offset here), the content right below it.
        View content = null;
        ViewGroup base = settings.getBaseLayer();
        // The content is the ScrollView among the base layer's children; if there were several,
        // the last would win.
        for (int i = 0; i < base.getChildCount(); i++) {
            if (base.getChildAt(i) instanceof ScrollView) {
                content = base.getChildAt(i);
            }
        }
        // The bar runs from 0 to the title bar height, and the content from the bar's bottom to
        // the window's bottom.
        assertEquals(0, bar.getTop());
        assertEquals(ResourceUtils.getDimen(DimenResources.titlebar_height), bar.getHeight());
        assertEquals(bar.getBottom(), content.getTop());
        assertEquals(settings.getHeight(), content.getBottom());

        // Clicking the title bar pops the page. After 400 ms it is detached and the root is on top
        // again.
        titleBar.performClick();
        idle(400);
        assertSame(root, windows.getTopWindow());
        assertNull(settings.getParent());
    }

    @Test
    public void titleBarActionReachesTheWindow() {
        final List<Integer> seen = new ArrayList<Integer>();
        // A subscriber of the share request, as FunnyController is.
        new BaseController() {
            {
                // Subscribes in an instance initializer, so creating the controller is enough to
                // receive MSG_SHARE.
                addSubscription(MessageIds.MSG_SHARE);
            }

            @Override
            public void handleMessage(Message msg) {
                seen.add(msg.what);
            }
        };
        // The action panel is the root title bar's second child, and share is its first item.
        ViewGroup panel = (ViewGroup) ((ViewGroup) root.getTitleBar()).getChildAt(1);
        TitleBarActionItem share = (TitleBarActionItem) panel.getChildAt(0);
        share.performClick();
        // The click posts the message; idle(0) runs the looper once to deliver it.
        idle(0);
        assertEquals(Arrays.asList(MessageIds.MSG_SHARE), seen);
    }

    @Test
    public void backPopsAPushedWindowAndOnTheRootClosesTheActivity() {
        SettingsPage settings = showSettings();
        pressBack();
        idle(400);
        assertSame(root, windows.getTopWindow());
        assertNull(settings.getParent());

        // The failed security check already finished the activity; start over from that flag.
        ReflectionHelpers.setField(activity, "mFinished", false);
        // Cleared so the check below only counts what the second back press logs.
        ShadowLog.clear();
        // On the root, back does not pop. The root stays on top, the activity finishes, and
        // "showAd" is logged under the AdManager tag.
        pressBack();
        idle(400);
        assertSame(root, windows.getTopWindow());
        assertTrue(activity.isFinishing());
        boolean adShown = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdManager")) {
            adShown |= item.msg.equals("showAd");
        }
        assertTrue(adShown);
    }

    @Test
    public void swipePastHalfDismissesThePushedWindow() {
        SettingsPage settings = showSettings();
        // A slow drag of 6/10 of the width dismisses settings and makes the root visible again.
        drag(settings, settings.getWidth() * 6 / 10, 1000);
        assertSame(root, windows.getTopWindow());
        assertNull(settings.getParent());
        assertEquals(View.VISIBLE, root.getVisibility());
    }

    @Test
    public void shortSwipeSettlesBackFlingDismissesAndTheRootDoesNotSwipe() {
        SettingsPage settings = showSettings();
        // A slow drag of 1/5 of the width springs back: scroll returns to 0 and settings stays on
        // top.
        drag(settings, settings.getWidth() / 5, 1000);
        assertEquals(0, settings.getScrollX());
        assertSame(settings, windows.getTopWindow());

        // The same distance flung fast.
        drag(settings, settings.getWidth() / 5, 50);
        assertSame(root, windows.getTopWindow());

        // Even a long, slow drag on the root leaves it unscrolled and on top.
        drag(root, root.getWidth() * 6 / 10, 1000);
        assertEquals(0, root.getScrollX());
        assertSame(root, windows.getTopWindow());
    }

    /** Adds a child of the given gravity and height to the layout. */
    private View child(GravityLayout layout, int gravity, int height) {
        View v = new View(activity);
        // Full width and the given height; GravityLayout reads the gravity from these params.
        GravityLayoutParams lp = new GravityLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        lp.gravity = gravity;
        layout.addView(v, lp);
        return v;
    }

    private static void measureAndLayout(GravityLayout layout) {
        // Exactly 1000 x 1000, so every asserted position is in plain pixels.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        layout.measure(spec, spec);
        layout.layout(0, 0, 1000, 1000);
    }

    @Test
    public void gravityLayoutWorksOutItsGroupsAnewOnEveryMeasure() {
        // The content lies under the status bar, so a top child keeps its height free.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The top-gravity child reserves this height, so the asserts below need it positive.
        int status = StatusBarMetrics.getInstance().getStatusBarHeight();
        assertTrue(status > 0);
        GravityLayout layout = new GravityLayout(activity);
        // Worked case with status bar height S. stacked starts at S. side gets 1000 - S - 120 -
        // 100, the room left after the top area, the stacked child and the bottom child. fill also
        // starts at S.
        View top = child(layout, 4, 0);
        View stacked = child(layout, 2, 120);
        View bottom = child(layout, 3, 100);
        View side = child(layout, 1, ViewGroup.LayoutParams.MATCH_PARENT);
        View fill = child(layout, 0, ViewGroup.LayoutParams.MATCH_PARENT);
        measureAndLayout(layout);
        assertEquals(status, stacked.getTop());
        assertEquals(1000 - status - 120 - 100, side.getHeight());
        // A fill child is measured as high as it is laid out: below the top area, to the bottom.
        assertEquals(status, fill.getTop());
        assertEquals(fill.getHeight(), fill.getMeasuredHeight());

        // Shrunk and removed children give their room back.
        layout.removeView(top);
        stacked.getLayoutParams().height = 60;
        bottom.getLayoutParams().height = 40;
        measureAndLayout(layout);
        assertEquals(0, stacked.getTop());
        assertEquals(60, side.getTop());
        assertEquals(1000 - 60 - 40, side.getHeight());
        assertEquals(1000 - 40, bottom.getTop());
    }

    @Test
    public void disabledAlphaTextIsDimmedNotHidden() {
        AlphaTextView text = new AlphaTextView(activity, null);
        text.setEnabled(false);
        // Disabling gives an alpha strictly between 0 and 1; enabling restores exactly 1.
        assertTrue(text.getAlpha() > 0f && text.getAlpha() < 1f);
        text.setEnabled(true);
        assertEquals(1f, text.getAlpha(), 0f);
    }

    @Test
    public void foregroundChangesReachTheTopWindow() {
        Rec a = rec();
        windows.showWindow(a, false);
        // Pausing the activity gives the top window 5 and resuming gives 2, as covering and
        // uncovering do in the stack tests.
        controller.pause();
        assertEquals(5, (int) a.states.get(a.states.size() - 1));
        controller.resume();
        assertEquals(2, (int) a.states.get(a.states.size() - 1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotShowsWhatTheWindowDraws() {
        // Runs in NATIVE graphics mode so drawing writes real pixels that getPixel can read.
        SettingsPage settings = showSettings();
        Bitmap shot = settings.captureScreenshot(null);
        assertEquals(settings.getWidth(), shot.getWidth());
        assertEquals(settings.getHeight(), shot.getHeight());
        View bar = settings.getTitleBar();
        // The pixel two above the title bar's bottom, at its centre, must be the title background
        // colour.
        assertEquals(ResourceUtils.getColor(ColorRes.title_bg_color),
                shot.getPixel(bar.getWidth() / 2, bar.getBottom() - 2));

        // A given bitmap is drawn into and handed back.
        Bitmap given = Bitmap.createBitmap(settings.getWidth(), settings.getHeight(),
                Bitmap.Config.ARGB_8888);
        assertSame(given, settings.captureScreenshot(given));
        // The same pixel at (5, 5) as in the first shot, so both captures draw the same content.
        assertEquals(shot.getPixel(5, 5), given.getPixel(5, 5));

        // Nothing to draw before the window has a size.
        assertNull(new SettingsPage(activity, root.callback).captureScreenshot(null));
    }
}
