/*
 * Listens to the default slide-out property animation of a popped window. When it ends, the
 * listener posts a PopEndRunnable to the stack layout, so finishPop runs in a later message on the
 * UI thread rather than inside the animator callback.
 */
package com.galreria.framework;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PopAnimatorListener extends AnimatorListenerAdapter {
    final WindowStackLayout stackLayout;
    final Window poppedWindow;
    final Window revealedWindow;

    PopAnimatorListener(WindowStackLayout stackLayout, Window poppedWindow, Window revealedWindow) {
        this.stackLayout = stackLayout;
        this.poppedWindow = poppedWindow;
        this.revealedWindow = revealedWindow;
    }

    /**
     * Cancelling adds nothing here: onAnimationEnd still follows and finishes the pop.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The popped and revealed windows captured at construction are handed over through this
        // listener.
        stackLayout.post(new PopEndRunnable(this));
    }
}
