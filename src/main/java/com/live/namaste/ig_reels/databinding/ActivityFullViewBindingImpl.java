/*
 * Binding for activity_full_view. The constructor looks up view_pager under the root once, and
 * FullViewActivity sets its adapter through this field.
 */
package com.live.namaste.ig_reels.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.live.namaste.ig_reels.R;

public class ActivityFullViewBindingImpl extends ViewDataBinding {
    public final ViewPager viewPager;

    public ActivityFullViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(root);
        this.viewPager = root.findViewById(R.id.view_pager);
    }
}
