/*
 * Hosts a WallpaperListFragment in an AppCompatActivity, feeds it wallpaper beans through
 * performHomeTabListData, and reads the rendered rows back from its RecyclerView. The first test
 * lays the list out, checks the name and VIP badge in each row, then clicks the VIP row. It checks
 * that DetailActivity is started and that DetailPresenter.getCurrent() holds the clicked wallpaper
 * and the tab's source type. The second test gives tab 0 twelve wallpapers, then scrolls through
 * the list until the ad rows that were inserted among them have loaded, failed and been removed.
 */
package com.dalritro.pipi.wallpaper.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** wallpapers: the home tab's list shows the wallpapers it is given and a click opens their detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpapersHomeListTest {

    /**
     * Builds a minimal wallpaper bean; vip 1 marks it as a VIP wallpaper and 0 as free.
     */
    private static WallPaperBean bean(int id, String name, int vip) {
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(id);
        bean.setWallpaperName(name);
        bean.setVipFeatures(vip);
        return bean;
    }

    @Test
    public void listShowsItsWallpapersAndAClickOpensTheDetail() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Tab position 1 matches the source type of 1 that the detail page is expected to report
        // below.
        WallpaperListFragment fragment = new WallpaperListFragment().withTabPosition(1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ArrayList<WallPaperBean> given = new ArrayList<>();
        given.add(bean(11, "free", 0));
        given.add(bean(12, "vip", 1));
        fragment.performHomeTabListData(given);
        // Runs the main-thread work posted by the data update, so the adapter has its rows before
        // layout.
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.listHomeTab);
        // Without an explicit measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Adapter positions count header views first, so the first wallpaper sits at the header
        // count.
        int header = fragment.adapter.getHeaderLayoutCount();
        RecyclerView.ViewHolder free = list.findViewHolderForAdapterPosition(header);
        RecyclerView.ViewHolder vip = list.findViewHolderForAdapterPosition(header + 1);
        assertEquals("free", ((TextView) free.itemView.findViewById(R.id.tvWallpaperName)).getText().toString());
        // only the VIP item carries the VIP badge
        assertEquals(View.GONE, free.itemView.findViewById(R.id.imgWallpaperType).getVisibility());
        assertEquals(View.VISIBLE, vip.itemView.findViewById(R.id.imgWallpaperType).getVisibility());

        // Clicking the second wallpaper (id 12) starts the detail screen.
        vip.itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        // The preview list opens at its initial position, so the wallpaper at that index must be
        // the one clicked.
        DetailPresenter detail = DetailPresenter.getCurrent();
        assertEquals(12, ((WallPaperBean) detail.getPreviewParams().getWallPapers().get(detail.getPreviewParams().getInitialPosition())).getId());
        assertEquals(1, detail.getSourceType());
    }

    @Test
    public void adRowsWhoseAdFailsAreDroppedAsTheUserScrolls() {
        SPUtils.getInstance().clear(true); // a fresh install: the ad check reads the user info under a shared hidden key
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Tab 0 is the tab whose list gets ad rows mixed in; the tab-1 list above gets none.
        WallpaperListFragment fragment = new WallpaperListFragment().withTabPosition(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ArrayList<WallPaperBean> given = new ArrayList<>();
        // Twelve wallpapers, w0 to w11, with ids 0 to 11, all free.
        for (int i = 0; i < 12; i++) given.add(bean(i, "w" + i, 0));
        fragment.performHomeTabListData(given);
        assertEquals(15, fragment.adapter.getData().size()); // ad rows at 3, 7 and 11

        // the user scrolls down a screen at a time: each ad row bound loads its ad, whose "no ad" drops the row
        RecyclerView list = activity.findViewById(R.id.listHomeTab);
        // Fifteen screen-height scrolls are enough to bind every row of a 15-row list, and idling
        // between scrolls lets each ad load report its failure.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            list.scrollBy(0, list.getHeight());
        }
        ShadowLooper.idleMainLooper();
        // All three ad rows are gone, leaving only the 12 wallpapers: 15 - 3 = 12.
        assertEquals(12, fragment.adapter.getData().size());
    }
}
