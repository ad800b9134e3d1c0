/*
 * Drives StoriesWebViewActivity under Robolectric after reaching it the way a user would. setUp
 * types alice's link into MainActivity, clicks stories_on_web_button and builds the activity from
 * the intent that click started. pageAnswers stands in for the page's script by answering the web
 * view's JavaScript callback. tapDownload presses the download button and finds the saved file by
 * its extension in the app's external downloads folder.
 */
package com.live.namaste.ig_reels.activity;

import static com.live.namaste.ig_reels.TestSupport.png;
import static com.live.namaste.ig_reels.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;

import com.live.namaste.ig_reels.R;

import instagram.InstagramServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StoriesWebViewActivityTest {
    private InstagramServer server;
    private InstagramServer.User user;
    private StoriesWebViewActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        server = new InstagramServer();
        // Alice gets id 1001 and a red profile picture. The picture takes media index 0, so later
        // stories start at index 1.
        user = server.addUser("alice", "1001", png(0xff0000));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.input_url)).setText("https://instagram.com/alice?igshid=x");
        main.findViewById(R.id.stories_on_web_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(StoriesWebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.webview_webview);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A resource of the page loads, and the page's script answers with this JSON string. */
    private void pageAnswers(String scriptResult) {
        ShadowWebView shadow = shadowOf(webView);
        // The resource load comes first because the tests count on it to make the activity
        // evaluate its script. The callback answered next is the one that evaluation left.
        shadow.getWebViewClient().onLoadResource(webView, "https://www.instagram.com/static/app.js");
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(scriptResult);
    }

    private static String imageMarkup(String url) {
        // Builds a JSON string literal, the form evaluateJavascript results take. For url U it
        // decodes to 1080w" src="U&amp;x=1". The &amp;x=1 tail cannot change what is served, since
        // InstagramServer.handle reads only the request path.
        return "\"1080w\\\" src=\\\"" + url + "&amp;x=1\\\"\"";
    }

    private File[] downloads() {
        return activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
    }

    /** Taps the download button; returns the file that the download completed with. */
    private File tapDownload(String extension) throws Exception {
        // Counts toasts first so the wait below sees exactly two new ones: the start toast shown
        // on the click and the completion toast.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.download_fab).performClick();
        assertEquals("Download Started", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("Download completed !", ShadowToast.getTextOfLatestToast());
        // Returns the first file with the extension. listFiles gives no order, which is enough
        // here because a test saves at most one file of each kind.
        for (File file : downloads()) {
            if (file.getName().endsWith(extension)) {
                return file;
            }
        }
        throw new AssertionError("no " + extension + " saved");
    }

    @Test
    public void savesTheStoryImageAndVideoIntoDownloads() throws Exception {
        assertEquals("https://www.instagram.com/stories/alice", shadowOf(webView).getLastLoadedUrl());
        byte[] image = png(0x00ff00);
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        // With the profile picture at index 0, the image becomes media 1, the video's cover media
        // 2 and the video media 3.
        String imageUrl = user.addImage(image);
        String videoUrl = user.addVideo(png(0x0000ff), video);

        pageAnswers(imageMarkup(imageUrl));
        assertArrayEquals(image, Files.readAllBytes(tapDownload(".jpg").toPath()));
        // The finished download also posts a notification under id 455, and its text matches the
        // final toast.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(455);
        assertEquals("Download completed !", shadowOf(notification).getContentText());

        pageAnswers("\"\\u003Csource src=\\\"" + videoUrl + "\\\" type=\\\"video/mp4\\\">\"");
        assertArrayEquals(video, Files.readAllBytes(tapDownload(".mp4").toPath()));
        // Both files stay, so the video is saved next to the image rather than in its place.
        assertEquals(2, downloads().length);
    }

    @Test
    public void afterAPageChangeATapSavesNothing() throws Exception {
        pageAnswers(imageMarkup(user.addImage(png(0x00ff00))));
        // Moving to a profile page must drop the image found on the stories page, so the tap below
        // starts no download.
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, "https://www.instagram.com/bob/", false);

        activity.findViewById(R.id.download_fab).performClick();
        assertNotEquals("Download Started", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads().length);
    }

    @Test
    public void menuCopiesTheUrlAndHelpsAndBackWalksTheHistory() {
        shadowOf(activity).clickMenuItem(R.id.copy_url);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.instagram.com/stories/alice", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.helpIcon);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Two history entries give the web view somewhere to go back to. The first back press goes
        // back in the page and keeps the activity open. One entry is then left, so the second
        // press finishes the activity.
        shadowOf(webView).pushEntryToHistory("https://www.instagram.com/stories/alice");
        shadowOf(webView).pushEntryToHistory("https://www.instagram.com/alice/");
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
