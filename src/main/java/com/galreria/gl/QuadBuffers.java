package com.galreria.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

/**
 * Direct float buffers for drawing textured quads: one vertex buffer per quad size, kept until
 * clear(), and one shared texture coordinate buffer that the caller fills.
 */
public class QuadBuffers {

    private final HashMap<Long, FloatBuffer> vertexBuffers = new HashMap<Long, FloatBuffer>();

    private FloatBuffer texCoordBuffer;

    /**
     * A w x h quad centred on the origin, corners in triangle fan order: top left, bottom left,
     * bottom right, top right (GL y grows up).
     */
    public FloatBuffer getVertexBuffer(int w, int h) {
        // Width goes in the high 32 bits and height in the low 32 bits, so 4 x 3 gives
        // 0x0000000400000003.
        Long key = ((long) w << 32) | h;
        FloatBuffer buffer = vertexBuffers.get(key);
        if (buffer == null) {
            float x = w / 2f;
            float y = h / 2f;
            buffer = allocate(8);
            // Two floats per corner, eight in all. Position 0 makes GL read from the start.
            buffer.put(new float[] {-x, y, -x, -y, x, -y, x, y});
            buffer.position(0);
            vertexBuffers.put(key, buffer);
        }
        return buffer;
    }

    public FloatBuffer getTexCoordBuffer() {
        if (texCoordBuffer == null) {
            texCoordBuffer = allocate(8);
        }
        return texCoordBuffer;
    }

    public void clear() {
        vertexBuffers.clear();
        // The next getTexCoordBuffer() allocates a fresh, zero-filled buffer.
        texCoordBuffer = null;
    }

    private static FloatBuffer allocate(int floats) {
        // Direct and in native byte order because GL reads the memory as it lies, at 4 bytes per
        // float.
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
