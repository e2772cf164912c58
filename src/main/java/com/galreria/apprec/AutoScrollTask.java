/*
 * Timer step for AppBannerView: moves the pager one page forward, wrapping from the last page to
 * the first (with 3 pages, index 2 goes to 0), then reposts itself.
 */
package com.galreria.apprec;

class AutoScrollTask implements Runnable {

    final AppBannerView owner;

    AutoScrollTask(AppBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.paused) {
            owner.stopAutoScroll();
        } else {
            // With no apps the task does not repost, so the cycle ends until startAutoScroll is
            // called again.
            if (!owner.apps.isEmpty()) {
                int cur = owner.pager.getCurrentTabIndex();
                int pageCount=owner.apps.size();
                // wrap around to the first page after the last one
                if (cur == (pageCount - 1)) {
                    cur = 0;
                } else {
                    cur++;
                }
                if (cur < pageCount) {
                    owner.pager.snapToTab(cur, cur != 0);
                }
                owner.startAutoScroll();
            }
        }
    }
}
