/*
 * Fills the NetworkState shared with ReportTask by copying six network values from NetworkUtils
 * into its fields.
 */
package com.galreria.network.receiver;

import com.galreria.util.NetworkUtils;
import com.galreria.util.NetworkState;

class StateFillTask implements Runnable {

    final NetworkStateChangeReceiver owner;
    final NetworkState state;

    StateFillTask(NetworkStateChangeReceiver receiver, NetworkState networkState) {
        this.owner = receiver;
        this.state = networkState;
    }

    @Override
    public void run() {
        // Each getter is called separately, so the six values may reflect different moments if the
        // network changes during the run.
        state.activeNetwork = NetworkUtils.getActiveNetwork();
        state.networkAvailable = NetworkUtils.isNetworkAvailable();
        state.networkType = NetworkUtils.getNetworkType();
        state.networkSubtype = NetworkUtils.getNetworkSubtype();
        state.networkName = NetworkUtils.getNetworkName();
        state.networkClass = NetworkUtils.getNetworkClass();
    }
}
