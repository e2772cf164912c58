/*
 * Result half of AppRecManager's config load, reading the list ParseConfigTask left in the shared
 * ConfigHolder.
 */
package com.galreria.apprec;

import com.galreria.util.ConfigHolder;

import java.util.ArrayList;

/**
 * Adds parsed items whose icon or banner image is ready, then notifies listeners.
 */
class LoadConfigTask implements Runnable {
    final AppRecManager manager;
    final ConfigHolder holder;
    LoadConfigTask(AppRecManager manager, ConfigHolder holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void run() {
        AppRecHelper.logMessage("loadOnlineAppRecList finished");
        // A null list means nothing was published by parsing, so no items are added and no event
        // is sent.
        if(holder.apps != null) {
            for (AppInfo item : (ArrayList<AppInfo>) holder.apps) {
                if (item.bannerReady || item.iconReady) {
                    manager.onlineApps.add(item);
                }
            }
            // Fires even when no item passed the ready check.
            manager.notifyChanged();
        }
    }
}
