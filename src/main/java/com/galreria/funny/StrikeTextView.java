/*
 * Menu item view that paints a colored bar behind its content, growing from the left edge to full
 * width over 450 ms with deceleration once startStrike is called. draw paints the bar before the
 * item itself. While the animation runs, each frame requests the next one with postInvalidate, and
 * after the duration the bar stays at full width.
 */
package com.galreria.funny;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.galreria.framework.ui.ItemView;

public class StrikeTextView extends ItemView {

    private int strikeDuration = 450;
    /**
     * Zero means the strike never started, so nothing is drawn until startStrike.
     */
    private long strikeStartTime = 0;

    private Paint strikePaint;
    private Interpolator interpolator;
    private Rect strikeRect;
    private boolean strikeRunning = false;

    public StrikeTextView(Context context, int id, String title) {
        super(context, id, 4, title, null);

        // A transparent background keeps the bar, drawn first, visible behind the item.
        setBackgroundColor(0);

        strikePaint = new Paint();
        strikePaint.setAntiAlias(true);
        strikePaint.setStyle(Paint.Style.FILL);

        strikeRect = new Rect();

        interpolator = new DecelerateInterpolator();
    }

    public void setStrikeColor(int color) {
        strikePaint.setColor(color);
    }

    public void startStrike() {
        strikeRunning = true;
        strikeStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    // Fills a bar that grows across the item while the strike animation runs.
    private void drawStrike(Canvas canvas) {
        if (strikeStartTime > 0) {
            long timeElapsed = Math.abs(SystemClock.uptimeMillis() - strikeStartTime);

            int itemWidth = getWidth();
            int itemHeight = getHeight();

            if (timeElapsed < strikeDuration) {
                if (strikeRunning) {
                    // At 225 ms of 450, progress is 0.5; the default decelerate curve 1-(1-t)^2
                    // gives 0.75, so an 800 px item shows a 600 px bar.
                    float progress = timeElapsed * 1.0f / strikeDuration;
                    itemWidth = (int) (itemWidth * interpolator.getInterpolation(progress));
                    postInvalidate();
                }
            } else {
                // Past the duration, the full width is drawn and no further redraws are requested.
                strikeRunning = false;
            }

            strikeRect.set(0, 0, itemWidth, itemHeight);
            canvas.drawRect(strikeRect, strikePaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The bar is drawn first so the title is painted on top of it.
        drawStrike(canvas);

        super.draw(canvas);
    }
}
