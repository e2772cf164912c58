/*
 * Second step of AppItemView's load: shows the loaded bitmap, and leaves the old image in place if
 * none loaded.
 */
package com.galreria.apprec;

class ImageApplyTask implements Runnable {

    final AppItemView owner;

    ImageApplyTask(AppItemView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.bitmap != null) {
            owner.imageView.setImageBitmap(owner.bitmap);
        }
    }
}
