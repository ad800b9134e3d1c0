/*
 * RecyclerView view holder that looks up two buttons, a text view and a MaterialEditText in the
 * given row view once, then exposes them as public fields for the adapter to bind.
 */
package com.live.namaste.ig_reels.model;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.namaste.ig_reels.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ItemHeaderHolder extends RecyclerView.ViewHolder {
    public Button showHowToBtn;
    public Button downloadBtn;
    public TextView homeTv;
    public MaterialEditText inputUrl;

    /**
     * Each field stays null if the passed view has no child with that id.
     */
    public ItemHeaderHolder(View view) {
        super(view);

        this.showHowToBtn = view.findViewById(R.id.btn_howto);
        this.downloadBtn = view.findViewById(R.id.btn_download);
        this.homeTv = view.findViewById(R.id.home_directory);
        this.inputUrl = view.findViewById(R.id.input_url);
    }
}
