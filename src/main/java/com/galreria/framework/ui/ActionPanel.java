/*
 * Concrete ActionPanelBase; passes context and click listener to its base constructor.
 */
package com.galreria.framework.ui;

import android.content.Context;
import android.view.View;

public class ActionPanel extends ActionPanelBase {

    public ActionPanel(Context context, View.OnClickListener l) {
        super(context, l);
    }

}
