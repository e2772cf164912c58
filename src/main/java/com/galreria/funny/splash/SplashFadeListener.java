package com.galreria.funny.splash;

import android.view.animation.Animation;

import com.galreria.util.TaskRunner;

/**
 * Removes the splash window once its fade has ended; the removal is posted, so it happens outside
 * the drawing pass that ended the animation.
 */
class SplashFadeListener implements Animation.AnimationListener {

    /**
     * The splash handed to the hide task.
     */
    final SplashScreen owner;

    SplashFadeListener(SplashScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Type 2 queues it on the main thread, after the current drawing pass returns.
        TaskRunner.post(2, new SplashHideTask(owner));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
