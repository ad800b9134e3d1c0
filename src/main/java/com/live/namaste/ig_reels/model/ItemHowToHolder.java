/*
 * Bare RecyclerView view holder that only wraps the given row view.
 */
package com.live.namaste.ig_reels.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHowToHolder extends RecyclerView.ViewHolder {
    public ItemHowToHolder(View view) {
        super(view);
    }
}
