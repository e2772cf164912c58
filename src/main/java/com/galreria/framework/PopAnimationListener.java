package com.galreria.framework;

import android.view.animation.Animation;

/**
 * For a window's own pop animation, "entering" holds the window being popped and "leaving" holds
 * the one revealed.
 */
class PopAnimationListener implements Animation.AnimationListener {
    final WindowStackLayout stackLayout;
    final Window enteringWindow;
    final Window leavingWindow;

    PopAnimationListener(WindowStackLayout stackLayout, Window enteringWindow, Window leavingWindow) {
        this.stackLayout = stackLayout;
        this.enteringWindow = enteringWindow;
        this.leavingWindow = leavingWindow;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted so that removing views happens outside the animation callback.
        stackLayout.post(new PopFinishRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
