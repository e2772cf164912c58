/*
 * Two touch hooks, each taking a MotionEvent and returning a boolean.
 */
package com.galreria.framework;

import android.view.MotionEvent;

public interface TouchInterceptor {
    boolean onInterceptTouch(MotionEvent ev);
    boolean onTouchDispatch(MotionEvent ev);
}
