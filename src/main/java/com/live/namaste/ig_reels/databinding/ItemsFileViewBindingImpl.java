/*
 * Concrete binding for items_file_view. It only passes the root to the superclass, which finds the
 * views.
 */
package com.live.namaste.ig_reels.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemsFileViewBindingImpl extends ItemsFileViewBinding {
    public ItemsFileViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
