/*
 * Keeps one process-wide table from event type to soft references of WindowListener, and delivers
 * each AppEvent to the listeners registered for its type. init must run before getInstance, which
 * otherwise throws IllegalStateException. register, unregister and dispatch act at once on the
 * main thread; from any other thread they post a message to a DispatchHandler bound to the main
 * looper, which later calls addListener, removeListener or notifyListeners. Through these three
 * methods the table is therefore read and changed on the main thread.
 */
package com.galreria.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galreria.util.TaskRunner;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 事件的处理集散地, 使用事件派送机制.
 * 1) 事件 AppEvent 按类型交给注册的组件处理, 非主线程的调用会转到主线程执行.
 * 2) 组件可以实时注册与取消事件, 可以在需要处理的事件时进行注册, 不需要时可以删除监听接口
 */
public class EventDispatcher {

    private static final String TAG = EventDispatcher.class.getName();

    // 存放事件的类型与监听接口的对应关系
    private HashMap<Integer, ArrayList<SoftReference<WindowListener>>> listenerMap;

    // 单例实例
    private static EventDispatcher sInstance;

    /**
     * Bound to the main looper; carries the calls made off the main thread.
     */
    private Handler handler;

    private EventDispatcher(Context context) {
        this.listenerMap = new HashMap<Integer, ArrayList<SoftReference<WindowListener>>>();
        handler = new DispatchHandler(this, Looper.getMainLooper());
    }

    /**
     * Each call replaces the instance, so listeners registered on the earlier one are dropped.
     */
    static void init(Context context) {
        sInstance = new EventDispatcher(context);
    }

    /**
     * Drops every event type together with its listeners.
     */
    public void clear() {
        this.listenerMap.clear();
    }

    /**
     * 获得唯一的事件事件派送机制.
     */
    public static EventDispatcher getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("should init first!!");
        }
        return sInstance;
    }

    /**
     * 注册订阅事件.
     */
    public void register(WindowListener listener, int eventType) {
        // Off the main thread the change is queued and happens after this call returns, so an
        // event dispatched right after may not see it yet.
        if (TaskRunner.isMainThread()) {
            addListener(listener, eventType);
        } else {
            // arg1 carries the event type; arg2 is not read by DispatchHandler.
            handler.sendMessage(handler.obtainMessage(DispatchHandler.WHAT_REGISTER, eventType, 0,
                    listener));
        }
    }


    /**
     * 取消订阅.
     */
    public void unregister(WindowListener listener, int eventType) {
        if (TaskRunner.isMainThread()) {
            removeListener(listener, eventType);
        } else {
            handler.sendMessage(handler.obtainMessage(DispatchHandler.WHAT_UNREGISTER, eventType, 0,
                    listener));
        }
    }

    /**
     * 派送事件.
     */
    public void dispatch(AppEvent e) {
        if (TaskRunner.isMainThread()) {
            notifyListeners(e);
        } else {
            handler.sendMessage(handler.obtainMessage(DispatchHandler.WHAT_NOTIFY, e));
        }
    }

    /**
     * Creates the type's list on first use and adds the listener only if the same instance,
     * compared by identity, is not already held; references whose listener was collected stay in
     * the list.
     */
    final void addListener(WindowListener listener, int eventType) {
        ArrayList<SoftReference<WindowListener>> listeners = this.listenerMap.get(eventType);
        if (listeners == null) {
            listeners = new ArrayList<SoftReference<WindowListener>>();
            this.listenerMap.put(eventType, listeners);
        }
        boolean exists = false;
        for (SoftReference<WindowListener> ref : listeners) {
            WindowListener l = ref.get();
            if (l != null && listener == l) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            listeners.add(new SoftReference<WindowListener>(listener));
        }
    }

    /**
     * An unknown type or a listener that is not held does nothing. The break is needed because
     * removing inside the for-each would make the next iteration throw
     * ConcurrentModificationException.
     */
    final void removeListener(WindowListener listener, int eventType) {
        ArrayList<SoftReference<WindowListener>> list = this.listenerMap.get(eventType);
        if (list != null) {
            for (SoftReference<WindowListener> ref : list) {
                WindowListener l = ref.get();
                if (l != null && l == listener) {
                    list.remove(ref);
                    break;
                }
            }
        }
    }

    /**
     * A null event, or a type with no list, is ignored; listeners already collected are skipped.
     */
    final void notifyListeners(AppEvent e) {
        if (e != null) {
            ArrayList<SoftReference<WindowListener>> list = this.listenerMap.get(e.type);
            if (list != null) {
                // 使用拷贝, 因为通知事件过程中可能出现删除情况
                ArrayList<SoftReference<WindowListener>> tmp = (ArrayList<SoftReference<WindowListener>>) list
                        .clone();
                // Listeners added or removed from inside onEvent do not change this pass.
                for (SoftReference<WindowListener> ref : tmp) {
                    WindowListener l = ref.get();
                    if (l != null) {
                        l.onEvent(e);
                    }
                }
            }
        }
    }

}
