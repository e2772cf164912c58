/*
 * Holds one stack of windows both as FrameLayout children and in a java.util.Stack whose bottom is
 * the root window. A push adds the new window as a child. Either at once or after an animation, it
 * then hides or removes the window beneath and sends lifecycle codes, and a pop reverses this.
 * Animated paths update the stack right away, while finishPush or finishPop, reached from the
 * animation callbacks, completes the view and lifecycle changes for the other window.
 */
package com.galreria.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.galreria.util.DeviceUtils;
import com.galreria.util.ScreenMetrics;

import java.util.Stack;

public class WindowStackLayout extends FrameLayout {
    private Stack<Window> windowStack;
    private Window rootWindow;
    /**
     * True only while dispatchDraw is drawing the children.
     */
    private boolean dispatching;

    public WindowStackLayout(Context context, Window root) {
        super(context);

        windowStack = new Stack<Window>();
        dispatching = false;

        rootWindow = root;
        addView(rootWindow);
        windowStack.push(rootWindow);
    }

    Window getRootWindow() {
        return rootWindow;
    }

    Window getStackTopWindow() {
        // The constructor pushes the root, so the stack starts non-empty.
        return windowStack.peek();
    }

    /**
     * Searches from the top down to index 1, so the root, with nothing below it, and unknown
     * windows give null. For example, in [root, A, B], B gives A.
     */
    Window getWindowBelow(Window w) {
        int size = windowStack.size();
        for (int i = size - 1; i > 0; i--) {
            if (windowStack.get(i) == w) {
                return windowStack.get(i - 1);
            }
        }

        return null;
    }

    void pushWindow(Window window, boolean animate) {
        Window previous = null;

        // Launch modes 1 and 2 skip a push onto a top window of the same class;
        // mode 2 also drops an earlier window of that class from the stack
        int launchMode = window.getLaunchMode();
        // Mode 2 removes only the first match found from the bottom, so any later duplicates
        // remain; the root window is never removed, and a removed window gets its leaving
        // lifecycle.
        if (launchMode == 1 || launchMode == 2) {
            previous = windowStack.peek();
            if (window.getClass().equals(previous.getClass())) {
                return;
            }

            if (launchMode == 2) {
                for (Window w : windowStack) {
                    if (w != rootWindow && w.getClass().equals(window.getClass())) {
                        w.dispatchLifecycle(3);
                        windowStack.remove(w);
                        removeView(w);
                        w.dispatchLifecycle(13);
                        w.dispatchLifecycle(4);
                        break;
                    }
                }
            }
        }

        // A window that already has a parent, including one already in this stack, is not pushed.
        if (window.getParent() != null) {
            return;
        }

        boolean replace = window.replacesPrevious();

        // A replacing window pops the old top now; its view is removed either below or in
        // finishPush.
        if (replace) {
            previous = windowStack.pop();
        } else {
            previous = windowStack.peek();
        }

        // Made visible in case it was left INVISIBLE or GONE earlier.
        window.setVisibility(VISIBLE);

        addView(window);

        if (animate) {
            // Animated pushes send codes 0 and 12 now; code 1 and the covered window's changes
            // wait for finishPush.
            window.dispatchLifecycle(0);
            windowStack.push(window);
            window.dispatchLifecycle(12);
            animatePush(window, previous);
        } else {
            if (replace) {
                // The replaced window gets 3, leaves the view tree, then gets 13 and 4.
                previous.dispatchLifecycle(3);
                removeView(previous);
                previous.dispatchLifecycle(13);
                previous.dispatchLifecycle(4);
            } else {
                previous.dispatchLifecycle(5);
                previous.setVisibility(INVISIBLE);
                // GONE takes the covered window out of layout; SwipeHelper then measures it itself
                // before drawing it behind a swipe.
                if (window.hidesBelow()) {
                    previous.setVisibility(GONE);
                }
            }

            window.dispatchLifecycle(0);
            windowStack.push(window);
            window.dispatchLifecycle(12);
            window.dispatchLifecycle(1);
        }
    }

