package com.live.namaste.ig_reels.fragment;

import static com.live.namaste.ig_reels.TestSupport.png;
import static com.live.namaste.ig_reels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.namaste.ig_reels.R;
import com.live.namaste.ig_reels.activity.MainActivity;
import com.live.namaste.ig_reels.activity.StoriesWebViewActivity;

import instagram.InstagramServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoryFragmentTest {
    private InstagramServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new InstagramServer();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void lookUp(String link) {
        ((EditText) activity.findViewById(R.id.input_url)).setText(link);
        activity.findViewById(R.id.btn_download).performClick();
    }

    @Test
    public void downloadShowsProfilePictureAndStoryGrid() throws Exception {
        InstagramServer.User user = server.addUser("alice", "1001", png(0xff0000));
        user.addImage(png(0x00ff00));
        user.addVideo(png(0x0000ff), new byte[] {1, 2, 3});
        RecyclerView grid = activity.findViewById(R.id.rv_list);

        lookUp("https://instagram.com/alice?igshid=x");
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);

        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_camera_icon).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_camera_icon).getVisibility());
        waitFor(() -> ((ImageView) activity.findViewById(R.id.profile_image)).getDrawable() != null);
    }
}
