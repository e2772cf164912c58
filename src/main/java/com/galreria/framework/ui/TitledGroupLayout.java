/*
 * Builds a vertical group of a title, a content view supplied by a subclass and a bottom spacer
 * view, on a background colour from resources. The title and content share the same horizontal
 * margin; the spacer spans the full width with a height from the group's vertical padding
 * dimension. The visibility setters show or hide the title and spacer, and the order of the
 * addView calls fixes their order from top to bottom.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galreria.framework.ColorRes;
import com.galreria.framework.DimenResources;
import com.galreria.util.ResourceUtils;

public abstract class TitledGroupLayout extends LinearLayout {

    private TextView titleView;
    private View     dividerView;

    public TitledGroupLayout(Context context) {
        super(context);
        this.setOrientation(VERTICAL);

        // getContentView is called from this constructor, before the subclass's own field
        // initializers and constructor body run, so it cannot rely on subclass fields.
        initTitle();
        this.initContent();
        this.initDivider();

        this.setBackgroundColor(ResourceUtils.getColor(ColorRes.group_bg_color));
    }

    private void initTitle() {
        titleView = new TextView(getContext());
        titleView.setTextColor(ResourceUtils.getColor(ColorRes.group_title_color));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimen(DimenResources.group_title_textsize));
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(DimenResources.group_title_height));
        lp.leftMargin = ResourceUtils.getDimen(DimenResources.group_marginHorizontal);
        lp.rightMargin = lp.leftMargin;
        this.addView(titleView, lp);
    }

    private void initContent() {
        View view = this.getContentView();
        // A null content view adds nothing, leaving only the title and spacer.
        if (view != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ResourceUtils.getDimen(DimenResources.group_marginHorizontal);
            lp.rightMargin = lp.leftMargin;
            this.addView(view, lp);
        }
    }

    private void initDivider(){
        dividerView = new View(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimen(DimenResources.group_verticalPadding));
        this.addView(dividerView, lp);
    }

    abstract public View getContentView();

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleTextColor(int color) {
        this.titleView.setTextColor(color);
    }

    /**
     * Shows or hides the spacer together with the title; a later setEnableBottomPadding can change
     * the spacer alone.
     */
    public void setEnableTitle(boolean value) {
        titleView.setVisibility(value?VISIBLE:GONE);
        dividerView.setVisibility(value?VISIBLE:GONE);
    }

    public void setEnableBottomPadding(boolean value){
        dividerView.setVisibility(value?VISIBLE:GONE);
    }

}
