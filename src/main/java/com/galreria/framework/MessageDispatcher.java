package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * The message bus: a message goes to every registered callback that subscribed to its id, either
 * later on the main looper (post) or at once (sendNow).
 */
public class MessageDispatcher {
    private static MessageDispatcher instance;

    private final ArrayList<UiCallback> callbacks = new ArrayList<UiCallback>();
    /**
     * Bound to the main looper, so posted messages are delivered on the main thread after the
     * sender returns.
     */
    private final Handler handler = new MessageDispatchHandler(this, Looper.getMainLooper());

    /**
     * Starts a new bus, dropping every registration made on the old one.
     */
    public static void init() {
        instance = new MessageDispatcher();
    }

    /**
     * Creates the bus lazily when it is used before init.
     */
    public static MessageDispatcher getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    /**
     * Duplicate registrations are ignored, so a callback gets each message once.
     */
    public void register(UiCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Removing an unknown callback does nothing.
     */
    public void unregister(UiCallback callback) {
        callbacks.remove(callback);
    }

    public void post(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        postMessage(msg);
    }

    public void postMessage(Message msg) {
        // Copies only what, arg1, arg2 and obj into a new message, so fields such as data are not
        // carried. The caller keeps msg.
        handler.sendMessage(handler.obtainMessage(msg.what, msg.arg1, msg.arg2, msg.obj));
    }

    /**
     * Returns the first non-null result of the subscribers.
     */
    public Object sendNow(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        Object result = null;
        // Runs on the caller's thread. Every subscriber is called even after a result is found,
        // and with no subscriber the result is null.
        for (UiCallback callback : subscribers(what)) {
            Object r = callback.onMessageResult(msg);
            // Example: results null, "a", "b" give "a".
            if (result == null) {
                result = r;
            }
        }
        return result;
    }

    final void deliver(Message msg) {
        for (UiCallback callback : subscribers(msg.what)) {
            callback.onMessage(msg);
        }
    }

    // A copy, since a subscriber may register others while it handles a message.
    private ArrayList<UiCallback> subscribers(int what) {
        ArrayList<UiCallback> list = new ArrayList<UiCallback>();
        for (UiCallback callback : new ArrayList<UiCallback>(callbacks)) {
            // Subscriptions are read on every dispatch, so a changed list applies from the next
            // message on. A null list means no delivery.
            ArrayList<Integer> ids = callback.getSubscriptions();
            if (ids != null && ids.contains(what)) {
                list.add(callback);
            }
        }
        return list;
    }
}
