package com.galreria.widget;

/**
 * Told of a TabPager's scrolling and tab changes.
 */
public interface TabPagerListener {

	/** Every scroll step: the new scroll x and the step. */
	void onScroll(int x, int dx);

	/** A settle or snap has ended: the scroll x and the current tab. */
	void onScrollFinished(int x, int tab);

	/** True when the listener takes the touches itself, so the pager does not drag. */
	boolean handlesTouch();

	/** The current tab changed: the old and the new index. */
	void onTabChanged(int oldTab, int newTab);
}
