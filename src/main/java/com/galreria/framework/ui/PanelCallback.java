package com.galreria.framework.ui;

/**
 * Receives button clicks by index and dismissal of a panel.
 */
public interface PanelCallback {

    /**
     * called when the item is clicked
     */
    void onButtonClicked(int index);

    /**
     * when the panel is dismissed
     */
    void onDismiss();
}
