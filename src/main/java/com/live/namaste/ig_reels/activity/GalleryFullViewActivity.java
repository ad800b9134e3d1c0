/*
 * Chooses video playback or image display for a saved file from its name alone and shows it at
 * once in onCreate.
 */
package com.live.namaste.ig_reels.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.live.namaste.ig_reels.R;
import com.live.namaste.ig_reels.databinding.ActivityGalleryFullViewBindingImpl;

/**
 * Shows the saved file at the "path" extra full size: a video plays, an image is drawn.
 */
public class GalleryFullViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGalleryFullViewBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_full_view);
        String path = getIntent().getStringExtra("path");
        // The suffix test is case-sensitive, so "clip.MP4", or any name not ending in ".mp4", is
        // shown as an image.
        if (path.endsWith(".mp4")) {
            binding.videoView.setVideoPath(path);
            binding.videoView.start();
        } else {
            // GONE takes the video view out of the layout so it does not occupy space beside the
            // image.
            binding.videoView.setVisibility(View.GONE);
            Glide.with(this).load(path).into(binding.ivImage);
        }
    }
}
