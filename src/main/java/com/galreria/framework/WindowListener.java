package com.galreria.framework;

/**
 * Receives the events that it registered for with EventDispatcher.
 */
public interface WindowListener {
    /**
     * Called with each event of a registered type. data is null for events made by
     * AppEvent.create.
     */
    void onEvent(AppEvent e);
}
