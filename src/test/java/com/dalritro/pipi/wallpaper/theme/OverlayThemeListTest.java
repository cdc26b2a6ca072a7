package com.dalritro.pipi.wallpaper.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalritro.pipi.wallpaper.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.TabScreen;

/** overlay part: a theme category page asks for its next page when the list is scrolled to its end, not before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayThemeListTest {

    @Test
    public void fullPageDoesNotAskForTheNextPageByItself() {
        ThemeItemFragment page = new ThemeItemFragment();
        TabScreen.host(page);
        RecyclerView list = page.requireView().findViewById(R.id.rcvThemeList);
        int[] asked = {0};
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().setOnLoadMoreListener(() -> asked[0]++);

        ArrayList<ThemeBean> themes = new ArrayList<>();
        for (int i = 0; i < page.getPageSize(); i++) {
            themes.add(new ThemeBean(0));
        }
        list.setVisibility(View.GONE); // not laid out: no row comes into view, so nothing may ask for more
        page.setThemeList(themes);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, asked[0]);
    }
}
