/*
 * Moves one fly sprite in a straight line across the screen, drawn each frame by FlyEffect while
 * it holds its lock. draw first gets a GL texture from the owner's shared cache: a background
 * TextureLoader fills in the bitmap, and a later draw uploads it. Once the texture is ready,
 * computeTrajectory picks a random path and angle once, and updateFrame steps the sprite-sheet
 * frame and the position. finished is set when the path time runs out or the texture fails, and
 * the owner then drops the fly.
 */
package com.galreria.funny.flyeffect;

import android.os.SystemClock;

import com.galreria.funny.FlyTexture;
import com.galreria.gl.TextureUtils;
import com.galreria.util.TaskRunner;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

class Fly {

    // size of one drawn frame, in pixels
    static final int FLY_SIZE = 100;

    /**
     * Ends of the path in screen pixels, with x and y the current top-left corner; on the crossing
     * axis the ends lie FLY_SIZE past the screen edges, so the fly starts and ends fully off
     * screen.
     */
    int startX;
    int startY;
    int endX;
    int endY;
    int durationMs;
    int x;
    int y;

    int frameColumn;           // current column in the sprite sheet
    int frameRow;              // current row in the sprite sheet
    int columns;
    int rows;
    boolean finished;
    boolean initialized;
    int fps;
    int frameDelayMs;
    /**
     * startTime anchors the path timing, and lastFrameTime marks the last frame step, with 0
     * meaning the animation has not started.
     */
    long startTime;
    long lastFrameTime;

    String texturePath;
    FlyTexture texture;

    final FlyEffect owner;

    Fly(FlyEffect owner) {
        this.owner = owner;
        initialized = false;
        fps = 8;
        frameDelayMs = 50;
        durationMs = 5000;
        finished = false;
    }

    private void loadTexture(FlyTexture item) {
        TaskRunner.execute(new TextureLoader(this, item));
    }

    /**
     * Advances the cached entry for texturePath by one state per call. A missing entry is made
     * LOADING and handed to the loader, so later flies with the same path wait on it instead of
     * loading again. LOADING is left alone until a later frame. LOADED is uploaded here, on the
     * thread that holds gl, and READY is simply adopted.
     */
    private void prepareTexture(GL10 gl) {
        // check if the texture is already loaded
        FlyTexture item = owner.textureCache.get(texturePath);
        if (item == null) {
            item = new FlyTexture();
            owner.textureCache.put(texturePath, item);
            item.state = FlyTexture.STATE_LOADING;
            loadTexture(item);
        } else if (item.state == FlyTexture.STATE_LOADED) {
            if (item.bitmap != null) {
                int textureId = TextureUtils.createTexture(gl, item.bitmap);
                // A non-positive id counts as a failed upload.
                if (textureId > 0) {
                    item.textureId = textureId;
                    item.state = FlyTexture.STATE_READY;
                    texture = item;
                } else {
                    item.state = FlyTexture.STATE_FAILED;
                }
            } else {
                item.state = FlyTexture.STATE_FAILED;
            }
        } else if (item.state == FlyTexture.STATE_READY) {
            texture = item;
        } else if (item.state == FlyTexture.STATE_FAILED) {
            // A fly whose texture can't be had is never drawn, so FlyEffect drops it.
            finished = true;
        }
    }

    /**
     * Runs only once the texture is READY, because the frame grid comes from the bitmap size.
     * nextInt(9) has 5 even values out of 9, so about 5/9 of flies cross sideways and the rest
     * cross vertically.
     */
    public void computeTrajectory() {
        if (!initialized && texture != null && texture.bitmap != null
            && texture.state == FlyTexture.STATE_READY) {
            texWidth = texture.bitmap.getWidth();
            texHeight = texture.bitmap.getHeight();
            // the sprite sheet frames lie on the same 100 px grid that the frame offsets step
            columns = texWidth / FLY_SIZE;
            rows = texHeight / FLY_SIZE;
            // At 8 fps this is 125 ms, which replaces the 50 ms set in the constructor before any
            // frame steps.
            frameDelayMs = 1000 / fps;
            if (owner.random.nextInt(9) % 2 == 0) {
                // horizontal flight
                int centerYOffset = owner.screen.getHeight() / 6;
                // Keeps the start in the middle two thirds of the height: on a 1920 px screen, 320
                // + nextInt(1280) gives 320 to 1599.
                startY = centerYOffset + owner.random.nextInt(owner.screen.getHeight() - centerYOffset * 2);
                endY = owner.random.nextInt(owner.screen.getHeight());
                // draws a value that is not used
                owner.random.nextInt(9);
                // from left to right
                startX = -FLY_SIZE;
                endX = owner.screen.getWidth() + FLY_SIZE;
                // The slope in degrees from horizontal, made negative when startY is less than
                // endY: on a 1080 x 1920 screen, startY 200 and endY 600 give atan(400 / 1280) =
                // 17.4, then -17.4. startX - endX is the width plus 200, so it is never zero.
                angle = (float) Math.toDegrees(Math.atan(Math.abs(1.0
                                                                  * (startY - endY) / (startX - endX))));
                if (startX - endX > 0) {
                    if (startY - endY < 0) {
                        angle += -180.0f;
                    } else {
                        angle = -180.0f - angle;
                    }
                } else {
                    if (startY - endY < 0) {
                        angle = -angle;
                    }
                }
            } else {
                // from top to bottom / bottom to top
                int centerXOffset = owner.screen.getWidth() / 4;
                // Keeps the start in the middle half of the width: on a 1080 px screen, 270 +
                // nextInt(540) gives 270 to 809.
                startX = centerXOffset + owner.random.nextInt(owner.screen.getWidth() - centerXOffset * 2);
                endX = owner.random.nextInt(owner.screen.getWidth());
                if (owner.random.nextInt(9) % 2 == 0) {
                    // from top to bottom
                    startY = -FLY_SIZE;
                    endY = owner.screen.getHeight() + FLY_SIZE;
                } else {
                    // from bottom to top
                    startY = owner.screen.getHeight() + FLY_SIZE;
                    endY = -FLY_SIZE;
                }
                // Here the slope is taken from vertical and turned into an angle near 90 or -90:
                // going bottom to top on 1080 x 1920 with startX 300 and endX 700 gives atan(400 /
                // 2120) = 10.7, then 90 - 10.7 = 79.3.
                angle = (float) Math.toDegrees(Math.atan(Math.abs(1.0
                                                                  * (startX - endX) / (startY - endY))));
                if (startY - endY > 0) {
                    if (startX - endX < 0) {
                        angle = 90.0f - angle;
                    } else {
                        angle = 90.0f + angle;
                    }
                } else {
                    if (startX - endX < 0) {
                        angle += -90.0f;
                    } else {
                        angle = -90.0f - angle;
                    }
                }
            }
            initialized = true;
        }
    }

