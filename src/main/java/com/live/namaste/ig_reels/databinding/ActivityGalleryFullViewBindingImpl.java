/*
 * Binding for activity_gallery_full_view, with the image view and the video view both resolved
 * once from the root. GalleryFullViewActivity uses one of them and hides the video view when it
 * shows an image.
 */
package com.live.namaste.ig_reels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.namaste.ig_reels.R;

public class ActivityGalleryFullViewBindingImpl extends ViewDataBinding {
    public final ImageView ivImage;
    public final VideoView videoView;

    public ActivityGalleryFullViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(root);
        this.ivImage = root.findViewById(R.id.iv_image);
        this.videoView = root.findViewById(R.id.video_view);
    }
}
