package com.galreria.framework.ui;

/**
 * Receives a click on an ItemView: its id, its type and an extra object (null for a plain item).
 */
public interface ItemListener {
    /**
     * ItemView always passes null as obj.
     */
    void onItemClick(int id, int type, Object obj);
}
