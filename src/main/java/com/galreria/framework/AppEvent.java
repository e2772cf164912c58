package com.galreria.framework;

/**
 * An event handed to the listeners that EventDispatcher holds for its type.
 */
public class AppEvent {
    public int type;
    public Object data;

    public AppEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * An event without data, so listeners read null from data.
     */
    public static AppEvent create(int type) {
        return new AppEvent(type, null);
    }
}
