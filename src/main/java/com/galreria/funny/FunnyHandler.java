package com.galreria.funny;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards FUNNY_MSG_SHOW_DELAY to the service; every other what value is ignored.
 */
class FunnyHandler extends Handler {

	final FunnyService service;
	
	FunnyHandler(FunnyService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == FunnyService.FUNNY_MSG_SHOW_DELAY) {
			service.showOverlay(true);
		}
	}

}
