/*
 * Uses plain setContentView and findViewById rather than a binding. Glide fetches the picture
 * asynchronously and draws it into iv_image once it has loaded.
 */
package com.live.namaste.ig_reels.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.live.namaste.ig_reels.R;

/**
 * Shows the picture at the "picurl" extra full size.
 */
public class ImageShowActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        ImageView imageView = findViewById(R.id.iv_image);
        Glide.with(this).load(getIntent().getStringExtra("picurl")).into(imageView);
    }
}
