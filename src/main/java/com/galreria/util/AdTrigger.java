package com.galreria.util;

import android.content.Context;

import com.galreria.ads.AdManager;

/**
 * Asks the ad service for an ad, e.g. when the user leaves the root window.
 */
public class AdTrigger {

    /**
     * The context is not kept; the ad service is reached through its singleton.
     */
    public AdTrigger(Context context) {
    }

    public void trigger() {
        AdManager.getInstance().showAd();
    }
}
