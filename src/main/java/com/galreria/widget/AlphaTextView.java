package com.galreria.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The Class AlphaTextView.
 */
public class AlphaTextView extends TextView {

    /**
     * Runnable posted with a delay after a press.
     */
    private Runnable pressRunnable;

    /**
     * Instantiates a new alpha TextView.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The press runnable is built once per view so that removeCallbacks can match it.
        pressRunnable = new PressedTextRunnable(this);

    }

    /**
     * Instantiates a new alpha TextView.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public AlphaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pressRunnable = new PressedTextRunnable(this);

    }

    /* (non-Javadoc)
     * @see android.widget.TextView#setEnabled(boolean)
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
                    // The delayed runnable is queued here and cancelled again on move, up or
                    // cancel.
                    postDelayed(pressRunnable, 200L);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Any move cancels the delayed runnable but keeps the pressed alpha until
                    // release.
                    removeCallbacks(pressRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    removeCallbacks(pressRunnable);
                    // Posting the release step lets it run after the current touch handling
                    // finishes.
                    post(new ReleaseTextRunnable(this));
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
            // This uses the float scale from 0 to 1; a disabled text view is dimmed like
            // AlphaImageView's 90 of 255.
            setAlpha(0.35f);
        } else if (pressed) {
            // A pressed view is shown at 70 percent opacity.
            setAlpha(0.7f);
        } else {
            setAlpha(1.0f);
        }
    }
}
