/*
 * Converts each picker change into total seconds on page.delaySeconds; 1 h 2 min 5 s stores 3725.
 */
package com.galreria.funny;

class TimeChangeListener implements com.galreria.widget.picker.TimeChangeListener {

	final SettingsPage page;
	
	TimeChangeListener(SettingsPage page) {
		this.page = page;
	}
	
	@Override
	public void onTimeChanged(int hour, int minutes, int seconds) {
		page.delaySeconds = hour * 60 * 60 + minutes * 60 + seconds;
	}

}
