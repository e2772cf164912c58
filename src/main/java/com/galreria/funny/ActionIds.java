package com.galreria.funny;

/**
 * Ids of SecureApp's start tasks.
 */
final class ActionIds {
    /**
     * Each id must stay distinct from the others.
     */
    static final int SECURITY_CHECK = 1;
    static final int MESSAGE = 2;
    static final int SHOW = 3;
    static final int DELAY_SHOW = 4;
}
