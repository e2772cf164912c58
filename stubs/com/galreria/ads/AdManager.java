package com.galreria.ads;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service (the real ad library is not available). It answers as an unpaid
 * install with no ad network: it shows, loads and adds no ads and only logs what it is asked.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager instance;

    public static void init(Context context) {
        instance = new AdManager();
    }

    public static AdManager getInstance() {
        return instance;
    }

    public static void release() {
        instance = null;
    }

    public void check() {
        Log.d(TAG, "check");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void setConfig(AdConfig config) {
        Log.d(TAG, "setConfig");
    }

    public void showAd() {
        Log.d(TAG, "showAd");
    }

    public void preload(int adType) {
        Log.d(TAG, "preload " + adType);
    }

    public void addAdView(int slot, ViewGroup parent, ViewGroup.LayoutParams params) {
        Log.d(TAG, "addAdView " + slot);
    }

    public void show(AdConfig config) {
        Log.d(TAG, "show " + config.adType);
    }
}
