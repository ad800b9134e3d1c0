/*
 * Base class of the fragment_story binding. The constructor resolves every view once with
 * findViewById under the root and keeps it in a final field, so callers reach the same instances
 * the layout holds. A field is null when the layout lacks its id. FragmentStoryBindingImpl only
 * forwards the root here.
 */
package com.live.namaste.ig_reels.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.namaste.ig_reels.R;

/**
 * Binding of layout fragment_story: its views with ids.
 */
public abstract class FragmentStoryBinding extends ViewDataBinding {
    public final RecyclerView rvList;
    public final SwipeRefreshLayout swiperefresh;
    public final EditText inputUrl;
    public final ImageView profileImage;
    public final Button btnDownload;
    public final Button storiesOnWebButton;
    public final TextView tvNoResult;

    /**
     * Protected, so only a subclass such as FragmentStoryBindingImpl can build it.
     */
    protected FragmentStoryBinding(View root) {
        super(root);
        this.rvList = root.findViewById(R.id.rv_list);
        this.swiperefresh = root.findViewById(R.id.swiperefresh);
        this.inputUrl = root.findViewById(R.id.input_url);
        this.profileImage = root.findViewById(R.id.profile_image);
        this.btnDownload = root.findViewById(R.id.btn_download);
        this.storiesOnWebButton = root.findViewById(R.id.stories_on_web_button);
        this.tvNoResult = root.findViewById(R.id.tv_no_result);
    }
}