    public int getFrameOffsetX() {
        return frameColumn * FLY_SIZE;
    }

    public int getFrameOffsetY() {
        return frameRow * FLY_SIZE;
    }

    /**
     * Interpolates linearly by elapsed time; elapsed is a long, so the products do not overflow
     * int. With startX -100, endX 1180 and 2500 of 5000 ms gone, x = -100 + 1280 * 2500 / 5000 =
     * 540. Past durationMs the fly snaps to its end point and finishes.
     */
    private void updatePosition() {
        long elapsed = Math.abs(SystemClock.uptimeMillis() - startTime);
        if (elapsed > durationMs) {
            x = endX;
            y = endY;
            finished = true;
        } else {
            x = (int) (startX + (endX - startX) * elapsed / durationMs);
            y = (int) (startY + (endY - startY) * elapsed / durationMs);
        }
    }

    /**
     * The first call starts the clock at frame (0, 0). After that, each call at least frameDelayMs
     * after the last step advances one column, moving to the next row on wrap, so a 4 x 2 sheet
     * cycles through 8 frames. Position changes only on these steps.
     */
    private void updateFrame() {
        if (lastFrameTime <= 0) {
            lastFrameTime = SystemClock.uptimeMillis();
            startTime = lastFrameTime;
            frameColumn = 0;
            frameRow = 0;
            updatePosition();
        } else {
            long duration = Math.abs(SystemClock.uptimeMillis() - lastFrameTime);
            if (duration >= frameDelayMs) {
                frameColumn++;
                frameColumn %= columns;
                if (frameColumn == 0) {
                    frameRow++;
                }
                frameRow %= rows;
                lastFrameTime = SystemClock.uptimeMillis();
                updatePosition();
            }
        }
    }

    /**
     * Does nothing until the shared texture is ready, so a fly can stay in the list undrawn while
     * its texture loads. If the texture failed, the fly finishes undrawn.
     */
    public void draw(GL10 gl) {

        if (texture == null) {
            prepareTexture(gl);
        }

        if (texture != null && texture.state == FlyTexture.STATE_READY) {
            if (!initialized) {
                computeTrajectory();
            }
            updateFrame();

            // translate, rotate, scale
            gl.glPushMatrix();
            // resets translations and scaling
            gl.glLoadIdentity();

            // The rotation and scale below apply about the point this translation moves to, the
            // fly's centre on screen.
            float flyCenterX = x + FLY_SIZE / 2;
            float flyCenterY = y + FLY_SIZE / 2;
            gl.glTranslatef(owner.screen.toGlX(flyCenterX), owner.screen.toGlY(flyCenterY), owner.screen.getZ());
            gl.glRotatef(angle, 0, 0, 1);                         // rotation along z axis
            gl.glScalef(owner.scale, owner.scale, 1);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.textureId);

            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, owner.buffers.getVertexBuffer(FLY_SIZE, FLY_SIZE));

            // set up texture cropper
            FloatBuffer textureBuffer = owner.buffers.getTexCoordBuffer();
            fillTexCoords(textureBuffer);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);

            gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);

            gl.glPopMatrix();
        }
    }

    /**
     * Converts the current frame's pixel square to 0 to 1 texture coordinates, in the corner order
     * left-top, left-bottom, right-bottom, right-top. Column 1, row 0 of a 400 x 200 sheet gives x
     * 0.25 to 0.5 and y 0 to 0.5. texCoords is a scratch array on the owner that all flies share
     * in turn.
     */
    private void fillTexCoords(FloatBuffer textureBuffer) {
        int left = getFrameOffsetX();
        int right = left + FLY_SIZE;
        int top = getFrameOffsetY();
        int bottom = top + FLY_SIZE;

        owner.texCoords[0] = left * 1.0f / texWidth;     // x0
        owner.texCoords[1] = top * 1.0f / texHeight;     // y0
        owner.texCoords[2] = left * 1.0f / texWidth;     // x0
        owner.texCoords[3] = bottom * 1.0f / texHeight;  // y1
        owner.texCoords[4] = right * 1.0f / texWidth;    // x1
        owner.texCoords[5] = bottom * 1.0f / texHeight;  // y1
        owner.texCoords[6] = right * 1.0f / texWidth;    // x1
        owner.texCoords[7] = top * 1.0f / texHeight;     // y0

        textureBuffer.clear();
        textureBuffer.put(owner.texCoords);
        // Rewinds the buffer so GL reads the 8 values from the start.
        textureBuffer.position(0);
    }

    /**
     * angle is in degrees about the z axis; texWidth and texHeight are the bitmap size in pixels,
     * set by computeTrajectory.
     */
    float angle;
    int texWidth;
    int texHeight;
}
