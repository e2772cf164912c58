package com.galreria.network.receiver;

/**
 * What NETWORK_STATE_CHANGED carries: the network type (ConnectivityManager.TYPE_*, -1 for none)
 * and whether a network is available.
 */
public class ConnectionInfo {
    public int type;
    public boolean available;

    /**
     * Stores both values as given; type is not checked against the TYPE_* values.
     */
    public ConnectionInfo(int type, boolean available) {
        this.type = type;
        this.available = available;
    }
}
