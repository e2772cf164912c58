package com.galreria.framework;

/**
 * Lets a view under the finger decide on its own whether a window swipe may begin over it.
 */
public interface ChildSwipeGate {
    /**
     * Asked when a swipe may start over this view
     *
     * @return true to let the swipe start, false to keep it from starting
     */
    boolean canHandleSwipe();
}
