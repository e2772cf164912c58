package com.galreria.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The Class AlphaImageView.
 */
public class AlphaImageView extends ImageView {

	/** Runnable posted with a delay after a press. */
	private Runnable pressRunnable;
	
	/**
	 * Instantiates a new alpha image view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public AlphaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The press runnable is built once per view so that removeCallbacks can match it.
		pressRunnable = new PressedImageRunnable(this);
		
	}

	/**
	 * Instantiates a new alpha image view.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public AlphaImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pressRunnable = new PressedImageRunnable(this);
		
	}

	/* (non-Javadoc)
	 * @see android.widget.ImageView#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Enabling or disabling resets the alpha to the unpressed level for the new state.
		updateAlpha(false);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		// Super runs first, so click handling is unchanged and its result is returned as is.
		boolean ret = super.onTouchEvent(event);
		if (isEnabled()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				updateAlpha(true);
				// The delayed runnable is queued here and cancelled again on move, up or cancel.
				postDelayed(pressRunnable, 200L);
				break;
			case MotionEvent.ACTION_MOVE:
				// Any move cancels the delayed runnable but keeps the pressed alpha until release.
				removeCallbacks(pressRunnable);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				removeCallbacks(pressRunnable);
				// Posting the release step lets it run after the current touch handling finishes.
				post(new ReleaseImageRunnable(this));
				break;
			}
			}
		}
		return ret;
	}

	/**
	 * Updates the alpha for the enabled and pressed state.
	 *
	 * @param pressed the pressed
	 */
	final void updateAlpha(boolean pressed) {
		if (!isEnabled()) {
			// This uses the integer 0 to 255 alpha scale: 90 for disabled, 180 for pressed and 255
			// for normal.
			setAlpha(90);
		} else if (pressed) {
			setAlpha(180);
		} else {
			setAlpha(255);
		}
	}
}
