/*
 * Starts LandingPreviewActivity through its navigator with a two-item LandingBeanList positioned
 * at index 1. It then builds the activity from the intent that the start produced. The test checks
 * that the preview's RecyclerView pages both items and first shows item 1.
 */
package com.dalritro.pipi.wallpaper.landing.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.home.bean.LandingBean;
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** livewp: the landing wallpaper preview pages the list it is opened with. */
@RunWith(RobolectricTestRunner.class)
public class LivewpLandingPreviewTest {

    @Test
    public void previewOpensOnItsListAtTheChosenWallpaper() {
        Application app = RuntimeEnvironment.getApplication();
        LandingBeanList list = new LandingBeanList();
        list.getListData().add(new LandingBean());
        list.getListData().add(new LandingBean());
        // Position 1 selects the second of the two beans as the wallpaper to open on.
        list.setPosition(1);
        LandingPreviewActivity.navigator.start(app, list, null, PageTag.UNKNOWN);

        // Building the activity from the recorded intent passes it the extras the navigator
        // packed.
        LandingPreviewActivity preview = Robolectric
                .buildActivity(LandingPreviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView pager = preview.findViewById(R.id.landingPreviewRecyclerView);
        assertEquals(2, pager.getAdapter().getItemCount());
        // The first laid-out child being adapter position 1 shows the pager scrolled to the chosen
        // item at start.
        assertEquals(1, pager.getChildAdapterPosition(pager.getChildAt(0)));
    }
}
