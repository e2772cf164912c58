/*
 * Waits for a window's pop animation to end, then posts a PopFinishRunnable carrying this
 * listener, so the finishing step can reach the stack layout, the popped window and the window it
 * reveals.
 */
package com.galreria.framework;

import android.view.animation.Animation;

class PopAnimationListener implements Animation.AnimationListener {
    final WindowStackLayout stackLayout;
    final Window poppedWindow;
    final Window revealedWindow;

    PopAnimationListener(WindowStackLayout stackLayout, Window poppedWindow, Window revealedWindow) {
        this.stackLayout = stackLayout;
        this.poppedWindow = poppedWindow;
        this.revealedWindow = revealedWindow;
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
