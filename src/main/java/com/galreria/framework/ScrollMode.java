/*
 * SCROLL_WINDOW scrolls the content during a swipe; SHOW_INDICATOR only records indicatorOffset.
 */
package com.galreria.framework;

enum ScrollMode {
    SCROLL_WINDOW,
    SHOW_INDICATOR,
}
