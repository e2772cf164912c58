/*
 * Every lookup goes through the context stored by init, so any getter called before init throws a
 * NullPointerException. getDimension and getDimensionPixelSize both simply return getDimen.
 */
package com.galreria.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Resource lookups by id through the context given to init; dimensions come back as whole pixels.
 */
public class ResourceUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static String getString(int id) {
        return context.getResources().getString(id);
    }

    public static int getColor(int id) {
        return context.getResources().getColor(id);
    }

    public static Drawable getDrawable(int id) {
        return context.getResources().getDrawable(id);
    }

    public static int getDimen(int id) {
        // The scaled size is rounded to whole pixels, and a non-zero size comes back as at least 1
        // pixel.
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getDimension(int id) {
        return getDimen(id);
    }

    public static int getDimensionPixelSize(int id) {
        return getDimen(id);
    }
}
