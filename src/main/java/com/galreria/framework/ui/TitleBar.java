/*
 * Builds a horizontal bar with a back icon followed by a single-line title, both sized and
 * coloured from resources, and dims them while pressed or disabled. onTouchEvent dims them on
 * ACTION_DOWN and, on ACTION_UP or ACTION_CANCEL, posts a PressStateReset that calls
 * applyPressedState(false) to bring back full opacity. setEnabled sets its own alpha levels, which
 * a later press or release overrides.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.framework.ColorRes;
import com.galreria.framework.DimenResources;
import com.galreria.framework.DrawableRes;
import com.galreria.util.ResourceUtils;

public class TitleBar extends LinearLayout {

    private ImageView backIcon;

    private TextView  titleView;

    public TitleBar(Context context) {
        super(context);
        this.initViews();
    }

    /**
     * The title starts GONE, so only the back icon shows until a caller makes the title visible,
     * for example through getTextView.
     */
    private void initViews() {
        backIcon = new ImageView(getContext());
        int hpad = ResourceUtils.getDimen(DimenResources.titlebar_action_item_padding);
        backIcon.setPadding(hpad, 0, hpad, 0);
        backIcon.setImageDrawable(ResourceUtils.getDrawable(DrawableRes.title_back));

        titleView = new TextView(getContext());
        titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimen(DimenResources.defaultwindow_title_text_size));
        hpad = ResourceUtils.getDimen(DimenResources.titlebar_title_text_padding);
        // The title is padded only on its right; the icon already has padding on both sides.
        titleView.setPadding(0, 0, hpad, 0);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setVisibility(View.GONE);
        titleView.setTextColor(ResourceUtils.getColor(ColorRes.title_text_color));

        this.addView(backIcon);
        this.addView(titleView);
    }

    public void setBackActionIcon(Drawable drawable){
        this.backIcon.setImageDrawable(drawable);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Returns the live view, so callers can change its text and visibility directly.
     */
    public TextView getTextView(){
        return titleView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first and its result is returned unchanged; on a disabled bar the press look
        // is skipped and the disabled alpha stays.
        boolean result = super.onTouchEvent(event);
        if (this.isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    applyPressedState(true);
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The reset is posted rather than applied at once, so the pressed look lasts
                    // until the queued runnable runs after this event.
                    this.post(new PressStateReset(this));
                    break;
            }
        }
        return result;
    }

    /**
     * The icon uses ImageView's 0 to 255 setAlpha and the title View's 0 to 1 float: 128 and 0.6
     * when pressed, 255 and 1 when released.
     */
    final void applyPressedState(boolean isDown) {
        if (backIcon != null) {
            if (isDown) {
                backIcon.setAlpha(128);
            } else {
                backIcon.setAlpha(255);
            }
        }

        if (titleView != null) {
            if (isDown) {
                titleView.setAlpha(.6f);
            } else {
                titleView.setAlpha(1f);
            }
        }
    }

    /**
     * Disabled sets the icon to 90 of 255 and the title to 0.4; enabled restores full opacity,
     * which also clears a pressed look.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (backIcon != null) {
            if (enabled) {
                backIcon.setAlpha(255);
            } else {
                backIcon.setAlpha(90);
            }
        }

        if (titleView != null) {
            if (enabled) {
                titleView.setAlpha(1f);
            } else {
                titleView.setAlpha(.4f);
            }
        }
    }

}
