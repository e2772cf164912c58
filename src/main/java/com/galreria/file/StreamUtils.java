package com.galreria.file;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

/**
 * The Class StreamUtils.
 */
public class StreamUtils {

    /**
     * io stream to byte[].
     *
     * @param is found InputStream instance
     * @return byte[] from io stream
     */
    public static byte[] readStream(InputStream is) {
        // A null stream yields null rather than an empty array.
        if (is != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream(2048);
            // Each call reads through its own buffer, so calls on different threads do not
            // overwrite each other's bytes.
            byte[] buffer = new byte[65536];
            try {
                int count = 0;
                while ((count = is.read(buffer, 0, buffer.length)) > 0) {
                    bao.write(buffer, 0, count);
                }
                // Reaching the end of an empty stream returns an empty array, not null.
                return bao.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Only the byte buffer is closed here; closing the input stream stays with the
                // caller.
                closeQuietly(bao);
            }
        }
        return null;
    }

    /**
     * 静默关闭(抛出的异常)
     * Close a closeable object without throw error if failed.
     *
     * @param c closeable instance.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                // A null argument is ignored, and close errors are printed instead of thrown.
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
                e.printStackTrace();
            }
        }
    }

}
