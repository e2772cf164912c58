package com.galreria.framework;

import android.os.Message;

import java.util.ArrayList;

/**
 * A subscriber of MessageDispatcher: it gets the messages whose ids are in its subscriptions.
 */
public interface UiCallback {
    /** Asynchronous delivery, on the main thread. */
    void onMessage(Message message);

    /** Synchronous delivery; the result goes back to the sender. */
    Object onMessageResult(Message message);

    /**
     * Null or a list without the id means the message is not delivered.
     */
    ArrayList<Integer> getSubscriptions();
}
