/*
 * While a NetworkState is cached, each getter returns its field, so callers can pin the values.
 * With none cached, the getters query the active network through ContextHolder's context, so
 * ContextHolder.init must run first. getNetworkClass builds on getNetworkType and
 * getNetworkSubtype, and each of those makes its own query.
 */
package com.galreria.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the network state from the ConnectivityManager, or from the cached state while one is set.
 */
public class NetworkUtils {
    public static final int NETWORK_CLASS_UNKNOWN = 0;
    public static final int NETWORK_CLASS_2_G = 1;
    public static final int NETWORK_CLASS_3_G = 2;
    public static final int NETWORK_CLASS_4_G = 3;

    /**
     * When this is non-null, no getter touches the ConnectivityManager; setCachedState(null) goes
     * back to live queries.
     */
    private static NetworkState cachedState;

    public static void setCachedState(NetworkState state) {
        cachedState = state;
    }

    public static NetworkInfo getActiveNetwork() {
        if (cachedState != null) {
            return cachedState.activeNetwork;
        }
        ConnectivityManager cm = (ConnectivityManager) ContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, and the getters below turn that into false, -1
        // or "".
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        if (cachedState != null) {
            return cachedState.networkAvailable;
        }
        NetworkInfo info = getActiveNetwork();
        // A network that is active but still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * A ConnectivityManager.TYPE_* value, or -1 without a network.
     */
    public static int getNetworkType() {
        if (cachedState != null) {
            return cachedState.networkType;
        }
        NetworkInfo info = getActiveNetwork();
        return info != null ? info.getType() : -1;
    }

    /**
     * A TelephonyManager.NETWORK_TYPE_* value, or -1 without a network.
     */
    public static int getNetworkSubtype() {
        if (cachedState != null) {
            return cachedState.networkSubtype;
        }
        NetworkInfo info = getActiveNetwork();
        return info != null ? info.getSubtype() : -1;
    }

    public static String getNetworkName() {
        if (cachedState != null) {
            return cachedState.networkName;
        }
        NetworkInfo info = getActiveNetwork();
        return info != null ? info.getTypeName() : "";
    }

    /**
     * The generation of a mobile network, NETWORK_CLASS_UNKNOWN for any other.
     */
    public static int getNetworkClass() {
        // The cached class is returned as it is, even when the cached type is not mobile.
        if (cachedState != null) {
            return cachedState.networkClass;
        }
        // Wi-Fi, or -1 with no network, returns UNKNOWN here without any look at the subtype.
        if (getNetworkType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_CLASS_UNKNOWN;
        }
        // For example, TYPE_MOBILE with subtype NETWORK_TYPE_HSDPA gives NETWORK_CLASS_3_G. Any
        // subtype not listed falls to default and gives UNKNOWN.
        switch (getNetworkSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_CLASS_2_G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_CLASS_3_G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_CLASS_4_G;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }
}
