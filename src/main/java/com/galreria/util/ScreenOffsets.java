package com.galreria.util;

import android.app.Activity;
import android.view.WindowManager;

import com.galreria.framework.AppEnvironment;

/**
 * Offsets of the app's content against the screen.
 */
public class ScreenOffsets {
    /**
     * Screen height not covered by the root layout, set by RootLayout.
     */
    public static int bottomOffset;

    /**
     * True when the content lies under a translucent status bar, so the top area of a window
     * must keep the status bar's height free.
     */
    public static boolean shouldOffset() {
        // False while no activity is set.
        Activity activity = AppEnvironment.getInstance().getActivity();
        // Reads the window's current flags, so the answer follows later changes to them.
        return activity != null && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }
}
