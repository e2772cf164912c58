package com.galreria.network;

import android.app.Application;

import org.a.b;

/**
 * The Class NetworkManager.
 */
public class NetworkManager {

    /**
     * Init.
     *
     * @param app the app
     */
    public static void init(Application app) {
        // Both calls go to an external library, in this order.
        b.a(app);
        b.a(false);
    }
}
