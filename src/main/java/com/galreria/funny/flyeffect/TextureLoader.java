/*
 * Loads a fly's bitmap from its asset path away from the drawing call and marks the shared cache
 * entry LOADED or FAILED for a later draw to act on.
 */
package com.galreria.funny.flyeffect;

import android.graphics.Bitmap;

import com.galreria.funny.AssetLoader;
import com.galreria.funny.FlyTexture;

class TextureLoader implements Runnable {
    final Fly fly;                                 // supplies the texture path
    final FlyTexture texture;   // the fly texture to be stored

    TextureLoader(Fly fly, FlyTexture texture) {
        this.fly = fly;
        this.texture = texture;
    }

    @Override
    public void run() {
        Bitmap bmp = AssetLoader.loadBitmap(fly.owner.context, fly.texturePath, true);
        if (bmp != null) {
            // The bitmap is stored before the state, so a reader that sees LOADED also finds the
            // bitmap.
            texture.bitmap = bmp;
            texture.state = FlyTexture.STATE_LOADED;
        } else {
            texture.state = FlyTexture.STATE_FAILED;
        }
    }
}
