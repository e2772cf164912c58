/*
 * Bridges the delay radio group to SettingsPage: every change is recorded as the radio choice,
 * fixed values are also saved as the delay, and selecting Integer.MAX_VALUE opens the custom time
 * picker.
 */
package com.galreria.funny;

import com.galreria.framework.ui.SelectionListener;

class DelayListener implements SelectionListener {
	
	final SettingsPage page;
	
	DelayListener(SettingsPage page) {
		this.page = page;
	}

	@Override
	public void onIndexChanged(int value) {
		FunnyPrefs.setShowDelayRadio(page.getContext(), value);
		if (value != Integer.MAX_VALUE) {
			page.saveDelayTime(value);
		}
	}

	@Override
	public void onIndexSelected(int value) {
		if (value == Integer.MAX_VALUE) {
			page.showTimePicker();
		}
	}

}
