/*
 * Shows recommended items as pages of itemWidth by itemHeight in a TabPager and moves one page
 * forward every four seconds. setupBannerView builds one AppItemView with an ItemClickListener per
 * item, copies the list into apps and starts the timer. AutoScrollTask reads apps and pager, snaps
 * to the next page and reposts itself through startAutoScroll. The paused flag is shared with
 * AutoScrollTask, and the scrolling flag with PagerListener, which stops the timer while the user
 * drags and restarts it when the scroll settles. Attach and detach set paused and the
 * FOREGROUND_CHANGED registration, and foreground events start or stop the timer.
 */
package com.galreria.apprec;

import android.content.Context;
import android.widget.FrameLayout;

import com.galreria.framework.AppEvent;
import com.galreria.framework.DimenResources;
import com.galreria.framework.EventDispatcher;
import com.galreria.framework.WindowListener;
import com.galreria.framework.adapter.AdapterType;
import com.galreria.util.ResourceUtils;
import com.galreria.util.ScreenMetrics;
import com.galreria.widget.TabPager;

import java.util.ArrayList;

public class AppBannerView extends FrameLayout implements WindowListener {

    TabPager pager;

    /**
     * Copy of the last non-empty list given to setupBannerView; AutoScrollTask uses its size as
     * the page count.
     */
    ArrayList<AppRecItem> apps = new ArrayList<>();

    /**
     * When set, ItemClickListener hands clicks to it instead of acting on the item itself.
     */
    AppRecListener listener;

    private int itemWidth;

    private int itemHeight;

    /**
     * Set on detach and cleared on attach. While it is set, startAutoScroll posts nothing and a
     * pending AutoScrollTask stops instead of advancing.
     */
    boolean paused = false;

    /**
     * True while a user drag is under way; PagerListener sets it from the pager's drag state and
     * clears it when the scroll finishes.
     */
    boolean scrolling = false;

    /**
     * Defaults to the screen width and the item-height dimension resource.
     */
    public AppBannerView(Context context) {
        this(context, ScreenMetrics.screenWidth,
                ResourceUtils.getDimension(DimenResources.apprecommend_item_height));
    }

    public AppBannerView(Context context, int itemWidth, int itemHeight) {
        super(context);
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                this.itemWidth, this.itemHeight);
        pager = new TabPager(this.getContext());
        pager.setListener(new PagerListener(this));
        addView(pager, layoutParams);
        paused = false;
    }

    public void setAppRecListener(AppRecListener l) {
        listener = l;
    }

    /**
     * A null or empty list returns early and leaves the current pages, list and timer as they
     * were. Pages are rebuilt in list order before apps is replaced, so page index i and apps
     * index i refer to the same item.
     */
    public void setupBannerView(ArrayList<AppRecItem> apps) {
        if (apps == null || apps.size() == 0) {
            return;
        }
        pager.removeAllViewsInLayout();
        for (int i = 0; i < apps.size(); i++) {
            AppRecItem item = apps.get(i);
            AppItemView itemView = new AppItemView(this, this.getContext());
            itemView.bind(item, this.itemWidth, this.itemHeight);
            itemView.setOnClickListener(new ItemClickListener(this, item));
            pager.addView(itemView);
        }

        this.apps.clear();
        this.apps.addAll(apps);
        startAutoScroll();
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * A single task instance, so removeCallbacks in stopAutoScroll can find and cancel whatever
     * startAutoScroll posted.
     */
    private Runnable scrollRunnable = new AutoScrollTask(this);

    final void startAutoScroll() {
        if (!paused) {
            // Cancels any pending run first, so repeated calls leave exactly one scroll pending
            // instead of stacking them.
            stopAutoScroll();
            this.postDelayed(scrollRunnable, 4000);
        }
    }

    final void stopAutoScroll() {
        this.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A banner attached again after a detach scrolls on.
        paused = false;
        startAutoScroll();
        EventDispatcher.getInstance().register(this,
                AdapterType.FOREGROUND_CHANGED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        paused = true;
        this.stopAutoScroll();
        EventDispatcher.getInstance().unregister(this,
                AdapterType.FOREGROUND_CHANGED);
    }

    /**
     * Data that is not a Boolean is ignored; true restarts the timer, which still does nothing
     * while paused, and false cancels it.
     */
    @Override
    public void onEvent(AppEvent e) {
        if (e.type == AdapterType.FOREGROUND_CHANGED) {
            if (e.data instanceof Boolean) {
                if ((Boolean) e.data) {
                    startAutoScroll();
                } else {
                    stopAutoScroll();
                }
            }
        }
    }
}
