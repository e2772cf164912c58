/*
 * Names seven ad slot kinds; nothing here gives them behavior.
 */
package com.galreria.apprec;

public enum AdSlot {
    All,
    Apps,
    Wallpaper,
    AppsBanner,
    AppsIcon,
    Funny,
    AppsHot;
}
