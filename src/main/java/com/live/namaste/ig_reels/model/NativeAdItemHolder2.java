/*
 * Bare RecyclerView view holder that keeps the passed item view and adds nothing.
 */
package com.live.namaste.ig_reels.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NativeAdItemHolder2 extends RecyclerView.ViewHolder {

    public NativeAdItemHolder2(View itemView) {
        super(itemView);
    }



}
