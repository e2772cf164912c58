package com.galreria.framework;

import com.galreria.util.ContextHolder;

/**
 * The app's security check, done by the native appsecurity library. Without that library the
 * check fails.
 */
public class SecurityChecker {
    private static SecurityChecker instance;
    private boolean libraryLoadFailed;

    public static void init() {
        instance = new SecurityChecker();
    }

    public static SecurityChecker getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    /**
     * Sticky for this instance only. init starts a new one with the flag cleared.
     */
    public void onLibraryLoadFailed() {
        libraryLoadFailed = true;
    }

    public boolean check() {
        if (libraryLoadFailed) {
            return false;
        }
        // A native method called without its library loaded throws UnsatisfiedLinkError, which is
        // why the flag is checked first.
        return nativeCheck(ContextHolder.getContext());
    }

    private native boolean nativeCheck(Object context);
}
