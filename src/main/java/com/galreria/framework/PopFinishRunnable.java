/*
 * Calls finishPop with the popped and revealed windows carried by a PopAnimationListener, without
 * any layer reset.
 */
package com.galreria.framework;

class PopFinishRunnable implements Runnable {
    final PopAnimationListener listener;

    PopFinishRunnable(PopAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.stackLayout.finishPop(listener.poppedWindow, listener.revealedWindow);
    }
}
