package com.galreria.framework.ui;

/**
 * Separates a change of the checked value from the selection of a value.
 */
public interface SelectionListener {
    /**
     * 当选择的项发生变化时被调用.
     */
    void onIndexChanged(int value);

    void onIndexSelected(int value);
}
