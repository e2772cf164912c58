package com.galreria.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galreria.file.StreamUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Decodes bitmaps: an absolute path is a file, any other path an asset. Returns null on failure.
 */
public class BitmapLoader {

    public static Bitmap loadBitmap(String path) {
        return loadBitmap(path, 0, 0);
    }

    /**
     * A width and height above 0 subsample the image, halving it while it stays at least that
     * size.
     */
    public static Bitmap loadBitmap(String path, int width, int height) {
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            // Reads only the size into outWidth and outHeight; no pixels are decoded.
            decode(path, options);
            options.inJustDecodeBounds = false;
            int sample = 1;
            // A 1000x800 image asked at 200x200 goes to sample 2 (500x400), then 4 (250x200). At 8
            // it would be 125x100, too small, so the sample is 4.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        // A path starting with the separator is a file. Any other path is an asset name.
        if (path.startsWith(File.separator)) {
            return BitmapFactory.decodeFile(path, options);
        }
        InputStream stream = null;
        try {
            stream = ContextHolder.getContext().getAssets().open(path);
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(stream);
        }
        return null;
    }
}
