package com.galreria.util;

import java.util.List;

/**
 * Carries a result from a worker task to the task that runs after it.
 */
public class ConfigHolder {
    /**
     * Written by the worker task and read by the callback that runs after it.
     */
    public String value;
    public List apps;
}
