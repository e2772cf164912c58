/*
 * Runnable that DelayTask schedules; running it posts DELAYED_SHOW through MessageDispatcher.
 */
package com.galreria.funny;

import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.adapter.MessageIds;

class ShowRunnable implements Runnable {

	final DelayTask task;
	
	ShowRunnable(DelayTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		MessageDispatcher.getInstance().post(MessageIds.DELAYED_SHOW);
	}

}
