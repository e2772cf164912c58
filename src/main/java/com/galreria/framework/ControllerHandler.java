package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A controller's own main-looper handler; its messages reach the controller's onMessage.
 */
class ControllerHandler extends Handler {
    private final BaseController controller;

    ControllerHandler(BaseController controller) {
        // The main looper fixes delivery to the main thread, whatever thread builds the
        // controller.
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        controller.onMessage(msg);
    }
}
