/*
 * Holds, in one process-wide instance made by init, the application context, the attached activity
 * with a WindowController built for it, and a foreground flag. init also sets up EventDispatcher,
 * and it must run before attachActivity or detachActivity, which use the instance directly.
 */
package com.galreria.framework;

import android.content.Context;

/**
 * Holds the application context, the attached activity with its WindowController, and whether the
 * app is in the foreground.
 */
public class AppEnvironment {
    private static AppEnvironment instance;

    private final Context appContext;
    private ActivityEx activity;
    private WindowController windowController;
    private boolean foreground;

    private AppEnvironment(Context context) {
        appContext = context;
    }

    public static void init(Context context) {
        instance = new AppEnvironment(context);
        EventDispatcher.init(context);
    }

    public static AppEnvironment getInstance() {
        return instance;
    }

    public static void attachActivity(ActivityEx activity) {
        instance.activity = activity;
        // Each attach builds a new WindowController for that activity; detachActivity clears both
        // fields together.
        instance.windowController = new WindowController(activity);
    }

    public static void detachActivity() {
        instance.activity = null;
        instance.windowController = null;
    }

    /**
     * Prefers the attached activity; after detachActivity it falls back to the context given to
     * init.
     */
    public Context getContext() {
        return activity != null ? activity : appContext;
    }

    public ActivityEx getActivity() {
        return activity;
    }

    public WindowController getWindowController() {
        return windowController;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
