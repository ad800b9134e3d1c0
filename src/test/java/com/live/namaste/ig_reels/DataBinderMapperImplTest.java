/*
 * Exercises the data-binding layer under Robolectric. Inflating a layout must yield the matching
 * binding class, with fields pointing at the real views. The mapper must also check view tags, map
 * tags to layout ids and map BR ids to names.
 */
package com.live.namaste.ig_reels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.namaste.ig_reels.databinding.FragmentStoryBinding;
import com.live.namaste.ig_reels.databinding.FragmentStoryBindingImpl;
import com.live.namaste.ig_reels.databinding.LayoutHeaderBindingImpl;
import com.live.namaste.ig_reels.model.ItemHeaderHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test object for each method, so each test gets a newly built mapper chain.
     */
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void inflateGivesTheLayoutsBindingWithItsViews() {
        FragmentStoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_story, null, false);
        assertEquals(FragmentStoryBindingImpl.class, binding.getClass());
        // Checks for the same instance, not an equal one: the binding field must be the very view
        // the root holds.
        assertSame(binding.getRoot().findViewById(R.id.rv_list), binding.rvList);
        assertSame(binding.getRoot().findViewById(R.id.tv_no_result), binding.tvNoResult);

        ViewDataBinding header = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_header, null, false);
        assertEquals(LayoutHeaderBindingImpl.class, header.getClass());
        // The header binding has no view fields, so its views are reached through an
        // ItemHeaderHolder built on the root.
        assertNotNull(new ItemHeaderHolder(header.getRoot()).inputUrl);
    }

    @Test
    public void mapperChecksTagsAndResolvesIds() {
        View root = new View(context);
        root.setTag("layout/items_file_view_0");
        // The tag names items_file_view while the id asks for fragment_story, and the mapper
        // rejects the mismatch.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.fragment_story));
        RuntimeException noTag = assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View(context), R.layout.fragment_story));
        assertEquals("view must have a tag", noTag.getMessage());
        // A layout the mapper has no binding for gives null rather than an error.
        assertNull(mapper.getDataBinder(null, root, R.layout.activity_stories_web_view));
        assertEquals(R.layout.items_file_view, mapper.getLayoutId("layout/items_file_view_0"));
        // A null tag is not found, so the result is 0.
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("_all", mapper.convertBrIdToString(0));
    }
}
