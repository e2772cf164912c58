package com.galreria.gl;

/**
 * The GL screen config, not an ad: the surface size in pixels (set by GlRenderer when the surface
 * changes) and the mapping of screen pixels to GL units of its pixel projection.
 */
public class AdRequest {

    /**
     * Both are 0 until the first surface change.
     */
    int width;
    int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Pixel x (0 at the left edge) to GL x (0 at the centre).
     */
    public float toGlX(float x) {
        // With width 1080, pixel 0 gives -540 and pixel 540 gives 0.
        return x - width / 2f;
    }

    /**
     * Pixel y (0 at the top edge, growing down) to GL y (0 at the centre, growing up).
     */
    public float toGlY(float y) {
        // With height 1920, pixel 0 gives 960.
        return height / 2f - y;
    }

    /**
     * Depth of the drawing plane, inside the projection's near and far planes.
     */
    public float getZ() {
        return 0f;
    }
}
