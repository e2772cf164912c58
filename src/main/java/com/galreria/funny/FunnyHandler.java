package com.galreria.funny;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards message 100 to the service; every other what value is ignored.
 */
class FunnyHandler extends Handler {

	final FunnyService service;
	
	FunnyHandler(FunnyService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			service.showOverlay(true);
		}
	}

}
