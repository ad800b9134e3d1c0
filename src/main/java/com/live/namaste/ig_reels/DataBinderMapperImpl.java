/*
 * Resolves data binding objects for ten layouts, keyed by layout resource id and by the string tag
 * on each layout's root view. getDataBinder turns a layout id into a local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the view's tag equals the expected "layout/<name>_0"
 * string, and constructs the matching binding class. getLayoutId goes the other way, from a tag
 * string to a layout id through InnerLayoutIdLookup, and convertBrIdToString resolves variable ids
 * through InnerBrLookup. All tables are static, filled once at class initialization, and only read
 * afterwards.
 */
package com.live.namaste.ig_reels;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.namaste.ig_reels.databinding.ActivityFullViewBindingImpl;
import com.live.namaste.ig_reels.databinding.ActivityGalleryBindingImpl;
import com.live.namaste.ig_reels.databinding.ActivityGalleryFullViewBindingImpl;
import com.live.namaste.ig_reels.databinding.ActivityLoginBindingImpl;
import com.live.namaste.ig_reels.databinding.ActivityWebviewLoginBindingImpl;
import com.live.namaste.ig_reels.databinding.FragmentHistoryBindingImpl;
import com.live.namaste.ig_reels.databinding.FragmentStoryBindingImpl;
import com.live.namaste.ig_reels.databinding.ItemsFileViewBindingImpl;
import com.live.namaste.ig_reels.databinding.LayoutHeaderBindingImpl;
import com.live.namaste.ig_reels.databinding.ProgressLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids 1 to 10, used by the lookup below and the switch cases. 0 is reserved for
     * "not ours", because SparseIntArray.get returns 0 for a missing key.
     */
    private static final int LAYOUT_ACTIVITYFULLVIEW = 1;
    private static final int LAYOUT_ACTIVITYGALLERY = 2;
    private static final int LAYOUT_ACTIVITYGALLERYFULLVIEW = 3;
    private static final int LAYOUT_ACTIVITYLOGIN = 4;
    private static final int LAYOUT_ACTIVITYWEBVIEWLOGIN = 5;
    private static final int LAYOUT_FRAGMENTHISTORY = 6;
    private static final int LAYOUT_FRAGMENTSTORY = 7;
    private static final int LAYOUT_ITEMSFILEVIEW = 8;
    private static final int LAYOUT_LAYOUTHEADER = 9;
    private static final int LAYOUT_PROGRESSLOADING = 10;
    /**
     * Layout resource id to local id; filled in the static block below, and the capacity of 10
     * matches its ten entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

    /**
     * Holder class, so sKeys is built only when convertBrIdToString first touches it; the single
     * entry at id 0 matches BR._all.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holder class initialized on the first getLayoutId call with a non-null tag; its keys are the
     * same tag strings that getDataBinder compares against view tags.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(10);

        static {
            sKeys.put("layout/activity_full_view_0", R.layout.activity_full_view);
            sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
            sKeys.put("layout/activity_gallery_full_view_0", R.layout.activity_gallery_full_view);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_webview_login_0", R.layout.activity_webview_login);
            sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
            sKeys.put("layout/fragment_story_0", R.layout.fragment_story);
            sKeys.put("layout/items_file_view_0", R.layout.items_file_view);
            sKeys.put("layout/layout_header_0", R.layout.layout_header);
            sKeys.put("layout/progress_loading_0", R.layout.progress_loading);
        }
    }

    static {
        // Runs when the class is loaded, before any getDataBinder call, so the lookup is complete
        // when read; each layout id gets a distinct local id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_view, LAYOUT_ACTIVITYFULLVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery_full_view, LAYOUT_ACTIVITYGALLERYFULLVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_login, LAYOUT_ACTIVITYWEBVIEWLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story, LAYOUT_FRAGMENTSTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_file_view, LAYOUT_ITEMSFILEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_loading, LAYOUT_PROGRESSLOADING);
    }

    /**
     * Example: for R.layout.fragment_story the lookup gives 7, and a view tagged
     * "layout/fragment_story_0" yields a FragmentStoryBindingImpl; any other tag throws
     * IllegalArgumentException and a missing tag throws RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a layout id that is not in the table.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be one of these ten, so views of
            // other layouts need no tag.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYFULLVIEW:
                    // The tag is compared with equals on the literal, so a non-String tag never
                    // matches and ends in the exception below.
                    if ("layout/activity_full_view_0".equals(tag)) {
                        return new ActivityFullViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_full_view is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGALLERY:
                    if ("layout/activity_gallery_0".equals(tag)) {
                        return new ActivityGalleryBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGALLERYFULLVIEW:
                    if ("layout/activity_gallery_full_view_0".equals(tag)) {
                        return new ActivityGalleryFullViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gallery_full_view is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYLOGIN:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWEBVIEWLOGIN:
                    if ("layout/activity_webview_login_0".equals(tag)) {
                        return new ActivityWebviewLoginBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_webview_login is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTHISTORY:
                    if ("layout/fragment_history_0".equals(tag)) {
                        return new FragmentHistoryBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSTORY:
                    if ("layout/fragment_story_0".equals(tag)) {
                        return new FragmentStoryBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
                case LAYOUT_ITEMSFILEVIEW:
                    if ("layout/items_file_view_0".equals(tag)) {
                        return new ItemsFileViewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for items_file_view is invalid. Received: " + tag);
                case LAYOUT_LAYOUTHEADER:
                    if ("layout/layout_header_0".equals(tag)) {
                        return new LayoutHeaderBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
                case LAYOUT_PROGRESSLOADING:
                    if ("layout/progress_loading_0".equals(tag)) {
                        return new ProgressLoadingBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for progress_loading is invalid. Received: " + tag);
                // Every local id stored in the lookup has its own case above, so this branch only
                // leaves the switch and reaches the null return.
                default:
                    break;
            }
        }
        // Null here means the layout id is not one of the ten handled by this mapper.
        return null;
    }

    /**
     * None of these layouts is bound from several root views; for a known layout whose first view
     * has no tag this throws, and otherwise it returns null, including for a null or empty array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // The short-circuit order matters: the null and length checks must pass before views[0] is
        // read.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0, the same "not found" value used for an unknown tag, and HashMap is
        // not queried.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check avoids unboxing a missing entry, which would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
