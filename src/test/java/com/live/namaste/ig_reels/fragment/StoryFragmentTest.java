/*
 * Tests the story lookup on MainActivity under Robolectric, with a fresh InstagramServer per test.
 * A link typed into input_url and a click on btn_download make the screen fetch the profile and
 * story feed, fill the grid and profile picture, and open FullViewActivity, ImageShowActivity or
 * StoriesWebViewActivity. Results arrive after background work, so the tests wait on views, toasts
 * or started intents with waitFor instead of asserting at once.
 */
package com.live.namaste.ig_reels.fragment;

import static com.live.namaste.ig_reels.TestSupport.png;
import static com.live.namaste.ig_reels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.live.namaste.ig_reels.R;
import com.live.namaste.ig_reels.activity.FullViewActivity;
import com.live.namaste.ig_reels.activity.ImageShowActivity;
import com.live.namaste.ig_reels.activity.MainActivity;
import com.live.namaste.ig_reels.activity.StoriesWebViewActivity;

import instagram.InstagramServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryFragmentTest {
    private InstagramServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView grid;
    private String videoUrl;

    @Before
    public void setUp() throws Exception {
        server = new InstagramServer();
        // The controller is kept so a test can destroy the activity while a lookup is still
        // running.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.rv_list);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void lookUp(String link) {
        ((EditText) activity.findViewById(R.id.input_url)).setText(link);
        activity.findViewById(R.id.btn_download).performClick();
    }

    /** Looks up a user of two stories, an image and a video, and waits for the grid. */
    private InstagramServer.User lookUpAlice() throws Exception {
        InstagramServer.User user = server.addUser("alice", "1001", png(0xff0000));
        user.addImage(png(0x00ff00));
        videoUrl = user.addVideo(png(0x0000ff), new byte[] {1, 2, 3});
        lookUp("https://instagram.com/alice?igshid=x");
        waitFor(() -> grid.getChildCount() == 2);
        return user;
    }

    private Intent nextStartedActivity() throws InterruptedException {
        // The one-slot array lets the lambda hand out the intent it polled. getNextStartedActivity
        // removes what it returns, so each call gets the next started activity.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void launcherShowsTheStoryScreen() {
        for (int id : new int[] {R.id.input_url, R.id.btn_download, R.id.stories_on_web_button, R.id.profile_image, R.id.rv_list}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void downloadShowsProfilePictureAndStoryGridAndRefreshLoadsAgain() throws Exception {
        InstagramServer.User user = lookUpAlice();

        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_camera_icon).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_camera_icon).getVisibility());
        waitFor(() -> ((ImageView) activity.findViewById(R.id.profile_image)).getDrawable() != null);

        user.addImage(png(0xffff00));
        // SwipeRefreshLayout has no public way to fire its listener. Reflection therefore reads
        // the private mListener field and calls onRefresh directly, which ties this test to that
        // androidx field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swiperefresh))).onRefresh();
        // The story added after the first load makes a third cell, so seeing three cells proves
        // the refresh fetched the feed again.
        waitFor(() -> grid.getChildCount() == 3);
    }

    @Test
    public void lookupErrorsToastOrOpenTheWebView() throws Exception {
        // A link without the igshid query is turned away at once with a toast, so no wait is
        // needed.
        lookUp("https://instagram.com/alice");
        assertEquals("Enter a valid profile URL copied from Instagram App", ShadowToast.getTextOfLatestToast());

        lookUpAlice(); // its id must not serve the next lookup
        // noid's profile has no "id" field, so no feed can be requested. The screen opens the web
        // view and shows a toast instead.
        server.addUser("noid", null, png(0));
        lookUp("https://instagram.com/noid?igshid=x");
        assertEquals(StoriesWebViewActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("No username provided"));

        // empty has an id but an empty feed. That opens the web view with the username extra and
        // shows tv_no_result.
        server.addUser("empty", "2002", png(0));
        lookUp("https://instagram.com/empty?igshid=x");
        assertEquals("empty", nextStartedActivity().getStringExtra("username"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_result).getVisibility());

        server.addUser("broken", "3003", png(0)).feedStatus = 500;
        lookUp("https://instagram.com/broken?igshid=x");
        assertEquals("broken", nextStartedActivity().getStringExtra("username"));

        // With no active network the lookup only shows a toast. The test waits for it because it
        // may come late.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        lookUp("https://instagram.com/broken?igshid=x");
        waitFor(() -> "No internet connection".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingTheScreenDuringLookupsDoesNotCrash() throws Exception {
        // PausedExecutorService holds the AsyncTask work until runAll. Both lookups therefore
        // finish only after the activity is destroyed, including the one for a user the server
        // never added, which gets a 404. Idling the main looper then delivers their results, and
        // the test passes if nothing throws.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        server.addUser("alice", "1001", png(0xff0000));
        lookUp("https://instagram.com/alice?igshid=x");
        lookUp("https://instagram.com/nobody?igshid=x");
        controller.destroy();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profilePictureTapShowsItFullSize() throws Exception {
        lookUpAlice();
        activity.findViewById(R.id.profile_image).performClick();
        Intent intent = nextStartedActivity();
        // addUser stores the profile picture first, so it is media 0. startsWith allows for the
        // ?se= byte count that follows.
        assertTrue(intent.getStringExtra("picurl").startsWith("https://i.instagram.com/media/0.jpg"));

        ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
        waitFor(() -> ((ImageView) show.findViewById(R.id.iv_image)).getDrawable() != null);
    }

    @Test
    public void storyTapShowsItFullSizeAndPagesToTheOthers() throws Exception {
        lookUpAlice();
        // Cell 1 is the video story, so the intent carries position 1 and the whole list of two.
        grid.getChildAt(1).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("Position", -1));
        assertEquals(2, ((List<?>) intent.getSerializableExtra("StoryList")).size());

        FullViewActivity full = Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
        ViewPager pager = full.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        VideoView video = null;
        ImageView image = null;
        // By default ViewPager keeps one page on each side of the current one, so with two stories
        // both pages exist as children. The video page is a VideoView and the image page an
        // ImageView.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof VideoView) {
                video = (VideoView) page;
            } else {
                image = (ImageView) page;
            }
        }
        assertEquals(videoUrl, shadowOf(video).getVideoURIString());
        // The shown video starts playing, and paging away to item 0 pauses it.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        pager.setCurrentItem(0);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        ImageView firstStory = image;
        waitFor(() -> firstStory.getDrawable() != null);
    }
}
