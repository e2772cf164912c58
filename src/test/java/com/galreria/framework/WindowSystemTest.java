package com.galreria.framework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galreria.framework.adapter.MessageIds;
import com.galreria.funny.FunnyActivity;
import com.galreria.funny.MainPage;
import com.galreria.funny.SettingsPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WindowSystemTest {
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void explore() {
        FunnyActivity activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        MessageDispatcher.getInstance().sendNow(MessageIds.MSG_SHOW_HOME);
        idle(100);
        WindowController wc = AppEnvironment.getInstance().getWindowController();
        Window root = wc.getTopWindow();
        System.out.println("root " + root + " w=" + root.getWidth() + " h=" + root.getHeight());
        MessageDispatcher.getInstance().post(MessageIds.MSG_SHOW_SETTINGS);
        idle(0);
        Window s = wc.getTopWindow();
        System.out.println("top " + s + " tx=" + s.getTranslationX() + " rootvis=" + root.getVisibility());
        idle(100);
        System.out.println("tx=" + s.getTranslationX());
        idle(400);
        System.out.println("tx=" + s.getTranslationX() + " rootvis=" + root.getVisibility() + " w=" + s.getWidth());
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 20; i++) {
            idle(50);
            s.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 100 + i * 15, 400, 0));
        }
        System.out.println("scrollX=" + s.getScrollX());
        s.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 400, 400, 0));
        for (int i = 0; i < 10; i++) { idle(100); System.out.println("scrollX=" + s.getScrollX() + " top=" + wc.getTopWindow()); }
    }
}
