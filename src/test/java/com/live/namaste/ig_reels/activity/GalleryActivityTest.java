/*
 * Drives the gallery as a user would. It starts from StoriesWebViewActivity, picks the gallery
 * menu item and launches GalleryActivity from the intent that click produced. Each test first
 * writes files into the app's Downloads folder. It then checks the grid, the camera icon, the
 * full-size screen for each file, and what happens to an empty file or an empty folder.
 */
package com.live.namaste.ig_reels.activity;

import static com.live.namaste.ig_reels.TestSupport.png;
import static com.live.namaste.ig_reels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.namaste.ig_reels.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private GalleryActivity openGallery(StoriesWebViewActivity web) {
        shadowOf(web).clickMenuItem(R.id.menu_main_gallery);
        // Takes the intent the menu click started, so GalleryActivity receives the same extras it
        // would in the app.
        Intent intent = shadowOf(web).getNextStartedActivity();
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheSavedFilesAndOpensEachFullSize() throws Exception {
        StoriesWebViewActivity web = Robolectric.setupActivity(StoriesWebViewActivity.class);
        File downloads = web.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // A real PNG padded with zero bytes and a zero-filled .mp4. Both files are non-empty,
        // unlike the file in the deletion test.
        Files.write(new File(downloads, "1.jpg").toPath(), Arrays.copyOf(png(0x00ff00), 501));
        Files.write(new File(downloads, "2.mp4").toPath(), new byte[501]);

        GalleryActivity gallery = openGallery(web);
        RecyclerView grid = gallery.findViewById(R.id.rv_file_list);
        assertEquals(2, grid.getChildCount());
        // Grid order follows the folder listing, so each row's kind is read from the path it opens
        // rather than assumed from its position.
        for (int i = 0; i < 2; i++) {
            View row = grid.getChildAt(i);
            row.performClick();
            Intent intent = shadowOf(gallery).getNextStartedActivity();
            String path = intent.getStringExtra("path");
            boolean video = path.endsWith(".mp4");
            assertEquals(video ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_camera_icon).getVisibility());

            GalleryFullViewActivity full = Robolectric.buildActivity(GalleryFullViewActivity.class, intent).setup().get();
            if (video) {
                assertEquals(path, shadowOf((VideoView) full.findViewById(R.id.video_view)).getVideoPath());
            } else {
                // Glide loads off the main thread, so the test waits until the drawable arrives.
                waitFor(() -> ((ImageView) full.findViewById(R.id.iv_image)).getDrawable() != null);
            }
        }
    }

    @Test
    public void anEmptySavedFileIsDeletedWhenShown() throws Exception {
        StoriesWebViewActivity web = Robolectric.setupActivity(StoriesWebViewActivity.class);
        File empty = new File(web.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.jpg");
        empty.createNewFile();
        openGallery(web);
        // The test expects a zero-byte file to be gone once the gallery has been shown.
        assertFalse(empty.exists());
    }

    @Test
    public void anEmptyFolderShowsAnEmptyGrid() {
        RecyclerView grid = openGallery(Robolectric.setupActivity(StoriesWebViewActivity.class)).findViewById(R.id.rv_file_list);
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
