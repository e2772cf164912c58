package com.galreria.base;

import android.content.Context;

import com.galreria.framework.SecurityChecker;

/**
 * Sets up the base layer: a new security checker for this application.
 */
public class BaseModule {
    /**
     * Replaces any earlier checker, so a load failure recorded on it is forgotten.
     */
    public static void init(Context context) {
        SecurityChecker.init();
    }
}
