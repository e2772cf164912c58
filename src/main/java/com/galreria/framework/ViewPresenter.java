package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * Creates a task and runs it; messages for the task are handled on the
 * main thread.
 */
public abstract class ViewPresenter {
    Handler handler;
    private Task currentTask;

    public ViewPresenter() {
        handler = new PresenterHandler(this, Looper.getMainLooper());
    }

    /**
     * A null task is skipped; the reference is replaced on every call.
     */
    public void startTask() {
        currentTask = createTask();

        if (currentTask != null) {
            currentTask.execute();
        }
    }

    public abstract Task createTask();

    /**
     * Called on the main thread with the result that a task finished with.
     */
    public void onTaskFinished(Task task, int result) {
    }
}
