/*
 * Process-wide store of recommended apps, created by init and cleared by release. It starts with
 * the built-in DefaultAppRecs list. At construction it schedules a parse task and a result task
 * through TaskRunner that share one ConfigHolder. The result task fills onlineApps with items
 * whose images are ready, then calls notifyChanged, which dispatches APP_REC_CHANGED. filterApps
 * merges the two sources according to the config switch and picks the items for one AdSlot.
 */
package com.galreria.apprec;

import android.content.Context;

import com.galreria.service.ConfigLoader;
import com.galreria.framework.AppEvent;
import com.galreria.framework.EventDispatcher;
import com.galreria.framework.adapter.AdapterType;
import com.galreria.util.ConfigHolder;
import com.galreria.util.StringUtils;
import com.galreria.util.TaskRunner;

import java.util.ArrayList;

/**
 * the app recommendation manager.
 */
public class AppRecManager {
    /**
     * Null until init runs and again after release, so getInstance returns null during those
     * periods.
     */
    private static AppRecManager instance;

    private ArrayList<AppRecItem> defaultApps = new ArrayList<AppRecItem>();
    /**
     * Filled by LoadConfigTask only after parsing, so it can still be empty right after
     * construction. It is package-visible for that task.
     */
    ArrayList<AppInfo> onlineApps = new ArrayList<AppInfo>();
    Context context;
    /**
     * Used by ParseConfigTask to prepare each parsed item's images.
     */
    AppRecCache cache;

    private AppRecManager(Context context) {
        this.context = context;
        this.cache = new AppRecCache(this.context);
        defaultApps.addAll(DefaultAppRecs.getApps());
        // Runs inside the constructor, so loading starts as soon as init is called.
        loadOnlineConfig();
    }

    public static void init(Context context) {
        instance = new AppRecManager(context);
    }

    public static void release() {
        instance = null;
    }

    public static AppRecManager getInstance() {
        return instance;
    }

    private void loadOnlineConfig() {
        // Emptied before new results are scheduled, because LoadConfigTask only appends.
        onlineApps.clear();
        String config = ConfigLoader.load(context);
        if(StringUtils.isEmpty(config)) {
            AppRecHelper.logMessage("app rec config is empty");
            return;
        }
        final ConfigHolder holder = new ConfigHolder();
        ParseConfigTask parseTask = new ParseConfigTask(this, config, holder);
        // parseTask stores the parsed list in holder and resultTask reads it from there, so
        // resultTask finds items only after parseTask has finished.
        LoadConfigTask resultTask = new LoadConfigTask(this, holder);
        TaskRunner.execute(parseTask, resultTask);
    }

    /**
     * Always returns a list built during this call, so callers may change it without touching the
     * manager's lists.
     */
    public ArrayList<AppRecItem> filterApps(AdSlot slot) {
        ArrayList<AppRecItem> apps = new ArrayList<AppRecItem>();
        // When the config switch is off, tmp holds both sources with the defaults first. When it
        // is on, online items replace the defaults unless none have loaded yet.
        ArrayList<AppRecItem> tmp = new ArrayList<AppRecItem>();

        //online config disabled.
        if (!ConfigLoader.isEnabled(context)) {
            tmp.addAll(defaultApps);
            tmp.addAll(onlineApps);
        } else {
            if (onlineApps.isEmpty()) {
                tmp.addAll(defaultApps);
            } else {
                tmp.addAll(onlineApps);
            }
        }

        if (slot == AdSlot.All) {
            // For All, items are returned unfiltered, including online items whose ready flags
            // are off.
            apps = tmp;
        } else {
            for (AppRecItem item : tmp) {
                // Example for Apps: a default item with appType 0 is added as is, while an online
                // one with appType 0 is added only if iconReady is true.
                if (slot == AdSlot.Apps) {
                    if (item.appType == 0) {
                        if (item.resType == 0) {
                            apps.add(item);
                        } else {
                            // Any item with a non-zero resType must be an AppInfo or this
                            // cast throws.
                            AppInfo oItem = (AppInfo) item;
                            if (oItem.iconReady) {
                                apps.add(item);
                            }
                        }
                    }
                } else if (slot == AdSlot.Wallpaper) {
                    if (item.appType == 1) {
                        if (item.resType == 0) {
                            apps.add(item);
                        } else {
                            AppInfo oItem = (AppInfo) item;
                            if (oItem.iconReady) {
                                apps.add(item);
                            }
                        }
                    }
                } else if (slot == AdSlot.AppsBanner) {
                    // Example: location 3 passes because 3 & 2 is 2, while location 1 fails
                    // because 1 & 2 is 0.
                    if (item.appType == 0 && item.isBannerLocation()) {
                        if (item.resType == 0) {
                            apps.add(item);
                        } else {
                            AppInfo oItem = (AppInfo) item;
                            // The banner slot checks bannerReady; every other slot checks
                            // iconReady.
                            if (oItem.bannerReady) {
                                apps.add(item);
                            }
                        }
                    }
                } else if (slot == AdSlot.AppsIcon) {
                    // Same test as the banner slot but on bit 1.
                    if (item.appType == 0 && item.isIconLocation()) {
                        if (item.resType == 0) {
                            apps.add(item);
                        } else {
                            AppInfo oItem = (AppInfo) item;
                            if (oItem.iconReady) {
                                apps.add(item);
                            }
                        }
                    }
                } else if (slot == AdSlot.Funny) {
                    if (item.appType == 2) {
                        if (item.resType == 0) {
                            apps.add(item);
                        } else {
                            AppInfo oItem = (AppInfo) item;
                            if (oItem.iconReady) {
                                apps.add(item);
                            }
                        }
                    }
                } else if (slot == AdSlot.AppsHot) {
                    // Unlike the other typed slots, any appType qualifies here and only the hot
                    // bit matters.
                    if(item.isHotLocation()){
                        if (item.resType == 0) {
                            apps.add(item);
                        } else {
                            AppInfo oItem = (AppInfo) item;
                            if (oItem.iconReady) {
                                apps.add(item);
                            }
                        }
                    }
                }
            }
        }

        return apps;
    }

    /**
     * Package-visible so LoadConfigTask can call it after adding items.
     */
    final void notifyChanged() {
        AppRecHelper.logMessage("notifyAppsRecChanged");
        EventDispatcher.getInstance().dispatch(AppEvent.create(AdapterType.APP_REC_CHANGED));
    }
}
