package com.galreria.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;

import com.galreria.file.StoragePaths;
import com.galreria.file.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Device helpers: scroll views, opening apps and store pages, saving bitmaps.
 */
public class DeviceUtils {

    public static void disableOverScroll(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static void setupScrollView(ScrollView scrollView) {
        disableOverScroll(scrollView);
        scrollView.setVerticalFadingEdgeEnabled(false);
    }

    /**
     * Starts the installed app; returns false when the package has no launcher activity.
     */
    public static boolean openApp(Context context, String pkgName) {
        // Null when the package is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent == null) {
            return false;
        }
        // Needed when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivity(context, intent);
    }

    /**
     * Starts the installed app, else opens its store page.
     */
    public static void openAppOrMarket(Context context, String pkgName) {
        // Also falls back when starting the app throws.
        if (!openApp(context, pkgName)) {
            openAppPage(context, pkgName);
        }
    }

    /**
     * Opens the store page of the package.
     */
    public static void openAppPage(Context context, String pkgName) {
        // Needs an app that handles market links. Without one, the start fails and is only logged.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(context, intent);
    }

    /**
     * Opens the store page of this app.
     */
    public static void openStore(Context context) {
        openAppPage(context, context.getPackageName());
    }

    /**
     * Catches every exception, such as ActivityNotFoundException, and returns false instead.
     */
    private static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Called after a window leaves the stack: asks the VM to free what it held.
     */
    public static void refresh() {
        System.gc();
    }

    /**
     * Saves the bitmap as a PNG under the storage root; returns its path, or "" on failure.
     */
    public static String saveBitmap(Bitmap bitmap) {
        // The root path must end with a separator. Saves made in different milliseconds get
        // different names.
        File file = new File(StoragePaths.getRootPath() + "screenshot_" + System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 is ignored.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(fos);
        }
        return "";
    }
}
