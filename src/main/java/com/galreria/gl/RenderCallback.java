package com.galreria.gl;

import javax.microedition.khronos.opengles.GL10;

/**
 * What GlRenderer calls on the GL thread.
 */
public interface RenderCallback {

    void onSurfaceCreated(GL10 gl);

    /**
     * config already holds the new surface size when this is called.
     */
    void onSurfaceChanged(GL10 gl, AdRequest config);

    void onDrawFrame(GL10 gl);
}
