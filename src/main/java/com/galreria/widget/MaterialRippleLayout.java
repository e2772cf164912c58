/*
 * Each ACTION_DOWN records the touch point and restarts a 400 ms animator running from 0 to 1.
 * Every update stores the progress and invalidates the view. dispatchDraw paints the circle after
 * the children, so it lies on top of them.
 */
package com.galreria.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that draws a ripple over its children: a touch starts a translucent circle at
 * the finger, which grows to cover the layout while it fades out.
 */
public class MaterialRippleLayout extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {

	private Paint ripplePaint;
	private ValueAnimator animator;
	private float rippleX;
	private float rippleY;
	private float progress = 0f;

	public MaterialRippleLayout(Context context) {
		super(context);
		ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ripplePaint.setColor(0x33000000);
		setWillNotDraw(false);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches are only observed here and then passed on unchanged, so the children still
		// receive them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			rippleX = ev.getX();
			rippleY = ev.getY();
			if (animator != null) {
				// The old ripple is stopped so that two animators never write progress at the same
				// time.
				animator.cancel();
			}
			animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(400);
			animator.addUpdateListener(this);
			animator.start();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		progress = (Float) animation.getAnimatedValue();
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Progress of 0 or 1 draws nothing, so no circle is left once the animation ends. At 0.5
		// on a 300x400 layout, the radius is hypot 500 times 0.5, which is 250, and the alpha is
		// (int)(51 * 0.5), which is 25.
		if (progress > 0f && progress < 1f) {
			float radius = (float) Math.hypot(getWidth(), getHeight()) * progress;
			ripplePaint.setAlpha((int) (0x33 * (1f - progress)));
			canvas.drawCircle(rippleX, rippleY, radius, ripplePaint);
		}
	}
}
