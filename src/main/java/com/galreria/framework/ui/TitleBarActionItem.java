package com.galreria.framework.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.galreria.framework.DimenResources;
import com.galreria.util.ResourceUtils;

/**
 * An icon on the right of the title bar; its item id is what a click reports to the window.
 */
public class TitleBarActionItem extends ImageView {

    /**
     * Stays 0 until setItemId is called.
     */
    private int itemId;

    public TitleBarActionItem(Context context) {
        super(context);
        // Padding is horizontal only, which widens the touch area; CENTER keeps the icon unscaled.
        int hpad = ResourceUtils.getDimen(DimenResources.titlebar_action_item_padding);
        setPadding(hpad, 0, hpad, 0);
        setScaleType(ScaleType.CENTER);
    }

    public void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
