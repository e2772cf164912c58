package com.galreria.util;

/**
 * Stand-in for the app's asset cipher, which hides the fly textures. No working decoder is
 * written: decode returns null, so hidden assets are not read (the fly textures end FAILED).
 */
public class CipherUtils {

    public static final String KEY = "placeholder";

    public static byte[] decode(byte[] data, String key) {
        return null;
    }
}
