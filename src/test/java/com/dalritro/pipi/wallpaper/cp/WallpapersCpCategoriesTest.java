package com.dalritro.pipi.wallpaper.cp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabScreen;

/** wallpapers, the CP wallpaper page: one tab and one page for each category of the list it is given. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersCpCategoriesTest {

    @Test
    public void categoriesGivenAgainKeepOnePagePerCategory() {
        CpWallpaperActivity activity = Robolectric.buildActivity(CpWallpaperActivity.class).setup().get();
        ArrayList<CategoryBean> categories = TabScreen.named("new", "hot");
        activity.showCategories(categories);
        activity.showCategories(categories); // as after a tap on the retry area
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.vpHome)).getAdapter().getItemCount());
        assertEquals(2, ((MinAbleTabLayout) activity.findViewById(R.id.tbHome)).getTabCount());
    }
}
