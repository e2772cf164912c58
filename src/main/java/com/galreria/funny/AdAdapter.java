package com.galreria.funny;

import android.content.Context;

import com.galreria.gl.AdRequest;
import com.galreria.gl.QuadBuffers;

import javax.microedition.khronos.opengles.GL10;

/**
 * The base of a GL effect (not an ad) that GlScene creates through AdFactory: it draws only
 * between start() and release(). updateSpeed() and updateSpawnType() are what the settings'
 * NUMCHANGED and COLORCHANGED broadcasts reach: they apply the new item count and item type.
 */
public abstract class AdAdapter {

    public Context context;

    // the GL screen config: surface size and pixel to GL mapping
    public AdRequest screen;

    public QuadBuffers buffers = new QuadBuffers();

    public float[] texCoords = new float[8];

    /**
     * Volatile, so a start() or release() from another thread is seen by draw() on the GL thread.
     */
    private volatile boolean started;

    public AdAdapter(Context context, AdRequest screen) {
        this.context = context;
        this.screen = screen;
    }

    public void start() {
        started = true;
    }

    /**
     * Drawing stops first, then the cached quad buffers are dropped; QuadBuffers rebuilds them
     * when next asked.
     */
    public void release() {
        started = false;
        clearCaches();
    }

    public void draw(GL10 gl) {
        if (started) {
            drawFlies(gl);
        }
    }

    public void clearCaches() {
        buffers.clear();
    }

    public void updateSpeed() {
    }

    public void updateSpawnType() {
    }

    public abstract void drawFlies(GL10 gl);
}
