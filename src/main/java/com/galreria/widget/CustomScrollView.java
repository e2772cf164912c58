package com.galreria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The Class CustomScrollView.
 */
public class CustomScrollView extends ScrollView {

	/** The listener. */
	private ScrollViewListener listener;

	/**
	 * Instantiates a new custom scroll view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// There is no listener until one is set, so scroll events are only forwarded after that.
		listener = null;
	}

	/**
	 * Instantiates a new custom scroll view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		listener = null;
	}

	/* (non-Javadoc)
	 * @see android.widget.ScrollView#onScrollChanged(int, int, int, int)
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Super runs first so the base scroll view updates before the listener is told.
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			// The listener receives the new and old horizontal and vertical scroll offsets.
			listener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}

	/**
	 * Sets the scroll view listener.
	 *
	 * @param listener the new scroll view listener
	 */
	public void setScrollViewListener(ScrollViewListener listener) {
		// Only one listener is kept; a new one replaces the old, and passing null stops the
		// callbacks.
		this.listener = listener;
	}
}
