/*
 * Handles time dialog buttons: for button id 144470 it raises delaySeconds to at least 1 and saves
 * it as the delay. It always returns false.
 */
package com.galreria.funny;

import com.galreria.widget.dialog.BaseDialog;
import com.galreria.widget.dialog.DialogButtonListener;

class TimerDialogListener implements DialogButtonListener {

	final SettingsPage page;
	
	TimerDialogListener(SettingsPage page) {
		this.page = page;
	}
		
	@Override
	public boolean onButtonClick(BaseDialog dialog, int id, Object obj) {
		if (id == 144470) {
			if (page.delaySeconds < 1) {
				page.delaySeconds = 1;
			}
			page.saveDelayTime(page.delaySeconds);
		}
		return false;
	}

}
