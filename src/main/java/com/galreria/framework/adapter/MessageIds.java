/*
 * Int constants used as Message.what values on MessageDispatcher; a callback gets a message only
 * if its subscription list holds that id.
 */
package com.galreria.framework.adapter;

/**
 * Message ids of MessageDispatcher. Names that mean one message share its value.
 */
public final class MessageIds {
    public static final int MSG_EXIT = 1001;
    public static final int MSG_OPEN_STORE = 1002;
    public static final int MSG_SHOW_HOME = 1003;
    public static final int MSG_SHARE = 1004;
    public static final int MSG_UPDATE_AD_CONFIG = 1005;
    public static final int MSG_SHOW_AD = 1006;
    public static final int MSG_MORE_APPS = 1007;
    public static final int MSG_SHOW_SETTINGS = 1008;
    public static final int MSG_FUNNY_APPS = 1009;
    public static final int MSG_START_FUNNY = 1010;
    public static final int MSG_STOP_FUNNY = 1011;
    public static final int MSG_STARTED = 1012;
    public static final int SPLASH_SHOW = 1013;
    public static final int SPLASH_HIDE = 1014;
    /** The built share intent, for the share module. */
    public static final int SHARE = 1015;

    /**
     * Aliases: each equals an id above, so subscribing to either name, for example RATE_APP or
     * MSG_OPEN_STORE (both 1002), receives the same messages.
     */
    public static final int EXIT = MSG_EXIT;
    public static final int RATE_APP = MSG_OPEN_STORE;
    public static final int AD_SETTINGS = MSG_SHOW_AD;
    public static final int DELAYED_SHOW = SPLASH_HIDE;
}
