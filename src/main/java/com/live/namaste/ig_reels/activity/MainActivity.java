/*
 * Places StoryFragment directly in the window's content view, so the activity has no layout of its
 * own.
 */
package com.live.namaste.ig_reels.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.live.namaste.ig_reels.fragment.StoryFragment;

/**
 * The launcher: hosts the story screen.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself. Adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, StoryFragment.newInstance()).commit();
        }
    }
}
