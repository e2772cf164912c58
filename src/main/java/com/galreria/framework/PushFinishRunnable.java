/*
 * Calls finishPush with the entering and leaving windows carried by a PushAnimationListener,
 * without any layer reset.
 */
package com.galreria.framework;

class PushFinishRunnable implements Runnable {
    final PushAnimationListener listener;

    PushFinishRunnable(PushAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.stackLayout.finishPush(listener.enteringWindow, listener.leavingWindow);
    }
}
