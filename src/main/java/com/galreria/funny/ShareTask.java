/*
 * Runnable that hands the path stored in the shared ConfigHolder to FunnyController.shareApp; an
 * empty path gives a text-only share.
 */
package com.galreria.funny;

import com.galreria.util.ConfigHolder;

class ShareTask implements Runnable {

    final FunnyController controller;
    final ConfigHolder result;

    ShareTask(FunnyController controller, ConfigHolder result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void run() {
        controller.shareApp(result.value);
    }
}
