package com.galreria.common;

import android.content.Context;

import com.galreria.framework.MessageDispatcher;

/**
 * Sets up what every module shares: a new message bus for this application's controllers.
 */
public class CommonModule {
    /**
     * Every callback registered before this call is dropped with the old bus.
     */
    public static void init(Context context) {
        MessageDispatcher.init();
    }
}
