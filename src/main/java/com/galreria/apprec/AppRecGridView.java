/*
 * Four-column grid of recommended apps. setupHotView refills the list the adapter was built on.
 * Taps pass through GridItemClickListener to the optional AppRecListener.
 */
package com.galreria.apprec;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import com.galreria.framework.DimenResources;
import com.galreria.util.DeviceUtils;
import com.galreria.util.ResourceUtils;

import java.util.ArrayList;

public class AppRecGridView extends GridView {
    AppRecListener listener;
    /**
     * Shared with the adapter and refilled in place, never reassigned.
     */
    private ArrayList<AppRecItem> apps;
    AppRecGridAdapter adapter;
    public AppRecGridView(Context context) {
        super(context);
        apps = new ArrayList<AppRecItem>();

        DeviceUtils.disableOverScroll(this);
        this.setNumColumns(4);
        this.setColumnWidth(ResourceUtils.getDimensionPixelSize(DimenResources.space_60));
        // Spare width goes into equal gaps between the fixed-width columns rather than widening
        // the cells.
        this.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        // Color 0 is fully transparent, so pressed cells show no highlight.
        this.setSelector(new ColorDrawable(0));
        this.setVerticalSpacing(ResourceUtils.getDimensionPixelSize(DimenResources.space_16));
        adapter = new AppRecGridAdapter(this, context, apps);
        this.setAdapter(adapter);
        this.setVerticalScrollBarEnabled(false);
        this.setVerticalFadingEdgeEnabled(false);
        this.setPadding(0, 0, 0, 0);
        this.setOnItemClickListener(new GridItemClickListener(this));
    }

    /**
     * May be left null, in which case taps are ignored.
     */
    public void setAppRecListener(AppRecListener listener) {
        this.listener = listener;
    }

    public void setupHotView(ArrayList<AppRecItem> list) {
        apps.clear();
        apps.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
