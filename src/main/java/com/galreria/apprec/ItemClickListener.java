/*
 * Handles a tap on one banner page: reports the item's package through AppRecHelper, then defers
 * to the banner's AppRecListener if one is set, and otherwise opens the app or market itself, but
 * only when clickType is 1.
 */
package com.galreria.apprec;

import android.view.View;

import com.galreria.util.DeviceUtils;

class ItemClickListener implements View.OnClickListener {

    final AppBannerView owner;

    final AppRecItem app;

    ItemClickListener(AppBannerView owner, AppRecItem app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        AppRecHelper.reportAppRec(this.app.pkgName);
        if (owner.listener != null) {
            owner.listener.onAppClick(this.app);
        } else {
            if (this.app.clickType == 1) {
                DeviceUtils.openAppOrMarket(owner.getContext(), this.app.pkgName);
            }
        }
    }
}
