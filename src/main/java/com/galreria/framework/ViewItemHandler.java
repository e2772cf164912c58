package com.galreria.framework;

import android.view.KeyEvent;
import android.view.View;

/**
 * Callback interface for item-level UI events on a Window.
 */
public interface ViewItemHandler extends UiCallback {

    /**
     * Returns true when the key event was consumed.
     */
    public boolean handleItemKey(final Window item, final int key, final KeyEvent event);

    public void onItemToggled(final Window item, final boolean expanded);

    public void onSelectionChanged(final Window item, final int selected);

    /**
     * Returns the view to use in place of the one passed in.
     */
    public View decorateView(final View view);
}
