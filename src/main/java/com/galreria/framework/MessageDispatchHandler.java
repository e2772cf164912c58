/*
 * Hands each message, on the given looper, to MessageDispatcher.deliver, which passes it to every
 * callback subscribed to its id.
 */
package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageDispatchHandler extends Handler {
    private final MessageDispatcher dispatcher;

    MessageDispatchHandler(MessageDispatcher dispatcher, Looper looper) {
        super(looper);
        this.dispatcher = dispatcher;
    }

    @Override
    public void handleMessage(Message msg) {
        dispatcher.deliver(msg);
    }
}
