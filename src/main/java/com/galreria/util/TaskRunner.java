/*
 * post wraps each task so that its callback, if it has one, is posted to the main handler after
 * the task returns. Type 1 runs the wrapper on a shared cached thread pool, and every other type
 * runs it on the main looper. The execute overloads without a type use 1.
 */
package com.galreria.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks by type: 1 on a worker thread, 2 on the main thread. A callback runs on the main
 * thread after its task.
 */
public final class TaskRunner {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService worker = Executors.newCachedThreadPool();

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void execute(Runnable task) {
        post(1, task, null);
    }

    public static void execute(Runnable task, Runnable callback) {
        post(1, task, callback);
    }

    public static void execute(int type, Runnable task) {
        post(type, task, null);
    }

    public static void execute(int type, Runnable task, Runnable callback) {
        post(type, task, callback);
    }

    public static void post(int type, Runnable task) {
        post(type, task, null);
    }

    public static void postWithCallback(int type, Runnable task, Runnable callback) {
        post(type, task, callback);
    }

    public static void post(int type, final Runnable task, final Runnable callback) {
        Runnable run = () -> {
            // If the task throws, the callback is never posted.
            task.run();
            if (callback != null) {
                mainHandler.post(callback);
            }
        };
        if (type == 1) {
            worker.execute(run);
        } else {
            mainHandler.post(run);
        }
    }

    /**
     * The task is the token of the delayed post, so remove(task) cancels it.
     */
    public static void postDelayed(final int type, final Runnable task, long delayMillis) {
        // For type 1 the delay is still timed by the main handler, which then passes the task to
        // the worker. Any other type runs the task itself on the main thread.
        Runnable run = type == 1 ? () -> post(1, task, null) : task;
        // remove matches the token and not the posted runnable, so the type 1 wrapper can still be
        // cancelled through the original task.
        mainHandler.postAtTime(run, task, SystemClock.uptimeMillis() + delayMillis);
    }

    public static void remove(Runnable task) {
        // Only pending delayed posts are removed. A task posted by post carries no token, and one
        // already handed to the worker goes on running.
        mainHandler.removeCallbacksAndMessages(task);
    }
}
