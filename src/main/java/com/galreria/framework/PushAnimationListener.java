package com.galreria.framework;

import android.view.animation.Animation;

/**
 * For a window's own push animation, "entering" is the new window and "leaving" is the one below
 * it.
 */
class PushAnimationListener implements Animation.AnimationListener {
    final WindowStackLayout stackLayout;
    final Window enteringWindow;
    final Window leavingWindow;

    /**
     * Both windows are kept so the finishing step can act on them after the animation.
     */
    PushAnimationListener(WindowStackLayout stackLayout, Window enteringWindow, Window leavingWindow) {
        this.stackLayout = stackLayout;
        this.enteringWindow = enteringWindow;
        this.leavingWindow = leavingWindow;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted so the finishing step runs after the animation callback has returned.
        stackLayout.post(new PushFinishRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
