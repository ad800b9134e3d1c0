/*
 * Reads the Downloads folder once in onCreate into fileList and hands that same list to the grid's
 * adapter. It uses the list again to turn a tapped position into a path for
 * GalleryFullViewActivity.
 */
package com.live.namaste.ig_reels.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.live.namaste.ig_reels.R;
import com.live.namaste.ig_reels.adapter.FileListAdapter;
import com.live.namaste.ig_reels.databinding.ActivityGalleryBindingImpl;
import com.live.namaste.ig_reels.interfaces.FileListClickInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the files saved in the app's Downloads folder; a tap opens one full size.
 */
public class GalleryActivity extends AppCompatActivity implements FileListClickInterface {
    /**
     * Shared with the adapter, so a position reported by the adapter indexes the same file here.
     */
    private ArrayList<File> fileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityGalleryBindingImpl binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery);
        // Built once, so files saved later appear only when the activity is created again. The
        // order is whatever listFiles returns.
        fileList = new ArrayList<>(Arrays.asList(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles()));
        binding.rvFileList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvFileList.setAdapter(new FileListAdapter(this, fileList, this));
    }

    @Override
    public void getPosition(int position) {
        Intent intent = new Intent(this, GalleryFullViewActivity.class);
        intent.putExtra("path", fileList.get(position).getPath());
        startActivity(intent);
    }
}
