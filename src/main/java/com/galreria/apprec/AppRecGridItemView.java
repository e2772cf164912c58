/*
 * Vertical grid cell with a square icon above a title. AppRecGridAdapter reuses cells. setItem
 * rebinds a cell by loading the icon bitmap from the item's iconPath and taking its text from
 * AppRecHelper.getDisplayName with title set to true.
 */
package com.galreria.apprec;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.framework.ColorRes;
import com.galreria.framework.DimenResources;
import com.galreria.util.BitmapLoader;
import com.galreria.util.ResourceUtils;

/**
 * Grid cell with an icon that pulses in size; its two-line title is set but kept hidden.
 */
class AppRecGridItemView extends LinearLayout {
    private AppRecItem item;
    private ImageView icon;
    private TextView title;

    public AppRecGridItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        icon = new ImageView(getContext());
        // CENTER_CROP fills the square and crops images whose aspect ratio differs.
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // setAnimation attaches the zoom without an explicit start. Because no start time is set,
        // it begins when the icon is next drawn.
        icon.setAnimation(createZoomAnimation());
        // Same pixel size as the grid's column width, so each icon fills its column.
        int iconSize = ResourceUtils.getDimensionPixelSize(DimenResources.space_60);
        LinearLayout.LayoutParams icon_lp = new LayoutParams(iconSize, iconSize);
        icon_lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(icon, icon_lp);

        title = new TextView(getContext());
        title.setMaxLines(2);
        // The pixel unit is used because getDimensionPixelSize already returns pixels. The
        // one-argument setTextSize would read the value as sp and scale it again.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(DimenResources.space_14));
        title.setTextColor(ResourceUtils.getColor(ColorRes.black_light));
        title.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams title_lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ResourceUtils.getDimensionPixelSize(DimenResources.space_4);
        title_lp.rightMargin = title_lp.leftMargin = margin;
        title_lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(title, title_lp);
    }

    private ScaleAnimation createZoomAnimation() {
        float fromX = 0.9f;//开始的缩放值
        float toX = 1.0f;//结束的缩放值
        float fromY = 0.9f;//开始的缩放值
        float toY = 1.0f;//结束的缩放值
        //缩放中心相对于view自身：水平居中，顶部
        int pivotXType = Animation.RELATIVE_TO_SELF;
        int pivotYType = Animation.RELATIVE_TO_SELF;
        float pivotXValue = 0.5f;
        float pivotYValue = 0.0f;

        // The icon grows from 90% to 100% over 1000 ms and then, in REVERSE mode, shrinks back, so
        // one full pulse takes 2 seconds.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                fromX, toX, fromY, toY,
                pivotXType, pivotXValue, pivotYType,
                pivotYValue);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setFillAfter(false);//动画结束后定格在最后，false，不定格在最后
        scaleAnimation.setRepeatCount(Animation.INFINITE);//一直重复
        scaleAnimation.setRepeatMode(Animation.REVERSE);//reverse为动画执行完之后反方向执行，restart为直接重新开始
        scaleAnimation.setDuration(1000);
        return scaleAnimation;
    }

    /**
     * A null item leaves the cell showing whatever it was last bound to, since nothing is cleared.
     */
    public void setItem(AppRecItem item) {
        this.item = item;

        if (this.item != null) {
            Bitmap bitmap = BitmapLoader.loadBitmap(this.item.iconPath);
            icon.setImageBitmap(bitmap);

            String strTitle = AppRecHelper.getDisplayName(getContext(), this.item, true);
            title.setText(strTitle);

            title.setVisibility(View.GONE);
        }
    }

}
