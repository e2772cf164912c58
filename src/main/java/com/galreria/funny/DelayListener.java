package com.galreria.funny;

import com.galreria.framework.ui.SelectionListener;

/**
 * Stores the radio value on every change; the custom value only opens a dialog on selection, and
 * its time is saved once the dialog confirms.
 */
class DelayListener implements SelectionListener {
	
	final SettingsPage page;
	
	DelayListener(SettingsPage page) {
		this.page = page;
	}

	@Override
	public void onIndexChanged(int index) {
		FunnyPrefs.setShowDelayRadio(page.getContext(), index);
		// Custom selection is not saved here because its seconds are not known yet.
		if (index != Integer.MAX_VALUE) {
			page.saveDelayTime(index);
		}
	}

	@Override
	public void onIndexSelected(int index) {
		if (index == Integer.MAX_VALUE) {
			page.showTimePicker();
		}
	}

}
