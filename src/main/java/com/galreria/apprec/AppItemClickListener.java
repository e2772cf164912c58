/*
 * Handles taps in the recommendation dialog's list: it opens the tapped app when the item's
 * clickType is 1, reports the tap by package name, then closes the dialog.
 */
package com.galreria.apprec;

import android.view.View;
import android.widget.AdapterView;

import com.galreria.util.DeviceUtils;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AppRecDialog dialog;
    AppItemClickListener(AppRecDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppRecItem appRecItem = dialog.adapter.getItem(position);
        if (appRecItem != null) {
            if (appRecItem.clickType == 1) {
                DeviceUtils.openApp(dialog.getContext(), appRecItem.pkgName);
            }
            AppRecHelper.reportAppRec(appRecItem.pkgName);
        }
        // Outside the null check, so a tap closes the dialog even when no item is found.
        dialog.dismiss();
    }
}
