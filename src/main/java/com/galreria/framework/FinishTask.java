package com.galreria.framework;

/**
 * Posted by ActivityEx.finish: runs the activity's one-time destroy hook.
 */
class FinishTask implements Runnable {
    final ActivityEx activity;

    FinishTask(ActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The once-only guard is in runOnDestroyOnce, not here.
        activity.runOnDestroyOnce();
    }
}
