/*
 * Static entry points for the recommendation feature. The two show methods open an AppRecDialog
 * from AppRecManager's filtered lists, and getDisplayName picks an item's text by resource type
 * and locale. The cache helpers map an image URL to a file path, and the report methods send
 * analytics events.
 */
package com.galreria.apprec;

import android.content.Context;
import android.util.Log;

import com.galreria.analytics.Analytics;
import com.galreria.framework.StringResources;
import com.galreria.util.StringUtils;
import com.galreria.util.TaskRunner;
import com.galreria.file.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * apps recommendation helpers.
 */
public class AppRecHelper {
    /**
     * Needs AppRecManager.init to have run. Nothing is shown when the All slot yields no items.
     */
    public static void showAll(Context context) {
        ArrayList<AppRecItem> list = AppRecManager.getInstance().filterApps(AdSlot.All);
        if (list.size() > 0) {
            AppRecDialog dialog = new AppRecDialog(context);
            dialog.setAppList(list);
            dialog.show();
        }
    }

    public static void showFunny(Context context) {
        ArrayList<AppRecItem> list = AppRecManager.getInstance().filterApps(AdSlot.Funny);
        if (list.size() > 0) {
            AppRecDialog dialog = new AppRecDialog(context);
            // Replaces the title set by the dialog's constructor.
            dialog.updateTitle(context.getResources().getString(StringResources.more_funny));
            dialog.setAppList(list);
            dialog.show();
        }
    }

    /**
     * Default items (resType 0) always use title or text, while other items use the Cn fields only
     * when the locale language is Chinese. Example: on a Chinese-language device, a resType 1 item
     * with title true gives titleCn.
     */
    public static String getDisplayName(Context context, AppRecItem item, boolean title) {
        String str = "";
        String language = context.getResources().getConfiguration().locale.getLanguage();
        if (item.resType == 0) {
            str = title ? item.title : item.text;
            return str;
        }
        if (language != null && language.equals(Locale.CHINESE.getLanguage())) {
            str = title ? item.titleCn : item.textCn;
        } else {
            str = title ? item.title : item.text;
        }
        return str;
    }

    /**
     * Takes the part after the last slash, so "a/b/icon.png" becomes the cache dir, a separator
     * and "icon.png". A url that StringUtils.isEmpty rejects gives null.
     */
    public static String getCachePath(String url) {
        String path = null;
        if (!StringUtils.isEmpty(url)) {
            int index = url.lastIndexOf("/");
            String name = null;
            if (index >= 0 && index + 1 < url.length()) {
                name = url.substring(index + 1);
            }
            path = getCacheDir() + File.separator + name;
        }
        return path;
    }

    public static String getCacheDir() {
        return StoragePaths.getRootPath() + ".galreriaAppsRec";
    }

    public static void reportParseError(Context context) {
        // Each report hands its analytics Runnable to TaskRunner instead of calling Analytics
        // directly.
        TaskRunner.execute(2, new ParseErrorReporter());
    }

    public static void reportPicError(Context context) {
        TaskRunner.execute(2, new PicErrorReporter());
    }

    public static void reportDecodeError(Context context) {
        TaskRunner.execute(2, new DecodeErrorReporter());
    }

    public static void reportAppRec(String pkgName) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The package name is the only parameter of the "appRec" event.
        params.put("appRec", pkgName);
        Analytics.onEventWithParams("appRec", params);
    }

    public static void logMessage(String text) {
        Log.i("AppRecHelper", text);
    }
}
