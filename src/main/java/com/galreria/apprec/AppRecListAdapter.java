/*
 * Adapter for AppRecDialog's list that builds AppRecItemView rows and reuses the ones the list
 * hands back.
 */
package com.galreria.apprec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

class AppRecListAdapter extends ArrayAdapter<AppRecItem> {
    final AppRecDialog dialog;

    public AppRecListAdapter(AppRecDialog dialog, Context context, List<AppRecItem> objects) {
        // Both resource ids are 0 because getView builds rows itself and never inflates one.
        super(context, 0, 0, objects);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppRecItemView itemView;

        if (convertView == null) {
            itemView = new AppRecItemView(getContext());
            convertView = itemView;
        } else {
            // Recycled rows came from this getView, so the cast matches.
            itemView = (AppRecItemView) convertView;
        }
        itemView.setItem(getItem(position));

        return convertView;
    }
}
