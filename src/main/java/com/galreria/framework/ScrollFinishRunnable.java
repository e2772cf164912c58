/*
 * Posted by SwipeHelper.finishSettle after a slide-out. It asks the callback to close the content
 * view, which must be a Window, and passes whether the mode is SHOW_INDICATOR.
 */
package com.galreria.framework;

class ScrollFinishRunnable implements Runnable {
    final SwipeHelper swipeHelper;

    ScrollFinishRunnable(SwipeHelper swipeHelper) {
        this.swipeHelper = swipeHelper;
    }

    @Override
    public void run() {
        swipeHelper.callback.closeWindow((Window) swipeHelper.contentView, swipeHelper.scrollMode == ScrollMode.SHOW_INDICATOR);
    }
}
