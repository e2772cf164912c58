/*
 * Lays out title bar action items from left to right and sends every item's click to the one
 * listener given at construction.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Horizontal row of action items, each clicking through the given listener.
 */
public class ActionPanelBase extends LinearLayout {

    private View.OnClickListener listener;

    public ActionPanelBase(Context context, View.OnClickListener l) {
        super(context);
        this.listener = l;
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the items shown.
     */
    public void setItems(List<TitleBarActionItem> items) {
        // Old items go first, so an empty list clears the row; each new item gets the shared
        // listener.
        removeAllViews();
        for (TitleBarActionItem item : items) {
            item.setOnClickListener(listener);
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }
}
