package com.galreria.util;

import android.net.NetworkInfo;

/**
 * A snapshot of the network state, filled by NetworkUtils.
 */
public class NetworkState {
    public NetworkInfo activeNetwork;
    public boolean networkAvailable;
    /**
     * -1, "" and NETWORK_CLASS_UNKNOWN mean no network, as in NetworkUtils's fallbacks.
     */
    public int networkType = -1;
    public int networkSubtype = -1;
    public String networkName = "";
    public int networkClass = NetworkUtils.NETWORK_CLASS_UNKNOWN;
}
