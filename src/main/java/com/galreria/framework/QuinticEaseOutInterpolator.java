/*
 * Eases out as 1 + (t-1)^5, so t=0 gives 0, t=0.5 gives 0.96875 and t=1 gives 1.
 */
package com.galreria.framework;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1;
    }
}
