package com.galreria.framework.ui;

/**
 * Separates a change of the current index from the selection of an index.
 */
public interface SelectionListener {
    /**
     * 当选择的项发生变化时被调用.
     */
    void onIndexChanged(int index);

    void onIndexSelected(int selectIndex);
}
