/*
 * Finishes a default pop. It first clears the hardware layer that animatePop put on the popped
 * window, then lets the stack remove it and resume the window revealed beneath.
 */
package com.galreria.framework;

import android.view.View;

import com.galreria.util.ScreenMetrics;

class PopEndRunnable implements Runnable {
    final PopAnimatorListener listener;

    PopEndRunnable(PopAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ScreenMetrics.setLayer(listener.poppedWindow, View.LAYER_TYPE_NONE);
        listener.stackLayout.finishPop(listener.poppedWindow, listener.revealedWindow);
    }
}
