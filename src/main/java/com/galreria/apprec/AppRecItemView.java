/*
 * Horizontal list row showing an icon and a title for one AppRecItem, used by AppRecListAdapter in
 * AppRecDialog. setItem rebinds a reused row by loading the icon bitmap from iconPath and taking
 * the title from AppRecHelper.getDisplayName. Unlike the grid cell, the title stays visible and
 * the icon has no animation.
 */
package com.galreria.apprec;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.framework.ColorRes;
import com.galreria.framework.DimenResources;
import com.galreria.util.BitmapLoader;
import com.galreria.util.ResourceUtils;

class AppRecItemView extends LinearLayout {
    private AppRecItem item;
    private ImageView icon;
    private TextView title;

    public AppRecItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.HORIZONTAL);

        icon = new ImageView(getContext());
        // CENTER_CROP fills the square icon box and crops images of other shapes.
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int iconSize = ResourceUtils.getDimensionPixelSize(DimenResources.share_list_item_icon_size);
        LinearLayout.LayoutParams icon_lp = new LayoutParams(iconSize, iconSize);
        icon_lp.gravity = Gravity.CENTER_VERTICAL;
        addView(icon, icon_lp);

        title = new TextView(getContext());
        // The pixel unit is used because the size is already in pixels, while the one-argument
        // setTextSize would treat it as sp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(DimenResources.share_list_item_textsize));
        title.setTextColor(ResourceUtils.getColor(ColorRes.share_list_item_text_color));
        title.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams title_lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title_lp.leftMargin = ResourceUtils.getDimensionPixelSize(DimenResources.share_list_item_text_marginLeft);
        title_lp.gravity = Gravity.CENTER_VERTICAL;
        addView(title, title_lp);

        // Keeps each row at least this tall even when the icon and text are smaller.
        setMinimumHeight(ResourceUtils.getDimensionPixelSize(DimenResources.share_list_item_minHeight));
    }

    /**
     * With a null item the row keeps its previous icon and title.
     */
    public void setItem(AppRecItem item) {
        this.item = item;

        if (this.item != null) {
            Bitmap bitmap = BitmapLoader.loadBitmap(this.item.iconPath);
            icon.setImageBitmap(bitmap);

            String strTitle = AppRecHelper.getDisplayName(getContext(), this.item, true);
            title.setText(strTitle);
        }
    }

}
