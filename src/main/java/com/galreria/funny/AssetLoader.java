/*
 * Reads files from the app's assets folder. loadBytes returns the whole asset after
 * CipherUtils.decode, and loadBitmap either decodes those bytes into a bitmap or streams the raw
 * asset straight into BitmapFactory. An IOException prints a stack trace and yields null.
 */
package com.galreria.funny;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galreria.util.CipherUtils;
import com.galreria.file.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The {@code AssetLoader} provides methods to load assets from the
 * assets folder.
 */
public class AssetLoader {

  public static Bitmap loadBitmap(Context context, String fileName, boolean decodeBytes) {
    Bitmap bitmap = null;

    InputStream in = null;
    // With decodeBytes, the image is built from the CipherUtils output of loadBytes instead of the
    // raw file.
    if (decodeBytes) {
      byte[] data = loadBytes(context, fileName);
      if (data != null) {
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
      }
    } else {
      try {
        AssetManager assetManager = context.getAssets();
        in = assetManager.open(fileName);
        bitmap = BitmapFactory.decodeStream(in);
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // Reached with in still null when open throws.
        StreamUtils.closeQuietly(in);
      }
    }

    return bitmap;
  }

  public static byte[] loadBytes(Context context, String fileName) {
    byte[] data = null;

    InputStream in = null;
    try {
      in = context.getAssets().open(fileName);
      // The whole stream is read and then decoded with the shared KEY; the result stays null if
      // opening or reading throws IOException.
      data = CipherUtils.decode(StreamUtils.readStream(in), CipherUtils.KEY);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      StreamUtils.closeQuietly(in);
    }

    return data;
  }
}
