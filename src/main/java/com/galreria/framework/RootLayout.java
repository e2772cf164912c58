/*
 * The activity's top-level view: a full-size container for window stacks, with a full-size overlay
 * container drawn above it. addStack inserts stacks. setCurrentStack moves lifecycle calls and
 * visibility from the old current stack to a chosen child stack, covering both its root window and
 * its top window. Overlay views are moved into the overlay container from any earlier parent. On
 * each layout change it refreshes the shared ScreenMetrics and ScreenOffsets values.
 */
package com.galreria.framework;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galreria.util.ScreenMetrics;
import com.galreria.util.ScreenOffsets;

final class RootLayout extends FrameLayout {
    /**
     * Shared by all instances and refilled by getMetrics on each layout change; only density is
     * read from it.
     */
    private static final DisplayMetrics displayMetrics = new DisplayMetrics();

    private InterceptFrameLayout stackContainer;
    private FrameLayout overlayContainer;

    private WindowStackLayout currentStack;

    private FrameLayout.LayoutParams matchParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public RootLayout(Context context) {
        super(context);

        stackContainer = new InterceptFrameLayout(context);
        // The stack container is added first, so the overlay container added next draws above
        // every stack.
        addView(stackContainer, matchParams);

        overlayContainer = new FrameLayout(context);
        matchParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(overlayContainer, matchParams);
    }

    /**
     * A stack added with makeCurrent true becomes current at once; otherwise it is added hidden and
     * waits for setCurrentStack.
     */
    void addStack(WindowStackLayout stackLayout, int index, boolean makeCurrent) {
        // The root window gets lifecycle code 14 before its stack enters the container, whether or
        // not the stack becomes current.
        stackLayout.getRootWindow().dispatchLifecycle(14);
        if (makeCurrent) {
            stackContainer.addView(stackLayout, index);
            setCurrentStack(stackLayout);
        } else {
            stackLayout.setVisibility(INVISIBLE);
            stackContainer.addView(stackLayout, index);
        }
    }

    /**
     * Acts only when stackLayout is a child of the stack container. The old current stack's root
     * and top windows stop their view animations and get code 11, then the new stack's root and
     * top get code 8. The top is skipped when it is the root, so no window gets a code twice.
     * Reselecting the current stack sends it 11 and then 8.
     */
    void setCurrentStack(WindowStackLayout stackLayout) {
        int childCount = stackContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (stackLayout == stackContainer.getChildAt(i)) {
                if (currentStack != null) {
                    currentStack.getRootWindow().clearAnimation();
                    currentStack.getRootWindow().dispatchLifecycle(11);

                    if (currentStack.getStackTopWindow() != currentStack.getRootWindow()) {
                        currentStack.getStackTopWindow().clearAnimation();
                        currentStack.getStackTopWindow().dispatchLifecycle(11);
                    }
                }

                currentStack = stackLayout;
                currentStack.getRootWindow().dispatchLifecycle(8);

                if (currentStack.getRootWindow() != currentStack.getStackTopWindow()) {
                    currentStack.getStackTopWindow().dispatchLifecycle(8);
                }

                currentStack.setVisibility(VISIBLE);
            }
        }

        // This pass runs even when stackLayout is not a child, and then it hides every stack.
        for (int i = 0; i < childCount; i++) {
            View child = stackContainer.getChildAt(i);
            if (child != null && stackLayout != child) {
                child.setVisibility(INVISIBLE);
            }
        }
    }

    WindowStackLayout getCurrentStack() {
        return currentStack;
    }

    void addOverlayView(View view) {
        if (view != null) {
            // A View can have only one parent, and ViewGroup.addView throws when it already has
            // one, so the view is detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            overlayContainer.addView(view);
        }
    }

    void removeOverlayView(View view) {
        if (view != null && view.getParent() != null) {
            // A view that belongs to some other parent is left where it is.
            if (view.getParent() == overlayContainer) {
                overlayContainer.removeView(view);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Recomputed only when the bounds change. The context must be an Activity for the cast.
        // For example, a display 1920 pixels high with this layout 1800 high gives a bottomOffset
        // of 120.
        if (changed) {
            Activity activity = (Activity) getContext();
            Display display = activity.getWindowManager().getDefaultDisplay();
            ScreenMetrics.screenWidth = display.getWidth();
            ScreenMetrics.screenHeight = display.getHeight();
            ScreenMetrics.contentWidth = r - l;
            ScreenMetrics.contentHeight = b - t;
            display.getMetrics(displayMetrics);
            ScreenMetrics.density = displayMetrics.density;

            // Screen height not covered by this layout
            ScreenOffsets.bottomOffset =
                    (ScreenMetrics.screenHeight - ScreenMetrics.contentHeight);
        }
    }
}
