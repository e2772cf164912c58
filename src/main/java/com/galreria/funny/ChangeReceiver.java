/*
 * Routes four broadcast actions, each sent by SettingsPage after it saves a value, to the matching
 * FunnyService call: item count, item type, delay and notification. Action names are compared
 * ignoring case, and any other action is dropped.
 */
package com.galreria.funny;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChangeReceiver extends BroadcastReceiver {

	final FunnyService service;
	
	ChangeReceiver(FunnyService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// getAction may return null; each equalsIgnoreCase check then returns false, so a null
		// action matches no branch.
		String action = intent.getAction();
		// A change in item count or type is applied to the running effect.
		if ("com.mangd.funny.NUMCHANGED".equalsIgnoreCase(action)) {
			service.applyItemNum();
		} else if ("com.mangd.funny.COLORCHANGED".equalsIgnoreCase(action)) {
			service.applyItemType();
		} else if ("com.mangd.funny.DELAYCHANGED".equalsIgnoreCase(action)) {
			service.rescheduleDelay();
		} else if ("com.mangd.funny.NOTIFICATION".equalsIgnoreCase(action)) {
			service.refreshNotification();
		}
	}

}
