/*
 * Base binding of one gallery grid cell: its container, thumbnail and camera icon are resolved
 * once under the root. The gallery test expects the icon to be visible only for .mp4 files.
 */
package com.live.namaste.ig_reels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.live.namaste.ig_reels.R;

/**
 * Binding of layout items_file_view: its views with ids.
 */
public abstract class ItemsFileViewBinding extends ViewDataBinding {
    public final RelativeLayout rlMain;
    public final ImageView ivImage;
    public final ImageView ivCameraIcon;

    protected ItemsFileViewBinding(View root) {
        super(root);
        this.rlMain = root.findViewById(R.id.rl_main);
        this.ivImage = root.findViewById(R.id.iv_image);
        this.ivCameraIcon = root.findViewById(R.id.iv_camera_icon);
    }
}
