/*
 * Lays its children side by side, each measured to the pager's full size, and scrolls horizontally
 * between them. A touch becomes a drag once it passes the touch slop; on release a target tab is
 * picked from the scroll position and fling velocity, and snapToTab either jumps there or starts
 * the Scroller, which run() steps every animation frame. The listener hears each scroll step, each
 * tab change and the end of a settle, and its handlesTouch() turns all dragging off. The settling
 * flag ties a settle to at most one onScrollFinished.
 */
package com.galreria.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager whose children are its pages, each as wide as the pager. A drag moves the
 * pages; on release they settle on the nearest tab, or on the neighbouring one in the direction
 * of a fling.
 */
public class TabPager extends ViewGroup implements Runnable {

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private TabPagerListener listener;

	private int currentTab = 0;
	private int touchSlop;
	private int minFlingVelocity;
	private float downX;
	private float lastX;
	private boolean beingDragged = false;
	/**
	 * Set by snapToTab and cleared by finishScroll or startDrag, so a settle cut short by a new
	 * drag reports no onScrollFinished.
	 */
	private boolean settling = false;

	public TabPager(Context context) {
		super(context);
		scroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
	}

	public void setListener(TabPagerListener listener) {
		this.listener = listener;
	}

	public int getCurrentTabIndex() {
		return currentTab;
	}

	public boolean isBeingDragged() {
		return beingDragged;
	}

	/**
	 * Moves to the given tab, sliding there when animate is true, jumping otherwise.
	 */
	public void snapToTab(int index, boolean animate) {
		// Clamps to the child range: with 3 children, -1 becomes 0 and 5 becomes 2; with no
		// children it becomes 0.
		index = Math.max(0, Math.min(index, getChildCount() - 1));
		if (index != currentTab) {
			int old = currentTab;
			currentTab = index;
			if (listener != null) {
				listener.onTabChanged(old, index);
			}
		}
		// Distance from the current scroll to the tab's left edge: width 400, tab 2, scroll 650
		// gives dx 150.
		int dx = index * getWidth() - getScrollX();
		// Stops any running settle and drops a queued frame so two run() chains never drive the
		// scroller at once.
		scroller.forceFinished(true);
		removeCallbacks(this);
		settling = true;
		if (animate) {
			scroller.startScroll(getScrollX(), 0, dx, 0, 300);
			postOnAnimation(this);
		} else {
			// The jump ends at once, and because settling was just set, finishScroll still reports
			// it.
			scrollTo(index * getWidth(), 0);
			finishScroll();
		}
	}

	private void finishScroll() {
		if (settling) {
			settling = false;
			if (listener != null) {
				listener.onScrollFinished(getScrollX(), currentTab);
			}
		}
	}

	/**
	 * One step of a settle, run on every animation frame until the scroller ends.
	 */
	@Override
	public void run() {
		// Returns false once the 300 ms have passed or after forceFinished, which ends the frame
		// chain with one report.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postOnAnimation(this);
		} else {
			finishScroll();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			// dx is this step's change, positive when moving toward higher tab indexes.
			listener.onScroll(l, l - oldl);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Only on a size change with no settle running, the scroll is re-aligned so a new width
		// leaves no page half shown: width 400 to 500 at tab 1 scrolls to 500.
		if (changed && scroller.isFinished()) {
			scrollTo(currentTab * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (listener != null && listener.handlesTouch()) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// Past the slop, returning true takes the rest of the gesture away from the child
				// under the finger.
				if (Math.abs(ev.getX() - downX) > touchSlop) {
					startDrag(ev.getX());
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				beingDragged = false;
				break;
		}
		return beingDragged;
	}

	/**
	 * lastX is reset to the current x so the first drag step does not jump by the slop distance.
	 */
	private void startDrag(float x) {
		beingDragged = true;
		lastX = x;
		scroller.forceFinished(true);
		removeCallbacks(this);
		settling = false;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (listener != null && listener.handlesTouch()) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				// When no child took the down event, moves arrive here directly and the drag must
				// be started here too.
				if (!beingDragged && Math.abs(ev.getX() - downX) > touchSlop) {
					startDrag(ev.getX());
				}
				if (beingDragged) {
					// Moving the finger left raises the scroll; 3 pages of 400 give maxX 800, so
					// scroll 780 dragged 50 px left clamps to 800.
					int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
					int x = getScrollX() + (int) (lastX - ev.getX());
					scrollTo(Math.max(0, Math.min(x, maxX)), 0);
					lastX = ev.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (beingDragged) {
					velocityTracker.computeCurrentVelocity(1000);
					float velocity = velocityTracker.getXVelocity();
					// Rounds to the nearest page: scroll 650, width 400 gives (650 + 200) / 400 =
					// 2; width 0 keeps the current tab and avoids dividing by zero.
					int target = getWidth() > 0 ? (getScrollX() + getWidth() / 2) / getWidth() : currentTab;
					// A rightward fling goes back one tab and a leftward one goes forward, but
					// only when rounding has not already moved that way: tab 1, scroll 420 and a
					// fast rightward fling gives 0.
					if (velocity > minFlingVelocity && target >= currentTab) {
						target = currentTab - 1;
					} else if (velocity < -minFlingVelocity && target <= currentTab) {
						target = currentTab + 1;
					}
					snapToTab(target, true);
				}
				beingDragged = false;
				velocityTracker.recycle();
				velocityTracker = null;
				break;
		}
		// Consuming every event, the down included, keeps the rest of the gesture coming here.
		return true;
	}
}
