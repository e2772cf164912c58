/*
 * Finishes a default push. It first clears the hardware layer that animatePush set on the entering
 * window, then lets the stack hide or remove the window it covered.
 */
package com.galreria.framework;

import android.view.View;

import com.galreria.util.ScreenMetrics;

class PushEndRunnable implements Runnable {
    final PushAnimatorListener listener;

    PushEndRunnable(PushAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ScreenMetrics.setLayer(listener.enteringWindow, View.LAYER_TYPE_NONE);
        listener.stackLayout.finishPush(listener.enteringWindow, listener.leavingWindow);
    }
}
