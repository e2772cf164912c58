package com.galreria.file;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.galreria.util.StringUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class StoragePaths.
 */
public class StoragePaths {
    /**
     * Root path for SD cards.
     */
    private static String rootPath;

    /**
     * Mount prefix of the root path (its first path segment).
     */
    private static String mountPrefix;

    /**
     * Root path without its mount prefix.
     */
    private static String innerPath;

    /**
     * All pathes returned by system Api.
     */
    private List<String> volumePaths = null;

    /**
     * All writable pathes of SD cards.
     */
    private List<String> writablePaths = null;

    /**
     * Removable pathes of SD cards.
     */
    private List<String> removablePaths = null;

    /**
     * None removable pathes of SD cards.
     */
    private List<String> nonRemovablePaths = null;

    /**
     * External dir root path of SD cards.
     */
    private String externalPath = null;

    /**
     * Available or not.
     */
    private boolean mounted = false;

    /**
     * Instance for all methods.
     */
    private static StoragePaths instance;

    /**
     * Context instance.
     */
    private Context context;

    /**
     * Creates the storage paths.
     *
     * @param context Context instance.
     */
    private StoragePaths(Context context) {
        // The lists start empty so that scanning and the default path step can add to them without
        // null checks.
        this.context = context;
        this.volumePaths = new ArrayList<String>();
        this.writablePaths = new ArrayList<String>();
        this.removablePaths = new ArrayList<String>();
        this.nonRemovablePaths = new ArrayList<String>();
        this.externalPath = "";
        // The root path is set before scanning because it is static and shared with the static
        // getters.
        initRootPath();
        detectVolumes(context);

    }

    /**
     * init storage paths.
     *
     * @param context Context instance.
     */
    public static void init(Context context) {
        // Each call replaces the instance and recomputes the static root, prefix and inner paths.
        instance = new StoragePaths(context);
    }

    /**
     * init the system root path of SD cards.
     */
    private static void initRootPath() {
        File sdDir = Environment.getExternalStorageDirectory();
        if (sdDir != null) {
            rootPath = sdDir.getAbsolutePath();
            // The prefix and inner path are only computed when the root lacked a trailing
            // separator; a root that already ends in one leaves both unset.
            if (rootPath != null && !rootPath.endsWith(File.separator)) {
                rootPath += File.separator;
                if (rootPath.trim().length() >= 2) {
                    // The search skips the leading slash. For "/storage/emulated/0/", end is 7, so
                    // the prefix becomes "/storage/" and the inner path "/emulated/0/".
                    int end = rootPath.substring(1).indexOf(File.separator);
                    if (end > -1 && end < rootPath.length()) {
                        mountPrefix = rootPath.substring(0, end + 2);
                        innerPath = rootPath.substring(end + 1);
                    }
                }
            }
        }
    }

    /**
     * Detect volume information.
     *
     * @param context Context instance.
     */
    private void detectVolumes(Context context) {
        // API 12 and above use the hidden volume list through reflection; older versions use only
        // the primary directory.
        if (Build.VERSION.SDK_INT >= 12) {
            scanVolumes(context);
        } else {
            initFallback();
        }
    }

    /**
     * Fallback solution for system API < 12.
     */
    private void initFallback() {
        checkMounted();
        addDefaultPath();
    }

    /**
     * Scans all SD cards.
     *
     * @param context the context
     */
    private void scanVolumes(Context context) {
        try {
            Object sm = context.getSystemService(Context.STORAGE_SERVICE);
            Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
            // The lookup is by name through reflection, so any failure here falls back to the
            // primary path.
            Method getVolumeList = sm.getClass().getDeclaredMethod(
                    "getVolumeList");
            getVolumeList.setAccessible(true);
            Object[] volumes = (Object[]) getVolumeList.invoke(sm);
            Method getPath = volumeClass.getMethod("getPath");
            getPath.setAccessible(true);
            Method isRemovable = volumeClass.getMethod("isRemovable");
            isRemovable.setAccessible(true);
            for (int i = 0; i < volumes.length; i++) {
                String path = (String) getPath.invoke(volumes[i]);
                // This unboxes the result and would throw if the call returned null; the catch
                // then falls back.
                boolean removable = (Boolean) isRemovable.invoke(volumes[i]);
                volumePaths.add(path);
                if (removable) {
                    removablePaths.add(path);
                } else {
                    nonRemovablePaths.add(path);
                }
                // The writable list is filled at scan time, so later permission changes are not
                // reflected.
                if (new File(path).canWrite()) {
                    writablePaths.add(path);
                }
            }
            checkMounted();
            addDefaultPath();
        } catch (Exception e) {
            e.printStackTrace();
            // Paths added before the failure stay in the lists, and the default path step skips
            // duplicates.
            initFallback();
        }
    }

    /**
     * Adds the default path.
     */
    private void addDefaultPath() {
        if (StringUtils.isNotEmpty(externalPath)) {
            if (!volumePaths.contains(externalPath)) {
                // The primary path goes to the front of each list when it is missing.
                volumePaths.add(0, externalPath);
            }
            if (!writablePaths.contains(externalPath)) {
                writablePaths.add(0, externalPath);
            }
            if (!removablePaths.contains(externalPath)) {
                removablePaths.add(0, externalPath);
            }
            // The primary path was added to the removable list above, so it is taken back out when
            // the system reports it as non-removable.
            if (nonRemovablePaths.contains(externalPath)) {
                removablePaths.remove(externalPath);
            }
        }
    }

    /**
     * Check mounted.
     */
    private void checkMounted() {
        String state = null;
        try {
            // A failure leaves the state null, and neither branch below matches it.
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
        }
        // Any state other than mounted or read-only keeps the previous value of mounted.
        if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(state)) {
            mounted = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equalsIgnoreCase(state)) {
            mounted = false;
        }

        externalPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
    }

    /**
     * Returns the root path of the external storage, ending with a separator.
     *
     * @return the root path
     */
    public static String getRootPath() {
        // This also covers a root that already ended with a separator, since the constructor step
        // leaves it unchanged.
        if (rootPath != null && !rootPath.endsWith("/")) {
            rootPath += File.separator;
        }
        return rootPath;
    }

    /**
     * Returns the root path of the external storage without its first path segment.
     *
     * @return the inner path
     */
    public static String getInnerPath() {
        // The result is null when the prefix split did not run.
        return innerPath;
    }

}
