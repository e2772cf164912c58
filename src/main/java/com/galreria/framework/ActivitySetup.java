package com.galreria.framework;

import android.content.Context;
import android.view.Window;

/**
 * Window setup shared by every ActivityEx; it must run before any content is set.
 */
public class ActivitySetup {
    /**
     * Nothing is shared between activities yet; apply does the per-activity work.
     */
    public static void init(Context context) {
    }

    /**
     * Must run before setContentView, because Android throws when a window feature is requested
     * after content is set.
     */
    public static void apply(ActivityEx activity) {
        // The windows draw their own title bars.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
