/*
 * Binding for activity_gallery. rv_file_list is looked up once under the root, and GalleryActivity
 * gives it its layout manager and adapter.
 */
package com.live.namaste.ig_reels.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.namaste.ig_reels.R;

public class ActivityGalleryBindingImpl extends ViewDataBinding {
    public final RecyclerView rvFileList;

    public ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(root);
        this.rvFileList = root.findViewById(R.id.rv_file_list);
    }
}
