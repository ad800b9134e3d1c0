/*
 * Concrete binding the mapper creates for fragment_story. All view lookup happens in the
 * superclass.
 */
package com.live.namaste.ig_reels.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentStoryBindingImpl extends FragmentStoryBinding {
    public FragmentStoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
