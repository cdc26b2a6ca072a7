/*
 * Checks two widget-catalogue fragments against lists handed straight to their onCategoryLoaded,
 * and checks one refresh against a local backend. A category page keeps only the group whose code
 * matches its own and picks a small or large row layout per widget. The tab pages only the
 * categories that have widgets. A refresh that gets no usable reply must still hide the header
 * spinner. Each fragment is added with commitNow, so its view exists before data arrives.
 */
package com.dalritro.pipi.wallpaper.widget_new.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetCategoryDto;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoDto;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetListDto;

import java.util.ArrayList;
import java.util.Arrays;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.LocalBackend;

/** Widgets part: a catalogue page shows the widgets of its own category from the list the presenter hands it, and
 * its pull-to-refresh ends when the list cannot be loaded; the widget tab pages the categories that have widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsCatalogueTest {

    /** SPUtils keeps its prefs across tests, and other tests' values under the shared (empty, hidden) keys linger. */
    @Before
    public void unpaidUser() {
        // Clears every SPUtils preference and commits at once, so values stored by earlier tests
        // do not carry over.
        SPUtils.getInstance().clear(true);
    }

    private static WidgetInfoBean widget(String code, String name, int wide, int height) {
        // Fills in code, name, width and height, and leaves the other fields empty, null or fixed.
        return new WidgetInfoBean(code, "", name, "", "", null, wide, height, 2, "", "", 0);
    }

    @Test
    public void catalogueShowsTheWidgetsOfItsCategory() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WidgetCategoryFragment fragment = new WidgetCategoryFragment();
        // The page shows the loaded group whose code matches this one, here "clock".
        fragment.setCategoryCode("clock");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ArrayList<WidgetInfoBean> clocks = new ArrayList<>(Arrays.asList(
                widget("Clock_Simple_22", "Simple clock", 2, 2), widget("Clock_Big_44", "Big clock", 4, 4)));
        ArrayList<WidgetInfoBean> photos = new ArrayList<>(Arrays.asList(widget("Picture_42", "Photo", 4, 2)));
        // The list holds no categories and two groups, photo first and clock second. The page
        // should pick the clock group and ignore the photo one.
        fragment.onCategoryLoaded(new WidgetListDto(new ArrayList<>(),
                Arrays.asList(new WidgetInfoDto("photo", photos), new WidgetInfoDto("clock", clocks))));
        // Lets any work posted to the main thread run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = fragment.requireView().findViewById(R.id.rvWidget);
        // A measure and a layout at a fixed 1080 by 2000 create view holders, so
        // findViewHolderForAdapterPosition can return row 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        // The 2x2 clock gets the small row layout and the 4x4 clock gets the large one.
        assertEquals(R.layout.item_min_widget_list, list.getAdapter().getItemViewType(0));
        assertEquals(R.layout.item_max_widget_list, list.getAdapter().getItemViewType(1));
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName);
        assertEquals("Simple clock", first.getText().toString());
    }

    @Test
    public void widgetTabOpensOnTheCheckedCategoryAmongThoseWithWidgets() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WidgetFragment tab = new WidgetFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        ArrayList<WidgetInfoBean> one = new ArrayList<>(Arrays.asList(widget("Picture_42", "Photo", 4, 2)));
        // There are four categories but only three groups, and news has none. The pager is
        // expected to hold clock, photo and music. Photo is the only category whose last value is
        // 1, and it sits at index 1, the page the tab opens on.
        tab.onCategoryLoaded(new WidgetListDto(
                Arrays.asList(new WidgetCategoryDto("news", "News", 0), new WidgetCategoryDto("clock", "Clocks", 0),
                        new WidgetCategoryDto("photo", "Photos", 1), new WidgetCategoryDto("music", "Music", 0)),
                Arrays.asList(new WidgetInfoDto("clock", one), new WidgetInfoDto("photo", one), new WidgetInfoDto("music", one))));
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 pager = tab.requireView().findViewById(R.id.vpCategory);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        // Starts a local backend whose handler answers each exchange with no bytes, so the list
        // cannot load. The finally block stops it even when an assertion fails.
        LocalBackend backend = LocalBackend.start(500, exchange -> new byte[0]);
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            WidgetCategoryFragment fragment = new WidgetCategoryFragment();
            fragment.setCategoryCode("clock");
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            SmartRefreshLayout refresh = fragment.requireView().findViewById(R.id.srlWidget);
            View spinner = ((ViewGroup) refresh.getChildAt(0)).getChildAt(0); // the header's progress bar

            refresh.autoRefresh(); // the user pulls to refresh
            // The spinner is expected to be visible right after the pull, before any reply is
            // handled.
            assertEquals(View.VISIBLE, spinner.getVisibility());
            // The reply may be handled on another thread and posted back, so each round idles the
            // main looper and then sleeps 25 ms. There are at most 200 rounds, about 5 seconds,
            // and the loop stops as soon as the spinner hides.
            for (int i = 0; i < 200 && spinner.getVisibility() == View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertEquals(View.GONE, spinner.getVisibility());
        } finally {
            backend.stop();
        }
    }
}
