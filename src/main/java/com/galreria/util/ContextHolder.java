package com.galreria.util;

import android.content.Context;

/**
 * The application context, for code that is handed none.
 */
public final class ContextHolder {
    private static Context context;

    /**
     * Pass the application context, since it is held for the life of the process.
     */
    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
