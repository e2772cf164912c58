package com.galreria.widget;

/**
 * Told of every scroll of a CustomScrollView: the new and the old offsets.
 */
public interface ScrollViewListener {

	/**
	 * The step of a scroll is x - oldx and y - oldy, and either may be zero.
	 */
	void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
}
