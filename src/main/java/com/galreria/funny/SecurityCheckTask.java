/*
 * First task of the startup chain. It runs SecurityChecker's check and calls finish(1, 0) on
 * success. On failure it shows a toast, sends EXIT at once and never calls finish.
 */
package com.galreria.funny;

import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.SecurityChecker;
import com.galreria.framework.Task;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.funny.fly.R;
import com.galreria.util.ToastUtils;

class SecurityCheckTask extends Task {
	
	final SecureApp app;
	
	SecurityCheckTask(SecureApp app) {
		super(app);
		this.app = app;
	}
	
	@Override
	public void execute() {
		boolean isOk = SecurityChecker.getInstance().check();
		if (isOk) {
			finish(1, 0);
		} else {
			ToastUtils.show(R.string.security_check_failed);
			MessageDispatcher.getInstance().sendNow(MessageIds.EXIT);
		}
	}

	@Override
	public int getId() {
		return ActionIds.SECURITY_CHECK;
	}

}
