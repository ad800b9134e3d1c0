/*
 * Each startDownload call starts its own thread, which opens the URL, requires HTTP 200 and
 * streams the body to a new file in 8 KB blocks. It reports to the callback at each stage. The
 * file goes into the item's pageHOME folder and is named by the current time in milliseconds.
 * Callbacks run on that worker thread, so a caller that touches views must switch to the main
 * thread itself.
 */
package com.live.namaste.ig_reels.service;

import com.live.namaste.ig_reels.db.DownloadContentItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a media URL on a background thread into the folder of its item, named by the time.
 */
public class PowerfulDownloader {
    /**
     * Passed to onError when the download fails on reading or writing.
     */
    public static final int ERROR_IO = -1;
    private static PowerfulDownloader defaultDownloader;

    /**
     * Called on the download's thread: onStart, onProgress for each block written, then onFinish
     * with the HTTP status as the result, or onError with a failing HTTP status or ERROR_IO.
     */
    public interface IPowerfulDownloadCallback {
        void onStart(String url);

        void onProgress(String url, int statusCode, String contentLengthLong, int total);

        void onFinish(int result, String filePath, int size, String url);

        void onError(int code);
    }

    /**
     * Lazily created shared instance. It is synchronized so that two threads asking at once still
     * get the same object.
     */
    public static synchronized PowerfulDownloader getDefault() {
        if (defaultDownloader == null) {
            defaultDownloader = new PowerfulDownloader();
        }
        return defaultDownloader;
    }

    public void startDownload(final String url, final DownloadContentItem item, final IPowerfulDownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(url);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int statusCode = connection.getResponseCode();
                    // Any status other than 200 goes to onError with that status, and no file is
                    // created.
                    if (statusCode != HttpURLConnection.HTTP_OK) {
                        callback.onError(statusCode);
                        return;
                    }
                    // getContentLengthLong returns -1 when the length is unknown, so listeners may
                    // receive the string "-1".
                    String contentLength = String.valueOf(connection.getContentLengthLong());
                    // The extension follows the item, not the URL: .mp4 when the item holds any
                    // video, otherwise .jpg.
                    File file = new File(item.pageHOME, System.currentTimeMillis() + (item.videos.isEmpty() ? ".jpg" : ".mp4"));
                    int total = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int count; (count = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, count);
                            total += count;
                            // Reports the running total, not the block size. For example, a
                            // 20000-byte body read in full 8192-byte blocks reports 8192, 16384,
                            // then 20000.
                            callback.onProgress(url, statusCode, contentLength, total);
                        }
                    }
                    callback.onFinish(statusCode, file.getPath(), total, url);
                } catch (IOException e) {
                    callback.onError(ERROR_IO);
                }
            }
        }).start();
    }
}
