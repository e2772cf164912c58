/*
 * Links TabPager scroll callbacks to AppBannerView's timer: a user drag sets scrolling and cancels
 * the pending auto scroll, and when that scroll finishes the timer restarts and the flag clears.
 */
package com.galreria.apprec;

import com.galreria.widget.TabPagerListener;

class PagerListener implements TabPagerListener {

    final AppBannerView owner;

    PagerListener(AppBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(int x, int dx) {
        // Only a drag sets the flag, so snaps made by AutoScrollTask leave the timer running.
        if (!owner.scrolling) {
            owner.scrolling = owner.pager.isBeingDragged();
        }
        if (owner.scrolling) {
            owner.stopAutoScroll();
        }
    }

    @Override
    public void onScrollFinished(int x, int tab) {
        if (owner.scrolling) {
            owner.startAutoScroll();
        }
        owner.scrolling = false;
    }

    @Override
    public boolean handlesTouch() {
        return false;
    }

    @Override
    public void onTabChanged(int oldTab, int newTab) {
    }
}
