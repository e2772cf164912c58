/*
 * Shows a short toast of a string resource through ContextHolder's context.
 */
package com.galreria.util;

import android.widget.Toast;

public final class ToastUtils {
    public static void show(int resId) {
        Toast.makeText(ContextHolder.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
