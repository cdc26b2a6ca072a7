/*
 * Hosts a MagicFragment through TabScreen and loads the same two categories twice. The test checks
 * that the pager ends with one page per category. Unlike the other tab tests, it checks only the
 * pager, not a tab strip.
 */
package com.dalritro.pipi.wallpaper.magic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabScreen;

/** wallpapers, the magic wallpapers tab: one page for each category it is given. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersMagicTabsTest {

    @Test
    public void categoriesLoadedAgainKeepOnePagePerCategory() {
        MagicFragment fragment = new MagicFragment();
        AppCompatActivity activity = TabScreen.host(fragment);
        ArrayList<CategoryBean> categories = TabScreen.named("new", "hot");
        fragment.onCategoriesLoaded(categories);
        // A second load with the same list must replace the pages, not add to them.
        fragment.onCategoriesLoaded(categories); // as after a second tap on the no-network view
        shadowOf(Looper.getMainLooper()).idle();

        // Two categories loaded twice still give 2 pages.
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.vpHome)).getAdapter().getItemCount());
    }
}
