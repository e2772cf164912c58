/*
 * Passes a tapped grid item to the grid's AppRecListener when one is set. Unlike the dialog's
 * listener, it neither opens the app nor reports the tap.
 */
package com.galreria.apprec;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final AppRecGridView grid;
    GridItemClickListener(AppRecGridView grid) {
        this.grid = grid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppRecItem appRecItem = grid.adapter.getItem(position);
        if(grid.listener != null) {
            grid.listener.onAppClick(appRecItem);
        }
    }
}
