/*
 * Runs PowerfulDownloader against the InstagramServer stub without Robolectric. Asking for a media
 * file the server lacks must report the HTTP status through onError and write nothing into the
 * item's folder.
 */
package com.live.namaste.ig_reels.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.namaste.ig_reels.db.DownloadContentItem;

import instagram.InstagramServer;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class PowerfulDownloaderTest {
    @Test
    public void aMissingMediaReportsItsHttpStatusAndSavesNothing() throws Exception {
        InstagramServer server = new InstagramServer();
        Path folder = Files.createTempDirectory("downloads");
        DownloadContentItem item = new DownloadContentItem();
        // pageHOME points the download at the temp folder, which is checked for emptiness
        // afterwards.
        item.pageHOME = folder + "/";
        BlockingQueue<Integer> errors = new ArrayBlockingQueue<>(1);
        try {
            // No user or media was added, so media 9 does not exist and the server answers 404.
            PowerfulDownloader.getDefault().startDownload("https://i.instagram.com/media/9.jpg?se=1", item, new PowerfulDownloader.IPowerfulDownloadCallback() {
                public void onStart(String url) {
                }

                public void onProgress(String url, int statusCode, String contentLengthLong, int total) {
                }

                public void onFinish(int result, String filePath, int size, String url) {
                }

                public void onError(int code) {
                    errors.add(code);
                }
            });
            // The callback may run on another thread, so the error travels through a queue. poll
            // gives null after ten seconds if onError never ran, which fails the assertion.
            assertEquals(Integer.valueOf(404), errors.poll(10, TimeUnit.SECONDS));
            assertTrue(Files.list(folder).findAny().isEmpty());
        } finally {
            server.stop();
        }
    }
}
