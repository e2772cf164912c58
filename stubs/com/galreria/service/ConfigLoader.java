package com.galreria.service;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the online-config service (its servers and library are not available). It answers
 * from what the service last stored on the device: the SharedPreferences "online_config", key
 * "app_rec" (the app-recommendation XML) and key "app_rec_enabled" (its switch, off by default).
 * A test or a try stores them there; the stand-in fetches nothing.
 */
public class ConfigLoader {
    private static final String PREFS = "online_config";
    private static ConfigLoader instance;

    public static void init(Context context) {
        instance = new ConfigLoader();
    }

    public static ConfigLoader getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
    }

    public static String load(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("app_rec", "");
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("app_rec_enabled", false);
    }
}
