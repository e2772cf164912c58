/*
 * Background half of AppItemView's image load: decodes the item's bannerPath at the given width
 * and height into the owner's bitmap field, which ImageApplyTask then reads.
 */
package com.galreria.apprec;

import com.galreria.util.BitmapLoader;

class BitmapLoadTask implements Runnable {

    final AppItemView owner;

    final AppRecItem app;

    final int width;

    final int height;

    BitmapLoadTask(AppItemView owner, AppRecItem app, int width, int height) {
        this.owner = owner;
        this.app = app;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        owner.bitmap = BitmapLoader.loadBitmap(app.bannerPath, width, height);
    }
}
