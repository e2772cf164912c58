package com.galreria.framework.adapter;

/**
 * Event types of EventDispatcher. Names that mean one event share its value.
 */
public final class AdapterType {
    public static final int FOREGROUND_CHANGED = 1;
    public static final int ACTIVITY_RESULT = 2;
    public static final int SPLASH_FINISHED = 3;
    public static final int APP_REC_CHANGED = 4;
    public static final int NETWORK_STATE_CHANGED = 5;

    /**
     * Aliases share values, so a listener for WINDOW_EVENT also gets FOREGROUND_CHANGED events.
     */
    public static final int WINDOW_EVENT = FOREGROUND_CHANGED;
    public static final int SHOW_CONTENT = SPLASH_FINISHED;
    public static final int REFRESH_BANNER = APP_REC_CHANGED;
}
