/*
 * A FrameLayout that lets an optional TouchInterceptor claim touch events before normal dispatch.
 * It can also skip drawing its children. When the delegate is null or returns false, interception
 * and touch handling fall back to plain FrameLayout behavior.
 */
package com.galreria.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

class InterceptFrameLayout extends FrameLayout {
    private TouchInterceptor touchDelegate;
    private boolean blockDraw;

    public InterceptFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // While blockDraw is true, the background drawn by draw() still appears, but no child is
        // drawn.
        if (!blockDraw) {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A delegate that claims an event takes the gesture away from the children, and the view
        // framework sends them a cancel.
        if (touchDelegate != null && touchDelegate.onInterceptTouch(ev)) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDelegate != null && touchDelegate.onTouchDispatch(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }
}
