/*
 * Binding that holds just the root view, with no fields for the layout's inner views.
 */
package com.live.namaste.ig_reels.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityWebviewLoginBindingImpl extends ViewDataBinding {
    public ActivityWebviewLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(root);
    }
}
