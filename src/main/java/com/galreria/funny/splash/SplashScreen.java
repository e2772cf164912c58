/*
 * Controls a splash overlay. SPLASH_SHOW adds the window and schedules a hide 1500 ms later, and
 * SPLASH_HIDE reports SPLASH_FINISHED and removes the window, fading it over 400 ms when arg1 is
 * 0. dismissing marks a fade in progress; removeWindow clears it, so the task posted at 500 ms
 * removes the window only if nothing did so earlier.
 */
package com.galreria.funny.splash;

import android.os.Message;
import android.view.animation.AlphaAnimation;

import com.galreria.framework.AppEvent;
import com.galreria.framework.BaseController;
import com.galreria.framework.EventDispatcher;
import com.galreria.framework.adapter.AdapterType;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.util.TaskRunner;

public class SplashScreen extends BaseController implements SplashWindowListener {
    boolean dismissing = false;
    private SplashWindow window;

    public SplashScreen() {
        super();
        addSubscription(MessageIds.SPLASH_HIDE);
        addSubscription(MessageIds.SPLASH_SHOW);
    }

    private void dismiss(boolean showAnim) {
        if (!dismissing && window != null) {
            if (!showAnim) {
                removeWindow();
            } else {
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0);
                animation.setDuration(400);
                // Holds the window fully transparent after the fade until it is removed at 500 ms.
                animation.setFillAfter(true);
                animation.setAnimationListener(new SplashFadeListener(this));
                if (window != null) {
                    dismissing = true;
                    window.startAnimation(animation);
                }
                TaskRunner.postDelayed(2, new SplashHideTask(this), 500);
            }
        }
    }

    final void removeWindow() {
        dismissing = false;
        if (window != null) {
            // A view removed with its fade still attached would be drawn on until the fade ends.
            window.clearAnimation();
            viewStack.removeOverlayView(window);
        }
        window = null;
    }

    private void scheduleAutoHide() {
        // Dropping any pending hide makes a repeated show restart the 1500 ms timer.
        messageHandler.removeMessages(MessageIds.SPLASH_HIDE);
        Message msg = Message.obtain();
        msg.what = MessageIds.SPLASH_HIDE;
        messageHandler.sendMessageDelayed(msg, 1500);
    }

    private void showWindow() {
        scheduleAutoHide();
        if (window == null) {
            window = new SplashWindow(context, this);
            viewStack.addOverlayView(window);
        }
    }

    @Override
    public Object handleWindowEvent(Message msg) {
        if (MessageIds.SPLASH_SHOW == msg.what) {
            showWindow();
        }
        return null;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == MessageIds.SPLASH_HIDE) {
            EventDispatcher.getInstance().dispatch(AppEvent.create(AdapterType.SPLASH_FINISHED));
            // The auto-hide message leaves arg1 at 0, so it always fades.
            dismiss(msg.arg1 == 0);
        }
    }
}
