package com.galreria.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen and content sizes in pixels; init fills the screen values, and RootLayout refreshes all
 * of them when its bounds change.
 */
public class ScreenMetrics {
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Both stay 0 until RootLayout sets them; init() leaves them alone.
     */
    public static int contentWidth;
    public static int contentHeight;
    public static float density;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Pixels per dp, so 3.0 makes 16dp into 48 pixels.
        density = dm.density;
    }

    public static void setLayer(View view, int layerType) {
        // A null paint composites the layer without extra alpha or a colour filter.
        view.setLayerType(layerType, null);
    }

    /**
     * Builds the view's layer ahead of the first animation frame; only possible while attached.
     */
    public static void prepareForAnimation(View view) {
        if (view.getWindowToken() != null) {
            view.buildLayer();
        }
    }
}
