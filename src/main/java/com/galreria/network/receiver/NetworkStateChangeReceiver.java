package com.galreria.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galreria.framework.AppEvent;
import com.galreria.framework.EventDispatcher;
import com.galreria.framework.adapter.AdapterType;
import com.galreria.util.NetworkUtils;
import com.galreria.util.NetworkState;
import com.galreria.util.TaskRunner;

/**
 * The Class NetworkStateChangeReceiver.
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context is ignored, since no work can be scheduled without it.
        if (context == null) {
            return;
        }
        if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // One state object is shared by both tasks: the fill task writes it, the report task
            // reads it.
            final NetworkState state = new NetworkState();

            // fill the state in the background, then report it
            StateFillTask fillTask = new StateFillTask(this,state);
            ReportTask reportTask = new ReportTask(this,state);
            // TaskRunner runs the fill task first and then the report task.
            TaskRunner.post(1, fillTask, reportTask);
        }
    }

    /**
     * 发送网络事件.
     */
    static void dispatchState() {
        // These read the cached state that the report task installs, so calls made outside it may
        // query the system instead.
        boolean hasNet = NetworkUtils.isNetworkAvailable();
        int networkType = NetworkUtils.getNetworkType();
        ConnectionInfo info = new ConnectionInfo(networkType, hasNet);
        AppEvent event = new AppEvent(AdapterType.NETWORK_STATE_CHANGED, info);
        EventDispatcher.getInstance().dispatch(event);
    }
}
