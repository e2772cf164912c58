/*
 * Callback that AppBannerView's click handling calls with the tapped item.
 */
package com.galreria.apprec;

public interface AppRecListener {

    void onAppClick(AppRecItem item);
}
