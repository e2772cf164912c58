package com.galreria.framework;

import android.content.Intent;

/**
 * The data of an ACTIVITY_RESULT event.
 */
public class ActivityResult {
    /**
     * Plain holder: the fields are public and unchecked, so any value passes through.
     */
    public int resultCode;
    public int requestCode;
    public Intent data;
}
