/*
 * Removes the splash window after its fade, but only while a faded dismissal is still pending.
 */
package com.galreria.funny.splash;

class SplashHideTask implements Runnable {

    final SplashScreen owner;

    SplashHideTask(SplashScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.dismissing) {
            owner.removeWindow();
        }
    }
}
