package com.galreria.funny;

import android.graphics.Bitmap;

/**
 * A fly sprite sheet shared by all flies with the same path: loaded off the GL thread (LOADING,
 * then LOADED with its bitmap, or FAILED), then turned into a GL texture on the GL thread (READY
 * with its textureId, or FAILED).
 */
public class FlyTexture {

    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_FAILED = 4;

    // written by the loading thread, polled by the GL thread
    public volatile int state;

    /**
     * Must be set before state becomes LOADED, so the volatile write publishes it.
     */
    public Bitmap bitmap;

    /**
     * Valid only in STATE_READY.
     */
    public int textureId;
}
