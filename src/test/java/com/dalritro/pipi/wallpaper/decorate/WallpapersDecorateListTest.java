/*
 * Loads five wallpapers named by ListScreen into DecorateActivity and reads the name its list
 * shows at position 3.
 */
package com.dalritro.pipi.wallpaper.decorate;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ListScreen;

/** wallpapers, the decorate list: the wallpapers that carry its ad slots are shown like the others. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersDecorateListTest {

    @Test
    public void theWallpaperAtTheFirstAdSlotIsShownLikeTheOthers() {
        DecorateActivity activity = Robolectric.buildActivity(DecorateActivity.class).setup().get();
        activity.onDataLoaded(ListScreen.namedWallpapers(5));
        RecyclerView list = activity.findViewById(R.id.listHomeTab);

        // Position 3 must show w3; an entry replaced or shifted by an inserted slot would fail
        // here.
        assertEquals("w3", ListScreen.nameShownAt(list, 3));
    }
}
