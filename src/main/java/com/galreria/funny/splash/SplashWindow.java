/*
 * Builds the splash content in code: a frame filled with the background colour and added to the
 * base layer, with the launcher icon and the app name stacked in a vertical column at its centre.
 * Swipe gestures are turned off for this window.
 */
package com.galreria.funny.splash;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.framework.LayerMode;
import com.galreria.framework.ViewItemHandler;
import com.galreria.framework.Window;
import com.galreria.funny.fly.R;
import com.galreria.util.ResourceUtils;

public class SplashWindow extends Window {

    private SplashWindowListener listener;

    public SplashWindow(Context context, ViewItemHandler callback) {
        super(context, callback, LayerMode.ONLY_USE_BASE_LAYER, true);
        setEnableSwipeGesture(false);
        FrameLayout layout = new FrameLayout(getContext());
        layout.setBackgroundColor(ResourceUtils.getColor(R.color.splash_window_bg_color));

        LinearLayout labelLayout = new LinearLayout(getContext());
        labelLayout.setOrientation(LinearLayout.VERTICAL);
        // Wrap-content size with CENTER gravity keeps the column in the middle of the frame.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        layout.addView(labelLayout, flp);

        ImageView icon = new ImageView(getContext());
        // CENTER_CROP fills the square iconSize box, cropping whatever overflows it.
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setImageResource(R.drawable.ic_launcher);
        int iconSize = ResourceUtils.getDimension(R.dimen.splash_icon_size);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(iconSize, iconSize);
        llp.gravity = Gravity.CENTER_HORIZONTAL;
        labelLayout.addView(icon, llp);

        TextView textView = new TextView(getContext());
        // The dimension is applied as raw pixels, with no further scaling by the text view.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.splash_text_size));
        textView.setTextColor(ResourceUtils.getColor(R.color.splash_text_color));
        textView.setText(ResourceUtils.getString(R.string.app_name));
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The top margin puts space between the name and the icon, and CENTER_HORIZONTAL lines up
        // both children on the column's axis.
        tlp.topMargin = ResourceUtils.getDimension(R.dimen.splash_text_marginTop);
        tlp.gravity = Gravity.CENTER_HORIZONTAL;
        labelLayout.addView(textView, tlp);

        getBaseLayer().addView(layout, getBaseLayerLP());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setSplashWindowListener(SplashWindowListener listener) {
        this.listener = listener;
    }
}
