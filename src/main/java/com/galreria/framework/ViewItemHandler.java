/*
 * Declares callbacks, beyond those of UiCallback, for a Window item to pass key events, ask to
 * close with or without animation, report a new selected value, and find the view below another.
 */
package com.galreria.framework;

import android.view.KeyEvent;
import android.view.View;

public interface ViewItemHandler extends UiCallback {

    public boolean handleItemKey(final Window item, final int key, final KeyEvent event);

    public void closeWindow(final Window item, final boolean animate);

    public void onSelectionChanged(final Window item, final int selected);

    /**
     * Returns the view below the given one, or null.
     */
    public View getViewBelow(final View view);
}
