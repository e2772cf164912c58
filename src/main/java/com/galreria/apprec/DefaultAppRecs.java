/*
 * Supplies a built-in list of nine recommended items, built once on first request and kept in a
 * static list. getApps calls loadDefaults, which fills the list only the first time because the
 * loaded flag is set before filling; later calls return the same list object, so a change one
 * caller makes to it is seen by every later caller. Titles and texts are read from string
 * resources when the list is built, and image paths are relative paths under apprec/, unlike
 * parsed entries, whose paths come from AppRecHelper.getCachePath.
 */
package com.galreria.apprec;

import com.galreria.framework.StringResources;
import com.galreria.util.ResourceUtils;

import java.util.ArrayList;

public class DefaultAppRecs {

    /**
     * Shared by all callers and returned directly rather than copied.
     */
    private static ArrayList<AppRecItem> apps = new ArrayList<>();

    /**
     * Once set it stays set, so the list is never rebuilt and never gains duplicate entries.
     */
    private static boolean loaded = false;

    private static void loadDefaults() {
        if (!loaded) {
            loaded = true;
            apps.clear();
            AppRecItem app = new AppRecItem();
            app.appType = 0;
            app.resType = 0;
            // pkgName is what ItemClickListener reports on a click and passes on when opening the
            // app.
            app.pkgName = "com.galreria.photoshow";
            // clickType 1 lets ItemClickListener call DeviceUtils.openAppOrMarket when the banner
            // has no AppRecListener; every entry here uses it.
            app.clickType = 1;
            app.title = ResourceUtils.getString(StringResources.app_recommend_photoshow_title);
            app.text = ResourceUtils.getString(StringResources.app_recommend_photoshow);
            app.iconPath = "apprec/photoshow.png";
            app.bannerPath = "apprec/photoshow_banner.jpg";
            // location 3 is bit 1 plus bit 2, the icon and banner bits of
            // ConfigParser.parseLocation, so this entry sets both image paths; the first three
            // entries follow this pattern.
            app.location = 3;
            apps.add(app);

            app = new AppRecItem();
            app.appType = 0;
            app.resType = 0;
            app.pkgName = "com.galreria.eyescare";
            app.clickType = 1;
            app.title = ResourceUtils.getString(StringResources.app_recommend_eyescare_title);
            app.text = ResourceUtils.getString(StringResources.app_recommend_eyescare);
            app.iconPath = "apprec/eyescare.png";
            app.bannerPath = "apprec/eyescare_banner.jpg";
            app.location = 3;
            apps.add(app);

            app = new AppRecItem();
            app.appType = 0;
            app.resType = 0;
            app.pkgName = "com.galreria.livewallpaper.rainning";
            app.clickType = 1;
            app.title = ResourceUtils.getString(
                    StringResources.app_recommend_livewallpaper_rainy_title);
            app.text = ResourceUtils.getString(StringResources.app_recommend_livewallpaper_rainy);
            app.iconPath = "apprec/wallpaper_rainy_icon.png";
            app.bannerPath = "apprec/wallpaper_rainy_banner.jpg";
            app.location = 3;
            apps.add(app);

            app = new AppRecItem();
            // From here on the entries have appType 2 and no bannerPath is assigned, so only the
            // icon path is set.
            app.appType = 2;
            app.resType = 0;
            app.pkgName = "com.galreria.funny.lizard";
            app.clickType = 1;
            app.title = ResourceUtils.getString(StringResources.app_recommend_funny_lizard_title);
            app.text = ResourceUtils.getString(StringResources.app_recommend_funny_lizard);
            app.iconPath = "apprec/funny_lizard_icon.png";
            // location 5 is bit 1 plus bit 4; ConfigParser only ever yields 1 or 3, so masks with
            // bit 4 come only from this list.
            app.location = 5;
            apps.add(app);

            app = new AppRecItem();
            app.appType = 2;
            app.resType = 0;
            app.pkgName = "com.galreria.funny.scorpion";
            app.clickType = 1;
            app.title = ResourceUtils.getString(StringResources.app_recommend_funny_scorpion_title);
            app.text = ResourceUtils.getString(StringResources.app_recommend_funny_scorpion);
            app.iconPath = "apprec/funny_scorpion_icon.png";
            // location 1 is the icon bit alone, without the bit 4 that the neighbouring entries
            // set.
            app.location = 1;
            apps.add(app);

            app = new AppRecItem();
            app.appType = 2;
            app.resType = 0;
            app.pkgName = "com.galreria.funny.ladybug";
            app.clickType = 1;
            app.title = ResourceUtils.getString(StringResources.app_recommend_funny_ladybug_title);
            app.text = ResourceUtils.getString(StringResources.app_recommend_funny_ladybug);
            app.iconPath = "apprec/funny_ladybug_icon.png";
            app.location = 5;
            apps.add(app);

            app = new AppRecItem();
            app.appType = 2;
            app.resType = 0;
            app.pkgName = "com.galreria.funny.spider";
            app.clickType = 1;
            app.title = ResourceUtils.getString(StringResources.app_recommend_funny_spider_title);
            app.text = ResourceUtils.getString(StringResources.app_recommend_funny_spider);
            app.iconPath = "apprec/funny_spider_icon.png";
            app.location = 5;
            apps.add(app);

            app = new AppRecItem();
            app.appType = 2;
            app.resType = 0;
            app.pkgName = "com.galreria.funny.firescreen";
            app.clickType = 1;
            app.title = ResourceUtils.getString(StringResources.app_recommend_funny_firescreen_title);
            app.text = ResourceUtils.getString(StringResources.app_recommend_funny_firescreen);
            app.iconPath = "apprec/funny_firescreen_icon.png";
            app.location = 5;
            apps.add(app);

            app = new AppRecItem();
            app.appType = 2;
            app.resType = 0;
            app.pkgName = "com.galreria.funny.ant";
            app.clickType = 1;
            app.title = ResourceUtils.getString(StringResources.app_recommend_funny_ant_title);
            app.text = ResourceUtils.getString(StringResources.app_recommend_funny_ant);
            app.iconPath = "apprec/funny_ant_icon.png";
            app.location = 1;
            apps.add(app);
        }
    }

    public static ArrayList<AppRecItem> getApps() {
        DefaultAppRecs.loadDefaults();
        return DefaultAppRecs.apps;
    }
}
