/*
 * A PanelHost whose createPanel builds an ActionPanel with this host as the panel's click
 * listener.
 */
package com.galreria.framework.ui;

import android.content.Context;

public class ActionPanelHost extends PanelHost {

    public ActionPanelHost(Context context, PanelCallback cb) {
        super(context, cb);
    }

    @Override
    public ActionPanelBase createPanel() {
        return new ActionPanel(getContext(), this);
    }
}
