/*
 * Takes the NetworkState shared with StateFillTask, sets it as the NetworkUtils cached state
 * around one dispatchState call, then resets the cached state to null.
 */
package com.galreria.network.receiver;

import com.galreria.util.NetworkUtils;
import com.galreria.util.NetworkState;

class ReportTask implements Runnable {
    final NetworkStateChangeReceiver owner;
    final NetworkState state;

    ReportTask(NetworkStateChangeReceiver receiver, NetworkState networkState) {
        this.owner = receiver;
        this.state = networkState;
    }

    @Override
    public void run() {
        NetworkUtils.setCachedState(state);
        NetworkStateChangeReceiver.dispatchState();
        NetworkUtils.setCachedState(null);
    }
}
