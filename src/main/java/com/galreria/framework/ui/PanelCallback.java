package com.galreria.framework.ui;

/**
 * Receives button clicks by item id and dismissal of a panel.
 */
public interface PanelCallback {

    /**
     * called when the item is clicked
     */
    void onButtonClicked(int itemId);

    /**
     * when the panel is dismissed
     */
    void onDismiss();
}
