/*
 * Adapter for AppRecGridView that builds AppRecGridItemView cells and reuses the ones the grid
 * hands back.
 */
package com.galreria.apprec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class AppRecGridAdapter extends ArrayAdapter<AppRecItem> {
    final AppRecGridView grid;
    public AppRecGridAdapter(AppRecGridView grid, Context context, ArrayList objects) {
        // Resource id 0 is never inflated, because getView creates its own views.
        super(context, 0, objects);
        this.grid = grid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppRecGridItemView itemView;

        if (convertView == null) {
            itemView = new AppRecGridItemView(getContext());
            convertView = itemView;
        } else {
            // Recycled views came from this getView, so the cast matches.
            itemView = (AppRecGridItemView) convertView;
        }
        itemView.setItem(getItem(position));

        return convertView;
    }
}
