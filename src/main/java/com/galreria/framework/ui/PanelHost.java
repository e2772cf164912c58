package com.galreria.framework.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Horizontal bar whose panel of action items sits at its right end; a click on an item reports
 * the item's id to the callback.
 */
public abstract class PanelHost extends LinearLayout implements View.OnClickListener {

    private PanelCallback callback;
    private ActionPanelBase panel;

    public PanelHost(Context context, PanelCallback cb) {
        super(context);
        this.callback = cb;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Called from this constructor, before subclass fields are assigned, so overrides must not
        // rely on them.
        panel = createPanel();
        addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public abstract ActionPanelBase createPanel();

    public void setActionItems(List<TitleBarActionItem> items) {
        panel.setItems(items);
    }

    @Override
    public void onClick(View v) {
        // Every view wired to this listener must be a TitleBarActionItem, or the cast throws.
        callback.onButtonClicked(((TitleBarActionItem) v).getItemId());
    }
}
