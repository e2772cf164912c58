/*
 * Maps an ad format code to an adapter: format 3 yields a FlyEffect built from the context and
 * request, and any other code yields null.
 */
package com.galreria.funny;

import android.content.Context;

import com.galreria.gl.AdRequest;
import com.galreria.funny.flyeffect.FlyEffect;

public class AdFactory {

    public static AdAdapter create(Context context, AdRequest adRequest, int format) {
        if (format == 3) {
            return new FlyEffect(context, adRequest);
        }
        return null;
    }
}
