/*
 * Startup task that schedules ShowRunnable to post DELAYED_SHOW after a delay of 4000, then calls
 * finish right away without waiting for it. It listens for SHOW_CONTENT from construction onward;
 * the first such event removes the pending runnable and unregisters, so later events do nothing
 * here.
 */
package com.galreria.funny;

import com.galreria.framework.AppEvent;
import com.galreria.framework.EventDispatcher;
import com.galreria.framework.Task;
import com.galreria.framework.WindowListener;
import com.galreria.framework.adapter.AdapterType;
import com.galreria.util.TaskRunner;

class DelayTask extends Task implements WindowListener {
	
	final SecureApp app;
	
	public DelayTask(SecureApp app) {
		super(app);
		this.app = app;
		EventDispatcher.getInstance().register(this, AdapterType.SHOW_CONTENT);
	}
	
	@Override
	public void execute() {
		TaskRunner.postDelayed(2, delayedAction, 4000L);
		finish(1, 0);
	}

	@Override
	public int getId() {
		return ActionIds.DELAY_SHOW;
	}
	
	/**
	 * Field initializers run before the constructor body after super, so delayedAction already
	 * exists when the listener is registered.
	 */
	private Runnable delayedAction = new ShowRunnable(this);
	
	@Override
	public void onEvent(AppEvent event) {
		if (event.type == AdapterType.SHOW_CONTENT) {
			TaskRunner.remove(delayedAction);
			EventDispatcher.getInstance().unregister(this, AdapterType.SHOW_CONTENT);
		}
	}

}
