/*
 * Runnable that saves the captured bitmap with DeviceUtils.saveBitmap and stores the returned path
 * in the shared ConfigHolder, where ShareTask reads it.
 */
package com.galreria.funny;

import android.graphics.Bitmap;

import com.galreria.util.ConfigHolder;
import com.galreria.util.DeviceUtils;

class ScreenshotTask implements Runnable {

    final FunnyController controller;
    final ConfigHolder result;
    final Bitmap shot;

    ScreenshotTask(FunnyController controller, ConfigHolder result, Bitmap shot) {
        this.controller = controller;
        this.result = result;
        this.shot = shot;
    }

    @Override
    public void run() {
        result.value = DeviceUtils.saveBitmap(shot);
    }
}
