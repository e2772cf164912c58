/*
 * Margin layout params with an int gravity that GravityLayout reads to choose a child's area; both
 * constructors start it at Gravity.NO_GRAVITY.
 */
package com.galreria.framework.ui;

import android.view.Gravity;
import android.view.ViewGroup;

public class GravityLayoutParams extends ViewGroup.MarginLayoutParams {

    public int gravity;

    public GravityLayoutParams(int w, int h) {
        super(w, h);
        this.gravity = Gravity.NO_GRAVITY;
    }

    public GravityLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
        this.gravity = Gravity.NO_GRAVITY;
    }
}
