/*
 * Binding that keeps only the root. The test reaches its views through an ItemHeaderHolder built
 * on that root.
 */
package com.live.namaste.ig_reels.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutHeaderBindingImpl extends ViewDataBinding {
    public LayoutHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
