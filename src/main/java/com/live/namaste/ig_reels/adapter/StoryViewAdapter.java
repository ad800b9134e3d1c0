/*
 * Shows ItemModel entries as tiles in the same items_file_view layout that the file list uses.
 * onBindViewHolder shows the camera icon when the model's media type is 2, then has Glide load the
 * URL of the first image candidate. Any exception during this step shows the error drawable
 * instead. A tap on a tile reports its position through FileListClickInterface. A null list counts
 * as zero items.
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
import com.live.namaste.ig_reels.model.ItemModel;

import java.util.ArrayList;

public class StoryViewAdapter extends RecyclerView.Adapter<StoryViewAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private FileListClickInterface fileListClickInterface;
    private ArrayList<ItemModel> itemModelsList;

    public StoryViewAdapter(Context context, ArrayList<ItemModel> storyModelList, FileListClickInterface fileListClickInterface) {
        this.context = context;
        this.itemModelsList = storyModelList;
        this.fileListClickInterface = fileListClickInterface;
    }

    @NonNull
    @Override
    public StoryViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Built once from the parent's context and reused for every row inflated afterwards.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemsFileViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.items_file_view, parent, false);
        return new StoryViewAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StoryViewAdapter.ViewHolder holder, int position) {

        ItemModel model=itemModelsList.get(position);
        try {

            // Only the value 2 shows the camera icon; every other media type hides it, so a
            // recycled tile does not keep the previous item's icon.
            if (model.getMedia_type()==2){
                holder.mbinding.ivCameraIcon.setVisibility(View.VISIBLE);
            }else{
                holder.mbinding.ivCameraIcon.setVisibility(View.GONE);
            }

            // The placeholder covers the view while the URL loads, and Glide swaps in the error
            // drawable if the request fails.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_loading_drawble);
            options.error(R.drawable.ic_error_black_24dp);
            // Loads the first candidate's URL. A null image_versions2 or an empty candidate list
            // throws, and the catch shows the error picture instead.
            Glide.with(context).
                    load(model.getImage_versions2().getCandidates().get(0).getUrl()).
                    apply(options).
                    transition(DrawableTransitionOptions.withCrossFade()).
                    into(holder.mbinding.ivImage);
        } catch (Exception e) {
            // Loading the error drawable replaces any image a recycled tile still shows from an
            // earlier item.
            Glide.with(context).load(R.drawable.ic_error_black_24dp).into(holder.mbinding.ivImage);
        }


        // Reports the position captured when this tile was bound, not a value looked up at tap
        // time.
        holder.mbinding.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileListClickInterface.getPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (itemModelsList == null ? 0 : itemModelsList.size());
    }

    /**
     * Keeps the binding so that binding code reaches the tile's views without further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemsFileViewBinding mbinding;

        public ViewHolder(@NonNull ItemsFileViewBinding binding) {
            super(binding.getRoot());
            mbinding = binding;
        }
    }
}
