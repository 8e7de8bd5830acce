/*
 * Binds PhotoGridAdapter positions into holders built over a hand-made FrameLayout and records the
 * listener calls in taps. Positions below the list size hold pictures, and the position equal to
 * the list size holds the add tile.
 */
package com.brivitia.clubmemberpro.ui.auth.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import org.robolectric.RuntimeEnvironment;

import com.brivitia.clubmemberpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The photo grid of an authorization or complaint: the pictures, then one add tile. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGridAdapterTest {

    private final List<String> taps = new ArrayList<>();

    /**
     * The item carries only the two ids the holder looks up, so no layout needs inflating; a fresh
     * holder is made for each bind.
     */
    private PhotoViewHolder bind(PhotoGridAdapter adapter, int position) {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout item = new FrameLayout(context);
        ImageFilterView detail = new ImageFilterView(context);
        detail.setId(R.id.detail_iv);
        ImageView delete = new ImageView(context);
        delete.setId(R.id.delete_iv);
        item.addView(detail);
        item.addView(delete);
        PhotoViewHolder holder = new PhotoViewHolder(item);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void picturesThenAddTile() {
        PhotoGridAdapter adapter = new PhotoGridAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList("/storage/emulated/0/a.jpg", "/storage/emulated/0/b.jpg"),
                new PhotoGridAdapter.PhotoClickListener() {
                    @Override public void onPhotoClick(boolean isAdd, int position) { taps.add("add " + isAdd + " " + position); }
                    @Override public void onPhotoDelete(int position) { taps.add("delete " + position); }
                });
        // Two paths plus the add tile give three items.
        assertEquals(3, adapter.getItemCount());
        // Position 2 equals the list size, so this is the add tile and reports isAdd true.
        bind(adapter, 2).mDetailIv.performClick();
        PhotoViewHolder picture = bind(adapter, 1);
        picture.mDetailIv.performClick();
        picture.mDeleteIv.performClick();
        assertEquals(Arrays.asList("add true 2", "add false 1", "delete 1"), taps);
        // The add tile hides its delete button.
        assertEquals(android.view.View.GONE, bind(adapter, 2).mDeleteIv.getVisibility());
        // A null list still yields the add tile, and a null listener is accepted when no tap
        // occurs.
        assertEquals(1, new PhotoGridAdapter(RuntimeEnvironment.getApplication(), null, null).getItemCount());
    }
}
