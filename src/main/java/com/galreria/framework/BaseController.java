package com.galreria.framework;

import android.os.Handler;
import android.os.Message;

/**
 * A presenter that routes the bus: asynchronous messages reach handleMessage, synchronous ones
 * handleMessageSync and then handleWindowEvent. BACK on the root window asks onWindowBack, then
 * closes the window through onWindowClose.
 */
public class BaseController extends BasePresenter {
    /**
     * Bound to the main looper, so its messages reach onMessage on the main thread.
     */
    protected Handler messageHandler = new ControllerHandler(this);

    @Override
    public void onMessage(Message message) {
        handleMessage(message);
    }

    @Override
    public Object onMessageResult(Message message) {
        return handleMessageSync(message);
    }

    public void handleMessage(Message msg) {
    }

    /**
     * By default every synchronous message becomes a window event; an override here skips that.
     */
    public Object handleMessageSync(Message msg) {
        return handleWindowEvent(msg);
    }

    public Object handleWindowEvent(Message msg) {
        return null;
    }

    /**
     * Returns true when the back key was consumed here.
     */
    public boolean onWindowBack(Window window) {
        return false;
    }

    /**
     * The default passes true to closeWindow. Override onWindowBack to keep the window open
     * instead.
     */
    public void onWindowClose(Window window) {
        closeWindow(window, true);
    }

    @Override
    protected boolean canGoBack(Window win) {
        // The root window is never popped: BACK there goes to onWindowBack and onWindowClose.
        if (win == viewStack.getRootWindow()) {
            if (!onWindowBack(win)) {
                onWindowClose(win);
            }
            // True for the root whatever the hooks did; every other window gets false.
            return true;
        }
        return false;
    }
}
