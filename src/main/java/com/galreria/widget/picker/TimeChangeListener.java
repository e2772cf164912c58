package com.galreria.widget.picker;

/**
 * Told of every change of a TimePicker's columns, with the hours, minutes and seconds shown.
 */
public interface TimeChangeListener {

	/**
	 * Each value is whatever its column holds: hour 0-23, minutes and seconds 0-59.
	 */
	void onTimeChanged(int hour, int minutes, int seconds);
}
