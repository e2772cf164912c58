/*
 * Listens to the default slide-in property animation of a pushed window. When it ends, the
 * listener posts a PushEndRunnable to the stack layout, so finishPush runs in a later UI-thread
 * message rather than inside the animator callback.
 */
package com.galreria.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PushAnimatorListener extends AnimatorListenerAdapter {
    final WindowStackLayout stackLayout;
    final Window enteringWindow;
    final Window leavingWindow;

    PushAnimatorListener(WindowStackLayout stackLayout, Window enteringWindow, Window leavingWindow) {
        this.stackLayout = stackLayout;
        this.enteringWindow = enteringWindow;
        this.leavingWindow = leavingWindow;
    }

    /**
     * Cancelling adds nothing here: onAnimationEnd still follows and finishes the push.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The entering and leaving windows captured at construction reach finishPush through this
        // listener.
        stackLayout.post(new PushEndRunnable(this));
    }
}
