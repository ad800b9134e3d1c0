/*
 * Shows a list of local files as tiles in a RecyclerView, each inflated from the items_file_view
 * data-binding layout. onBindViewHolder takes the file at the given position, shows the camera
 * icon for names ending in ".mp4", and has Glide load a thumbnail from the file path. Files of 500
 * bytes or less are deleted instead of loaded. A tap on a tile reports its position through
 * FileListClickInterface. A null list counts as zero items.
 */
package com.live.namaste.ig_reels.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.live.namaste.ig_reels.R;
import com.live.namaste.ig_reels.databinding.ItemsFileViewBinding;
import com.live.namaste.ig_reels.interfaces.FileListClickInterface;

import java.io.File;
import java.util.ArrayList;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {

    private Context context;
    /**
     * Created on the first onCreateViewHolder call from the parent's context, then reused for
     * every later row.
     */
    private LayoutInflater layoutInflater;
    private FileListClickInterface fileListClickInterface;
    /**
     * Stored as passed in and read by position in onBindViewHolder; only getItemCount guards
     * against null.
     */
    private ArrayList<File> fileArrayList;

    public FileListAdapter(Context context, ArrayList<File> fileList, FileListClickInterface fileListClickInterface) {
        this.context = context;
        this.fileArrayList = fileList;
        this.fileListClickInterface = fileListClickInterface;
    }

    @NonNull
    @Override
    public FileListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemsFileViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.items_file_view, parent, false);
        return new FileListAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FileListAdapter.ViewHolder holder, int position) {
        File file = fileArrayList.get(position);
        try {
            // The extension is the text from the last dot on, or the whole name when it has no dot.
            String extension = file.getName().substring(Math.max(0, file.getName().lastIndexOf(".")));
            // The match is case-sensitive: "clip.mp4" shows the icon, but "CLIP.MP4" gives ".MP4"
            // and hides it, and "notes" gives "notes" and hides it.
            if (extension.equals(".mp4")) {
                holder.mbinding.ivCameraIcon.setVisibility(View.VISIBLE);
            } else {
                holder.mbinding.ivCameraIcon.setVisibility(View.GONE);
            }


            // File.length() returns 0 for a file that does not exist, so such a file takes the
            // else branch.
            long size = file.length();

            // A thumbnail is loaded only when the file holds more than 500 bytes; an empty or
            // broken one is deleted from disk during binding.
            if (size > 500) {
                // The placeholder shows while Glide loads and the error drawable replaces it if
                // decoding fails; centerInside scales the picture to fit the view without
                // cropping.
                RequestOptions options = new RequestOptions();

                options.placeholder(R.drawable.ic_loading_drawble)
                        .centerInside();
                options.error(R.drawable.ic_error_black_24dp);
                Glide.with(context).
                        load(file.getPath()).
                        apply(options).
                        transition(DrawableTransitionOptions.withCrossFade()).
                        into(holder.mbinding.ivImage);
            } else {
                file.delete();
            }
        } catch (Exception e) {
        }


        // The listener captures the position given at bind time and passes that value to
        // getPosition on each tap.
        holder.mbinding.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileListClickInterface.getPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (fileArrayList == null ? 0 : fileArrayList.size());
    }

    /**
     * Holds the binding so that onBindViewHolder reaches the icon, image and root views directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemsFileViewBinding mbinding;

        public ViewHolder(@NonNull ItemsFileViewBinding binding) {
            super(binding.getRoot());
            mbinding = binding;
        }
    }
}
