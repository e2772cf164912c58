package org.a;

import android.app.Application;

/**
 * Stand-in for the network library that NetworkManager starts (the library is not available). It
 * records what it is handed and does nothing else.
 */
public class b {
    public static Application application;
    public static boolean flag;

    public static void a(Application app) {
        application = app;
    }

    public static void a(boolean value) {
        flag = value;
    }
}
