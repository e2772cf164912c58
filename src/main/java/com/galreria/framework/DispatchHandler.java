/*
 * Runs listener registration, removal and event delivery for EventDispatcher on the looper it is
 * built with, so calls queued from other threads reach the dispatcher's table on that one thread.
 */
package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DispatchHandler extends Handler {

    // 注册消息.
    static final int WHAT_REGISTER = 2;

    // 撤销注册消息.
    static final int WHAT_UNREGISTER = 3;

    // 事件分发消息.
    static final int WHAT_NOTIFY = 4;

    private final EventDispatcher dispatcher;

    DispatchHandler(EventDispatcher dispatcher, Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 carries the event type and obj the listener or the event; any other what value is
        // ignored.
        if (msg.what == WHAT_REGISTER) {
            dispatcher.addListener((WindowListener) msg.obj, msg.arg1);
        } else if (msg.what == WHAT_UNREGISTER) {
            dispatcher.removeListener((WindowListener) msg.obj, msg.arg1);
        } else if (msg.what == WHAT_NOTIFY) {
            dispatcher.notifyListeners((AppEvent) msg.obj);
        }
    }
}
