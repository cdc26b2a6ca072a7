/*
 * Hosts an InteractFragment through TabScreen and feeds it the same two categories twice. Each
 * category is given a wallpaper type. The test checks that the pager and the tab strip still hold
 * one entry per category rather than four.
 */
package com.dalritro.pipi.wallpaper.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabScreen;

/** wallpapers, the interactive wallpapers tab: one tab and one page for each category it is given. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersInteractTabsTest {

    @Test
    public void categoriesLoadedAgainKeepOnePagePerCategory() {
        InteractFragment fragment = new InteractFragment();
        AppCompatActivity activity = TabScreen.host(fragment);
        ArrayList<CategoryBean> categories = TabScreen.named("type 10", "type 6");
        // The two categories get different wallpaper types, 10 and 6, matching their names.
        categories.get(0).setWallpaperType(10);
        categories.get(1).setWallpaperType(6);
        fragment.onCategoriesLoaded(categories);
        fragment.onCategoriesLoaded(categories); // as after a tap on the no-network view
        // Idling lets the pager and tab updates posted by onCategoriesLoaded finish before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();

        // Two categories loaded twice must give 2 pages and 2 tabs, not 4.
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.vpHome)).getAdapter().getItemCount());
        assertEquals(2, ((MinAbleTabLayout) activity.findViewById(R.id.tbHome)).getTabCount());
    }
}
