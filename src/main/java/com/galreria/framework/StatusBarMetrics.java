/*
 * Reads the system status bar height lazily and caches it in one process-wide instance.
 */
package com.galreria.framework;

import android.content.res.Resources;

/**
 * Height of the system status bar, read once from the system resources.
 */
public class StatusBarMetrics {
    private static StatusBarMetrics instance;

    private int statusBarHeight = -1;

    public static StatusBarMetrics getInstance() {
        if (instance == null) {
            instance = new StatusBarMetrics();
        }
        return instance;
    }

    public int getStatusBarHeight() {
        // -1 means not yet read; when the dimen is missing, 0 is cached, so the lookup is not
        // repeated.
        if (statusBarHeight < 0) {
            Resources res = Resources.getSystem();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }
        return statusBarHeight;
    }
}
