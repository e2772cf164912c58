package com.galreria.file;

import android.util.Log;

import com.galreria.util.AppConfig;
import com.galreria.util.StringUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;

/**
 * The Class FileUtils.
 */
public class FileUtils {

    /**
     * Writes a file, returns true if successfully.
     *
     * @param file   File instance
     * @param data   data in the file
     * @param offset start position of data to write
     * @param len    length of data to write
     * @return true, if successful
     */
    public static boolean writeFile(File file, byte[] data, int offset, int len) {
        // Delegates with no header and no sync, so the data is flushed but not forced to disk.
        return writeFile(file, null, data, offset, len, false);
    }

    /**
     * 写入文件.
     *
     * @param file   the file
     * @param header the header
     * @param data   the data
     * @param offset the offset
     * @param len    the len
     * @param sync   the sync
     * @return true, if successful
     */
    public static boolean writeFile(File file, byte[] header, byte[] data,
                                    int offset, int len, boolean sync) {
        // Declared outside the try so the finally block can close it even when opening or writing
        // fails.
        FileOutputStream fos = null;
        try {
            // Opening truncates any existing content; nothing is appended.
            fos = new FileOutputStream(file);
            // The header is written whole, before the data slice, into the same stream.
            if (header != null) {
                fos.write(header);
            }
            fos.write(data, offset, len);
            fos.flush();
            // Sync forces the bytes to the device so they survive a crash, which is slower than a
            // plain flush.
            if (sync) {
                FileDescriptor fd = fos.getFD();
                if (fd != null) {
                    fd.sync();
                }
            }
            return true;
        } catch (Exception e) {
            // Any failure, including a bad offset or length or a null file, is logged and reported
            // as false.
            Log.d("FileUtils", "Some errors", e);
        } finally {
            StreamUtils.closeQuietly(fos);
        }
        return false;
    }

    /**
     * Checks whether a path is none of the known local forms: file or content URIs,
     * "/sdcard/", the storage root path, the inner path or the app's data path.
     *
     * @param path the path
     * @return true if the path is not empty and matches none of the local forms
     */
    public static boolean isExternalPath(String path) {
        boolean res = false;
        // An empty or null path never counts as external, and URI forms are rejected before any
        // storage path is consulted.
        if (!StringUtils.isEmpty(path) && !path.startsWith("file://") && !path.startsWith("content://")
                && !path.startsWith("/sdcard/")) {
            String rootPath = StoragePaths.getRootPath();
            String innerPath = StoragePaths.getInnerPath();
            // Each check is a plain string prefix test, so the stored root and inner paths should
            // end with a separator.
            res = !path.startsWith(rootPath) && !path.startsWith(innerPath)
                    && !path.startsWith(AppConfig.getInstance().getDataPath());
        }
        return res;
    }

}
