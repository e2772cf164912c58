package com.galreria.framework;

import android.os.Message;

/**
 * One step of a presenter's chain. finish reports the result to the presenter and, for a result
 * of 1, starts the next task; both go through the presenter's main-thread handler.
 */
public abstract class Task {
    public ViewPresenter target;
    private Task next;

    public Task(ViewPresenter target) {
        this.target = target;
    }

    public abstract void execute();

    public int getId() {
        return 0;
    }

    public void setNext(Task next) {
        this.next = next;
    }

    public void finish(int result, int delayMillis) {
        // what is 0. arg1 0 reports this task's result in arg2; arg1 1 carries the next task to
        // start.
        target.handler.sendMessage(Message.obtain(target.handler, 0, 0, result, this));
        if (result == 1 && next != null) {
            // Any result other than 1 ends the chain. Example: delayMillis 300 starts the next
            // task 300 ms after the report is queued.
            target.handler.sendMessageDelayed(Message.obtain(target.handler, 0, 1, 0, next), delayMillis);
        }
    }
}
