package com.dalritro.pipi.wallpaper.nature;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabScreen;

/** Nature mode, the home tab: one page for each category it is given (the pager is not laid out, so no page is made). */
@RunWith(RobolectricTestRunner.class)
public class NatureModeHomeTabsTest {

    @Test
    public void categoriesLoadedAgainKeepOnePagePerCategory() {
        NatureHomeFragment fragment = new NatureHomeFragment();
        AppCompatActivity activity = TabScreen.host(fragment);
        ArrayList<CategoryBean> categories = TabScreen.named("new", "hot");
        fragment.onCategoriesLoaded(categories);
        fragment.onCategoriesLoaded(categories); // as when the page's view is made again and loads them again

        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.vpHome)).getAdapter().getItemCount());
    }
}
