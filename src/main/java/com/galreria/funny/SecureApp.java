/*
 * Presenter that loads the native appsecurity library when constructed and builds the startup task
 * chain. The chain runs the security check, then MessageAction, ShowAction and DelayTask, and
 * createTask returns its head.
 */
package com.galreria.funny;

import com.galreria.framework.SecurityChecker;
import com.galreria.framework.Task;
import com.galreria.framework.ViewPresenter;

public class SecureApp extends ViewPresenter {

	public SecureApp() {
		try {
			System.loadLibrary("appsecurity");
		} catch (Throwable e) {
			e.printStackTrace();
			SecurityChecker.getInstance().onLibraryLoadFailed();
		}
	}
	
	@Override
	public Task createTask() {
		Task securityCheckTask = new SecurityCheckTask(this);
		Task msgTask = new MessageAction(this);
		securityCheckTask.setNext(msgTask);
		Task showTask = new ShowAction(this);
		msgTask.setNext(showTask);
		showTask.setNext(new DelayTask(this));
		return securityCheckTask;
	}

}
