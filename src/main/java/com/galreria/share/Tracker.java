/*
 * Subscribes to SHARE when built. For each such message it wraps the intent in a system chooser
 * titled by the intent's EXTRA_TITLE and starts it from the controller's context.
 */
package com.galreria.share;

import android.content.Intent;
import android.os.Message;

import com.galreria.framework.BaseController;
import com.galreria.framework.adapter.MessageIds;

/**
 * The share module: opens the system chooser with the share intent that SHARE carries.
 */
public class Tracker extends BaseController {

    public Tracker() {
        addSubscription(MessageIds.SHARE);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message, or a SHARE whose object is not an Intent, is ignored.
        if (msg.what == MessageIds.SHARE && msg.obj instanceof Intent) {
            Intent intent = (Intent) msg.obj;
            Intent chooser = Intent.createChooser(intent, intent.getStringExtra(Intent.EXTRA_TITLE));
            // Starting an activity from a context that is not an activity requires NEW_TASK.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }
}
