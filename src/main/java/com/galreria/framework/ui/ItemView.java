/*
 * Builds a settings row in code: a text column pinned left and centered vertically, holding a
 * title and an optional description, plus a divider along the bottom, all styled through
 * ResourceUtils. The row is its own click listener, so a tap anywhere on it reports the id and
 * type it was built with to the ItemListener from setListener.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galreria.framework.ColorRes;
import com.galreria.framework.DimenResources;
import com.galreria.util.ResourceUtils;

/**
 * A clickable row: title (and a description below it when one is given) on the left, a divider
 * along the bottom. A click reports the item's id and type to the listener.
 */
public class ItemView extends RelativeLayout implements View.OnClickListener {

    protected int itemId;
    protected int itemType;

    private TextView titleView;
    private View     dividerView;

    private ItemListener listener;

    public ItemView(Context context, int id, int type, String title, String desc) {
        super(context);
        this.itemId = id;
        this.itemType = type;
        this.setBackgroundColor(ResourceUtils.getColor(ColorRes.setting_item_bg_color));
        // Horizontal padding only, so the text column and the divider sit hpad in from each side
        // edge.
        int hpad = ResourceUtils.getDimen(DimenResources.setting_item_marginHorizontal);
        this.setPadding(hpad, 0, hpad, 0);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setSingleLine();
        titleView.setTextColor(ResourceUtils.getColor(ColorRes.setting_item_title_color));
        // COMPLEX_UNIT_PX applies the dimen value as raw pixels rather than as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimen(DimenResources.setting_item_title_text));
        texts.addView(titleView);
        // A null or empty desc adds no second line, so a title-only row keeps one TextView in the
        // column.
        if (!TextUtils.isEmpty(desc)) {
            TextView descView = new TextView(context);
            descView.setText(desc);
            descView.setTextColor(ResourceUtils.getColor(ColorRes.setting_item_subtitle_color));
            descView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtils.getDimen(DimenResources.setting_item_summery_text));
            texts.addView(descView);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(ALIGN_PARENT_LEFT);
        this.addView(texts, lp);

        dividerView = new View(context);
        dividerView.setBackgroundColor(ResourceUtils.getColor(ColorRes.divider_color));
        lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(DimenResources.divider_height));
        // Aligned to the bottom and outside the text column, so the divider spans the padded width
        // whatever the text length.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        this.addView(dividerView, lp);

        // The row listens to itself; another setOnClickListener call on it would replace this and
        // stop the ItemListener callbacks.
        this.setOnClickListener(this);
    }

    public void setTitleTextSize(int size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setEnableDivider(boolean value) {
        // The text column is not placed relative to the divider, so hiding it leaves the text
        // where it is.
        dividerView.setVisibility(value ? VISIBLE : GONE);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks made before setListener are dropped.
        if (listener != null) {
            listener.onItemClick(itemId, itemType, null);
        }
    }
}
