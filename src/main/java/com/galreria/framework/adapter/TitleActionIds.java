package com.galreria.framework.adapter;

/**
 * Ids of the title bar's action items.
 */
public final class TitleActionIds {
    /**
     * The click reports only this number, so it must differ from every other action id.
     */
    public static final int SHARE = 1;
}
