/*
 * Parse half of AppRecManager's config load. It turns the config string into AppInfo items,
 * prepares each item's images through the manager's cache, and then publishes the list in the
 * shared ConfigHolder.
 */
package com.galreria.apprec;

import com.galreria.util.ConfigHolder;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

class ParseConfigTask implements Runnable {
    final AppRecManager manager;
    final String config;
    final ConfigHolder holder;
    ParseConfigTask(AppRecManager manager, String config, ConfigHolder holder) {
        this.manager = manager;
        this.config = config;
        this.holder = holder;
    }

    @Override
    public void run() {
        // getBytes uses the platform default charset.
        ArrayList<AppInfo> list = ConfigParser.parse(new ByteArrayInputStream(this.config.getBytes()));
        // A null result is reported as a parse error, and holder.apps is left unassigned.
        if(list == null) {
            AppRecHelper.reportParseError(manager.context);
            AppRecHelper.logMessage("ParseConfigError");
            return;
        }
        for (AppInfo item : list) {
            manager.cache.prepareImages(item);
        }
        holder.apps = list;
    }
}