    void popWindow(boolean animate) {
        // With a single window, the root, nothing is popped. For example, popping [root, A]
        // reveals the root.
        if (windowStack.size() > 1) {
            Window window = windowStack.pop();
            Window previous = windowStack.peek();
            if (window != rootWindow && window != null) {
                previous.setVisibility(VISIBLE);

                if (animate) {
                    // An animated pop sends only code 3 now; removal, codes 13 and 4, and the
                    // revealed window's code 2 wait for finishPop.
                    window.dispatchLifecycle(3);
                    animatePop(window, previous);
                } else {
                    window.dispatchLifecycle(3);
                    previous.dispatchLifecycle(2);
                    removeView(window);
                    window.dispatchLifecycle(13);
                    window.dispatchLifecycle(4);
                    DeviceUtils.refresh();
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        dispatching = true;
        super.dispatchDraw(canvas);
        dispatching = false;
    }

    // Animation
    private void animatePush(final Window window, final Window previous) {
        // A custom Animation from the window is used first. The default slide starts at 80% of the
        // width, for example 864 on a 1080-wide stack, and eases to 0 over 300ms on a hardware
        // layer that PushEndRunnable clears.
        Animation anim = window.getPushAnimation();
        if (anim != null) {
            anim.setAnimationListener(new PushAnimationListener(this, window, previous));
            window.startAnimation(anim);

        } else {
            ViewPropertyAnimator propertyAnimator = window.animate();
            window.setTranslationX(this.getWidth() * 0.8f);
            propertyAnimator.translationX(0f);
            propertyAnimator.setDuration(300);
            propertyAnimator.setInterpolator(new DecelerateInterpolator());
            propertyAnimator.setListener(new PushAnimatorListener(this, window, previous));

            ScreenMetrics.setLayer(window, View.LAYER_TYPE_HARDWARE);
            ScreenMetrics.prepareForAnimation(window);
            propertyAnimator.start();
        }
    }

    private void animatePop(final Window window, final Window previous) {
        Animation anim = window.getPopAnimation();
        if (anim != null) {
            anim.setAnimationListener(new PopAnimationListener(this, window, previous));
            window.startAnimation(anim);

        } else {
            ViewPropertyAnimator propertyAnimator = window.animate();
            window.setTranslationX(0f);
            // The default pop slides the window by the full width, off the right edge, over 300ms.
            propertyAnimator.translationX(this.getWidth());
            propertyAnimator.setDuration(300);
            propertyAnimator.setInterpolator(new DecelerateInterpolator());
            propertyAnimator.setListener(new PopAnimatorListener(this, window, previous));

            ScreenMetrics.setLayer(window, View.LAYER_TYPE_HARDWARE);
            ScreenMetrics.prepareForAnimation(window);
            propertyAnimator.start();
        }
    }

    /**
     * Completes a push once its animation has ended
     */
    final void finishPush(final Window window, final Window previous) {
        if (window != null && previous != null) {
            if (window.replacesPrevious()) {
                previous.dispatchLifecycle(3);
                removeView(previous);
                windowStack.remove(previous);
                previous.dispatchLifecycle(13);
                previous.dispatchLifecycle(4);
            } else {
                previous.dispatchLifecycle(5);
                previous.setVisibility(INVISIBLE);
                if (window.hidesBelow()) {
                    previous.setVisibility(GONE);
                }
            }

            window.dispatchLifecycle(1);
        }
    }

    /**
     * Removes the popped view, resumes and shows the revealed window with code 2, then sends the
     * popped window 13 and 4. DeviceUtils.refresh runs even when an argument is null.
     */
    final void finishPop(final Window window, final Window previous) {
        if (window != null && previous != null) {
            removeView(window);
            previous.dispatchLifecycle(2);
            previous.setVisibility(VISIBLE);

            window.dispatchLifecycle(13);
            window.dispatchLifecycle(4);
        }

        DeviceUtils.refresh();
    }
}
