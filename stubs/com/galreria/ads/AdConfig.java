package com.galreria.ads;

/**
 * Stand-in for the ad service's request/config object (the real ad library is not available):
 * only the fields that the app sets.
 */
public class AdConfig {
    public boolean bannerEnabled;
    public boolean interstitialEnabled;
    public int interval;
    public int orientation;
    public int adType;
    public boolean showNow;
    public boolean force;
}
