/*
 * One banner page: a center-cropped image filling the view, with the title shown either as a
 * bottom-left caption or on a colored strip along the bottom. bind stores the item, picks which
 * text view shows the title, and hands BitmapLoadTask and ImageApplyTask to TaskRunner, which load
 * the banner image into bitmap and then set it on imageView. The bitmap field is shared with those
 * tasks: detach recycles it, and attach loads it again if it was recycled.
 */
package com.galreria.apprec;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galreria.framework.ColorRes;
import com.galreria.framework.DimenResources;
import com.galreria.util.ResourceUtils;
import com.galreria.util.StringUtils;
import com.galreria.util.TaskRunner;

class AppItemView extends FrameLayout {

    /**
     * Written by BitmapLoadTask and read by ImageApplyTask and the attach and detach handlers;
     * null until BitmapLoadTask has assigned it.
     */
    Bitmap bitmap;

    ImageView imageView;

    private TextView captionView;

    private TextView bannerView;

    private AppRecItem app;

    final AppBannerView owner;

    public AppItemView(AppBannerView owner, Context context) {
        super(context);
        this.owner = owner;
        this.imageView = new ImageView(this.getContext());
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(imageView, params);

        // Caption variant: text sits over the image at bottom-left, inside the content margins,
        // with no background of its own.
        this.captionView = new TextView(this.getContext());
        this.captionView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimension(DimenResources.apprecommend_bottom_banner_textsize));
        this.captionView.setTextColor(ResourceUtils.getColor(
                ColorRes.apprecommend_bottom_banner_text_color));
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ResourceUtils.getDimension(DimenResources.apprecommend_content_marginLeft);
        params.rightMargin = ResourceUtils.getDimension(DimenResources.apprecommend_content_marginRight);
        params.bottomMargin = ResourceUtils.getDimension(DimenResources.apprecommend_content_marginBottom);
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        addView(captionView, params);

        // Strip variant: a full-width text view of fixed height along the bottom, with its own
        // background color and hp as left and right padding.
        int hp = ResourceUtils.getDimension(DimenResources.apprecommend_bottom_banner_marginHorizontal);
        this.bannerView = new TextView(getContext());
        this.bannerView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.bannerView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimension(DimenResources.apprecommend_bottom_banner_textsize));
        this.bannerView.setTextColor(ResourceUtils.getColor(
                ColorRes.apprecommend_bottom_banner_text_color));
        this.bannerView.setBackgroundColor(ResourceUtils.getColor(
                ColorRes.apprecommend_bottom_banner_bg_color));
        this.bannerView.setPadding(hp, 0, hp, 0);

        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimension(DimenResources.apprecommend_bottom_banner_height));
        params.gravity = Gravity.BOTTOM;
        addView(bannerView, params);
    }

    public void bind(AppRecItem app, int width, int height) {
        this.app = app;
        // load the banner bitmap in the background, then apply it
        TaskRunner.execute(1,
                new BitmapLoadTask(this, this.app, width, height), new ImageApplyTask(this));
        // The image loads in the background while this text setup runs at once, so the title can
        // show before the picture. An empty display name hides both text views; otherwise
        // sourceType 1 picks the strip and any other value picks the caption, and the unused view
        // is set invisible so at most one title shows.
        String title = AppRecHelper.getDisplayName(getContext(), this.app, false);
        if (StringUtils.isEmpty(title)) {
            bannerView.setVisibility(View.INVISIBLE);
            captionView.setVisibility(View.INVISIBLE);
        } else {
            if (app.sourceType == 1) {
                bannerView.setVisibility(View.VISIBLE);
                captionView.setVisibility(View.INVISIBLE);
                bannerView.setText(title);
            } else {
                captionView.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.INVISIBLE);
                captionView.setText(title);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A page back on the window loads the image that its detach recycled.
        if (bitmap != null && bitmap.isRecycled()) {
            // The reload uses the view's current width and height, not the size that bind
            // received.
            TaskRunner.execute(1,
                    new BitmapLoadTask(this, this.app, getWidth(), getHeight()), new ImageApplyTask(this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the pixel memory of the loaded bitmap when the page leaves the window; the image
        // view lets go of it first, so it never draws a recycled bitmap.
        if (bitmap != null) {
            imageView.setImageDrawable(null);
            bitmap.recycle();
            System.gc();
        }
    }
}
