/*
 * Handles messages on the looper it is given. Each message is read as a Task in obj, with an
 * action code in arg1. Code 1 runs the task. Code 0 passes arg2 as the result to the task's
 * target. Other codes and null tasks are ignored.
 */
package com.galreria.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PresenterHandler extends Handler {
    final ViewPresenter presenter;

    PresenterHandler(ViewPresenter viewPresenter, Looper looper) {
        super(looper);
        presenter = viewPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        Task task = (Task) msg.obj;
        int action = msg.arg1;
        int taskResult = msg.arg2;

        if (task != null) {
            if (action == 1) {
                task.execute();
            } else if (action == 0) {
                // A task without a target is dropped quietly.
                if (task.target != null) {
                    task.target.onTaskFinished(task, taskResult);
                }
            }
        }
    }
}
