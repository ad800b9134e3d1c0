/*
 * Pages through a serialized list of stories and builds each page's view only when the pager asks
 * for it. The adapter uses the page view itself as the page key: it adds the view to the container
 * when built and removes it when the pager drops it. Each time the pager reports its current page,
 * setPrimaryItem compares that page with the playing video. Only when they differ does it pause
 * the old video and start the new page if it is a VideoView, so at most one video plays.
 */
package com.live.namaste.ig_reels.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.live.namaste.ig_reels.R;
import com.live.namaste.ig_reels.databinding.ActivityFullViewBindingImpl;
import com.live.namaste.ig_reels.model.ItemModel;

import java.util.ArrayList;

/**
 * Shows the stories of "StoryList" full size, one a page, starting at "Position". A video plays
 * while its page is the current one.
 */
public class FullViewActivity extends AppCompatActivity {
    private ArrayList<ItemModel> storyList;
    /**
     * The VideoView of the current page, or null when the current page is an image. It is the only
     * video that may be playing.
     */
    private VideoView playingVideo;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFullViewBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.activity_full_view);
        storyList = (ArrayList<ItemModel>) getIntent().getSerializableExtra("StoryList");
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return storyList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the key, so identity is the whole
                // test.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ItemModel item = storyList.get(position);
                View view;
                // Type 2 plays the first entry of video_versions, and every other type shows the
                // first image candidate. The list used must therefore hold at least one entry.
                if (item.getMedia_type() == 2) {
                    VideoView videoView = new VideoView(FullViewActivity.this);
                    videoView.setVideoURI(Uri.parse(item.getVideo_versions().get(0).getUrl()));
                    view = videoView;
                } else {
                    ImageView imageView = new ImageView(FullViewActivity.this);
                    Glide.with(FullViewActivity.this).load(item.getImage_versions2().getCandidates().get(0).getUrl()).into(imageView);
                    view = imageView;
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The pager calls this repeatedly for the same page, so the check makes it act
                // only when the current page changes. Example: moving from a video page to an
                // image page pauses the video and leaves playingVideo null.
                if (object != playingVideo) {
                    if (playingVideo != null) {
                        playingVideo.pause();
                    }
                    playingVideo = object instanceof VideoView ? (VideoView) object : null;
                    if (playingVideo != null) {
                        playingVideo.start();
                    }
                }
            }
        });
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));
    }
}
