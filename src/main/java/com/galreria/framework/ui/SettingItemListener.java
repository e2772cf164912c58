package com.galreria.framework.ui;

/**
 * Receives a click on a SettingItemView; a switch item (type 1) sends its new Boolean as extra.
 */
public interface SettingItemListener {
    /**
     * extra is null for rows without a switch, such as type 4.
     */
    void onSettingItemClick(int id, int type, Object extra);
}
