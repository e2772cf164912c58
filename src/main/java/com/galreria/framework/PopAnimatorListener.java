package com.galreria.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * For a pop, "entering" holds the window being popped and "leaving" holds the one revealed.
 */
class PopAnimatorListener extends AnimatorListenerAdapter {
    final WindowStackLayout stackLayout;
    final Window enteringWindow;
    final Window leavingWindow;

    PopAnimatorListener(WindowStackLayout stackLayout, Window enteringWindow, Window leavingWindow) {
        this.stackLayout = stackLayout;
        this.enteringWindow = enteringWindow;
        this.leavingWindow = leavingWindow;
    }

    /**
     * Cancelling runs no finishing step, so finishPop and the layer reset are skipped.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PopEndRunnable endRunnable = new PopEndRunnable(this);
        // Posted so that removing views happens outside the animator callback.
        stackLayout.post(endRunnable);
    }
}
