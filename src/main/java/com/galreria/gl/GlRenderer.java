package com.galreria.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Sets up a transparent, alpha-blended 2D drawing state with a pixel projection (one GL unit is
 * one pixel, the origin at the centre) and hands each frame to its callback.
 */
public class GlRenderer implements GLSurfaceView.Renderer {

    private RenderCallback callback;

    private final AdRequest config = new AdRequest();

    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    public AdRequest getConfig() {
        return config;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        gl.glClearColor(0f, 0f, 0f, 0f);
        // Flat quads in one plane, so without a depth test they stack in draw order.
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        // bitmaps are uploaded with premultiplied alpha
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Both arrays stay enabled, so every draw must set vertex and texture coordinate pointers.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        if (callback != null) {
            callback.onSurfaceCreated(gl);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // A width of 1080 spans x from -540 to 540. A z range of -1 to 1 holds getZ()'s 0.
        gl.glOrthof(-width / 2f, width / 2f, -height / 2f, height / 2f, -1f, 1f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        config.width = width;
        config.height = height;
        if (callback != null) {
            callback.onSurfaceChanged(gl, config);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The clear colour has alpha 0, so the surface stays transparent where nothing is drawn.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        if (callback != null) {
            callback.onDrawFrame(gl);
        }
    }
}
