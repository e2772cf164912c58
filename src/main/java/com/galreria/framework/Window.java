package com.galreria.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.galreria.framework.ui.GravityLayout;
import com.galreria.framework.ui.GravityLayoutParams;

/**
 * A page shown in a WindowStackLayout. Its views live in the base layer; key events go to the
 * callback, and a right swipe (through SwipeHelper) dismisses it while swiping is enabled.
 */
public class Window extends FrameLayout implements WindowListener {
    /**
     * When false, BACK is consumed without popping any window.
     */
    public static boolean backKeyEnabled = true;

    protected ViewItemHandler callback;
    private GravityLayout baseLayer;
    private SwipeHelper swipeHelper;

    public Window(Context context, ViewItemHandler callback, LayerMode mode, boolean enableSwipe) {
        super(context);
        // Set before setEnableSwipeGesture, which hands it to SwipeHelper.
        this.callback = callback;

        // ONLY_USE_BASE_LAYER: the base layer is the only layer, filling the window.
        baseLayer = new GravityLayout(context);
        addView(baseLayer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setEnableSwipeGesture(enableSwipe);
    }

    public GravityLayout getBaseLayer() {
        return baseLayer;
    }

    /**
     * Params for a view filling the base layer below its top area.
     */
    public GravityLayoutParams getBaseLayerLP() {
        return new GravityLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Turning swipe off drops the helper and its state. Turning it on again builds a new helper
     * with the current callback.
     */
    public void setEnableSwipeGesture(boolean enable) {
        if (enable) {
            if (swipeHelper == null) {
                swipeHelper = new SwipeHelper(this, callback);
            }
        } else {
            swipeHelper = null;
        }
    }

    /**
     * Passes the number on unchecked.
     */
    public void dispatchLifecycle(int state) {
        onWindowStateChange(state);
    }

    /**
     * Lifecycle numbers as WindowStackLayout, RootLayout and WindowController send them, e.g. 0
     * before a push, 12 pushed, 1 shown, 2 foreground or revealed, 5 background or covered, 3
     * leaving, 13 removed, 4 gone.
     */
    protected void onWindowStateChange(int state) {
    }

    /**
     * 0 is a plain push; 1 and 2 skip a push onto a window of the same class (see
     * WindowStackLayout.pushWindow).
     */
    public int getLaunchMode() {
        return 0;
    }

    /**
     * Null means the default slide-in.
     */
    public Animation getPushAnimation() {
        return null;
    }

    /**
     * Null means the default slide-out.
     */
    public Animation getPopAnimation() {
        return null;
    }

    /**
     * True makes the covered window GONE instead of INVISIBLE.
     */
    public boolean hidesBelow() {
        return false;
    }

    /**
     * True removes the window below once this one is pushed.
     */
    public boolean replacesPrevious() {
        return false;
    }

    /**
     * Draws the window into the bitmap, or into a new one of the window's size when it is null;
     * null while the window has no size.
     */
    public Bitmap captureScreenshot(Bitmap bitmap) {
        // Before layout, width and height are 0, and createBitmap rejects a zero size.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        // A passed bitmap's size is not checked, so drawing is clipped to it.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onEvent(AppEvent e) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The callback sees every key first, BACK included, and returning true keeps it from the
        // view tree.
        if (callback.handleItemKey(this, event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // Swipe gesture
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once this returns true, the child views lose the rest of the gesture.
        if (swipeHelper != null && swipeHelper.interceptTouchEvent(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With swipe on, the helper's answer is final and FrameLayout's own handling is skipped.
        if (swipeHelper != null) {
            return swipeHelper.handleTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Called during drawing. This drives the helper's scroll so that a released swipe settles.
        if (swipeHelper != null) {
            swipeHelper.computeScroll();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (swipeHelper != null) {
            // Scroll offsets become the swipe progress.
            swipeHelper.updateProgress(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (swipeHelper != null) {
            // Lets the helper adapt to the new size.
            swipeHelper.onLayoutChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The window below and its shadow go into the strip the swipe has uncovered.
        if (swipeHelper != null) {
            // Drawn before the children, so the window's own content paints over it.
            swipeHelper.drawShadow(canvas, null);
        }
        super.dispatchDraw(canvas);
    }
}
