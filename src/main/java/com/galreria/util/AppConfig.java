/*
 * Holds the app's data directory, which is read once from the context passed to init. getInstance
 * returns null until init has run.
 */
package com.galreria.util;

import android.content.Context;

/**
 * The app's own paths.
 */
public class AppConfig {
    private static AppConfig instance;
    private final String dataPath;

    private AppConfig(Context context) {
        dataPath = context.getApplicationInfo().dataDir;
    }

    public static void init(Context context) {
        instance = new AppConfig(context);
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public String getDataPath() {
        return dataPath;
    }
}
