package com.galreria.framework;

/**
 * Which layers a Window builds; the base layer is the only one.
 */
public enum LayerMode {
    /**
     * Window builds the base layer whatever mode it is given.
     */
    ONLY_USE_BASE_LAYER,
}
