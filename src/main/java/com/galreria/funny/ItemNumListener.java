/*
 * Passes each changed item count from the radio group to SettingsPage.saveItemNum; selection
 * events are ignored.
 */
package com.galreria.funny;

import com.galreria.framework.ui.SelectionListener;

class ItemNumListener implements SelectionListener {

	final SettingsPage page;
	
	ItemNumListener(SettingsPage page) {
		this.page = page;
	}
	
	@Override
	public void onIndexChanged(int value) {
		page.saveItemNum(value);
	}

	@Override
	public void onIndexSelected(int value) { }

}
