/*
 * Keeps the list of live flies for a GL effect, adds one at a rate set by a preference, and each
 * frame draws every fly or drops it. Each Fly reads the package-private fields here for its
 * texture cache, random source, screen mapping, scale and scratch buffers.
 */
package com.galreria.funny.flyeffect;

import android.content.Context;
import android.os.SystemClock;

import com.galreria.funny.AdAdapter;
import com.galreria.funny.FlyTexture;
import com.galreria.funny.FunnyPrefs;
import com.galreria.funny.fly.R;
import com.galreria.gl.AdRequest;
import com.galreria.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a stream of animated flies. Settings updates and the clearing of the fly lists take the
 * shared static lock, so they cannot interleave with a frame being drawn.
 */
public class FlyEffect extends AdAdapter {

    /**
     * Fly type ids 2 to 4 map to texture asset paths, and typeIds lists the same ids for a random
     * choice.
     */
    private HashMap<Integer, String> texturePaths = new HashMap<Integer, String>(3);
    private ArrayList<Integer> typeIds = new ArrayList<Integer>(3);
    /**
     * Shared by path across flies, so each texture is loaded and uploaded once.
     */
    HashMap<String, FlyTexture> textureCache = new HashMap<String, FlyTexture>();
    private ArrayList<Fly> flies = new ArrayList<Fly>();
    private static final Object lock = new Object();
    private int spawnType;
    private int speed;
    Random random = new Random();
    float scale = 1.0f;
    private long lastSpawnTime;

    @Override
    public void clearCaches() {
        super.clearCaches();
        synchronized (lock) {
            texturePaths.clear();
            typeIds.clear();
            textureCache.clear();
            flies.clear();
        }
    }

    @Override
    public void updateSpeed() {
        synchronized (lock) {
            speed = FunnyPrefs.getShowItemNum(context);
        }
    }

    @Override
    public void updateSpawnType() {
        synchronized (lock) {
            spawnType = FunnyPrefs.getShowItemType(context);
        }
    }

    public FlyEffect(Context context, AdRequest adRequest) {
        super(context, adRequest);
        // Scales the 100 px sprite to the configured item width: a 150 px width gives 1.5.
        scale = 1f * ResourceUtils.getDimension(R.dimen.funny_item_width) / Fly.FLY_SIZE;

        texturePaths.put(2, "funny/fly_green.png");
        typeIds.add(2);

        texturePaths.put(3, "funny/fly_blue.png");
        typeIds.add(3);

        texturePaths.put(4, "funny/fly_normal.png");
        typeIds.add(4);

        spawnType = FunnyPrefs.getShowItemType(context);
        speed = FunnyPrefs.getShowItemNum(context);
    }

    private void spawnFly() {
        boolean first = false;
        if (lastSpawnTime <= 0) {
            lastSpawnTime = SystemClock.uptimeMillis();
            first = true;
        }
        long duration = Math.abs(SystemClock.uptimeMillis() - this.lastSpawnTime);
        // speed must be positive; at speed 5 a fly spawns every 1000 ms. The first call spawns at
        // once.
        if (duration >= 5000 / speed || first) {
            Fly fly = new Fly(this);
            int type = spawnType;
            // type 1 picks one of the fly textures at random
            if (spawnType == 1) {
                type = typeIds.get(random.nextInt(typeIds.size()));
            }
            fly.texturePath = texturePaths.get(type);
            flies.add(fly);
            lastSpawnTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void drawFlies(GL10 gl) {
        synchronized (lock) {
            spawnFly();
            // Looping over a copy lets finished flies be removed from the real list during the
            // loop; a fly that finishes while drawing is removed on the next frame.
            for (Fly fly : (ArrayList<Fly>) flies.clone()) {
                if (!fly.finished) {
                    fly.draw(gl);
                } else {
                    flies.remove(fly);
                }
            }
        }
    }
}
