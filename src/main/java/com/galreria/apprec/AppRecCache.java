/*
 * Makes sure an AppInfo's icon and banner images exist as local files and records the outcome in
 * iconReady and bannerReady. prepareImages treats both images the same way: when the slot bit is
 * set and a cache path is given, an existing file counts as ready; otherwise the URL is downloaded
 * with downloadBytes, checked by decoding it as a Bitmap, and written to the path only if decoding
 * succeeds. Failed downloads and decodes are reported through AppRecHelper and leave the flag
 * false. downloadBytes reads through one 8 KB buffer kept on the instance, so one instance must
 * not run two downloads at once.
 */
package com.galreria.apprec;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galreria.util.StringUtils;
import com.galreria.file.FileUtils;
import com.galreria.file.StreamUtils;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.apache.http.util.ByteArrayBuffer;

class AppRecCache {

    private Context context;

    AppRecCache(Context context) {
        this.context = context;
    }

    /**
     * A slot whose bit is clear, or whose cache path is empty, leaves its flag untouched, so it
     * keeps whatever value it had.
     */
    public void prepareImages(AppInfo app) {
        if (app.isIconLocation() && StringUtils.isNotEmpty(app.iconPath)) {
            File iconFile = new File(app.iconPath);
            if (!iconFile.exists()) {
                AppRecHelper.logMessage("icon file donot exits");
                app.iconReady = false;
                if (StringUtils.isNotEmpty(app.iconUrl)) {
                    byte[] data = downloadBytes(app.iconUrl);
                    if (data != null) {
                        // Decoding serves only as a validity check; the raw downloaded bytes, not
                        // the bitmap, are what get saved.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (bitmap != null) {
                            app.iconReady = true;
                            saveToFile(iconFile, data);
                            AppRecHelper.logMessage("icon get success");
                        } else {
                            AppRecHelper.reportDecodeError(this.context);
                            AppRecHelper.logMessage("icon decode error");
                        }
                    } else {
                        AppRecHelper.reportPicError(this.context);
                        AppRecHelper.logMessage("icon get error");
                    }
                } else {
                    AppRecHelper.logMessage("iconUrl is empty");
                }
            } else {
                AppRecHelper.logMessage("icon file has exits");
                app.iconReady = true;
            }
        }

        // Same steps as the icon, against bannerPath and bannerUrl.
        if (app.isBannerLocation() && StringUtils.isNotEmpty(app.bannerPath)) {
            File bannerFile = new File(app.bannerPath);
            if (!bannerFile.exists()) {
                AppRecHelper.logMessage("banner file donot exits");
                app.bannerReady = false;
                if (StringUtils.isNotEmpty(app.bannerUrl)) {
                    byte[] data = downloadBytes(app.bannerUrl);
                    if (data != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (bitmap != null) {
                            app.bannerReady = true;
                            saveToFile(bannerFile, data);
                            AppRecHelper.logMessage("banner get success");
                        } else {
                            AppRecHelper.reportDecodeError(this.context);
                            AppRecHelper.logMessage("banner decode error");
                        }
                    } else {
                        AppRecHelper.reportPicError(this.context);
                        AppRecHelper.logMessage("banner get error");
                    }
                } else {
                    AppRecHelper.logMessage("bannerUrl is empty");
                }
            } else {
                AppRecHelper.logMessage("banner file has exits");
                app.bannerReady = true;
            }
        }
    }

    /**
     * Returns null for a non-200 response, or when the connection or a read fails.
     */
    private byte[] downloadBytes(String urlString) {
        HttpURLConnection conn = null;
        InputStream stream = null;
        ByteArrayBuffer baf = null;
        int current = 0;
        // The shared 8192-byte buffer from getBuffer; reads fill it and its contents move into baf
        // in chunks.
        byte[] buffer = getBuffer();
        try {
            conn = (HttpURLConnection) new URL(urlString).openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                stream = conn.getInputStream();
                String encoding = conn.getHeaderField("Content-Encoding");
                // A gzip-encoded body is unwrapped here, so the bytes returned are the
                // decompressed image.
                if (encoding != null && encoding.equalsIgnoreCase("gzip")) {
                    stream = new GZIPInputStream(stream);
                }
                // contentLength only sets baf's starting capacity, clamped into 1..8192: an
                // unknown length of -1 or a length of 50000 both become 8192, while 3000 stays
                // 3000. ByteArrayBuffer grows past this as bytes are appended.
                int contentLength = conn.getContentLength();
                if (contentLength <= 0 || contentLength >= 8192) {
                    contentLength = 8192;
                }
                baf = new ByteArrayBuffer(contentLength);
                int read = 0;
                // With the 8192-byte buffer the threshold is 4096. Each read fills from current to
                // the end, so while current is below 4096 more than half the buffer is free.
                // Example: reads of 3000 and then 2000 bytes bring current to 5000, which is at
                // least 4096, so those 5000 bytes go into baf and current resets to 0.
                int threshold = buffer.length / 2;
                while ((read != -1)) {
                    read = stream.read(buffer, current, buffer.length - current);
                    if (read != -1) {
                        current += read;
                    }
                    // flush once the read buffer is half full or the stream has ended
                    if (read == -1 || current >= threshold) {
                        baf.append(buffer, 0, current);
                        current = 0;
                    }
                }
            }
        } catch (EOFException e) {
            e.printStackTrace();
            if (current > 0 && baf != null) {
                baf.append(buffer, 0, current);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A read that fails midway leaves a partial image, which is dropped.
            baf = null;
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            StreamUtils.closeQuietly(stream);
        }
        return baf != null ? baf.toByteArray() : null;
    }

    /**
     * Creates missing parent directories first so the write can succeed on a new cache path.
     */
    private void saveToFile(File file, byte[] buffer) {
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileUtils.writeFile(file, buffer, 0, buffer.length);
    }

    /**
     * Created on first use and reused for every download made through this instance.
     */
    private byte[] mSharedBuffer;

    public byte[] getBuffer() {
        if (mSharedBuffer == null) {
            mSharedBuffer = new byte[8192];
        }
        return mSharedBuffer;
    }
}
