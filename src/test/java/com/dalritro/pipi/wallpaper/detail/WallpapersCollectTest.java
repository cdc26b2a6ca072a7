package com.dalritro.pipi.wallpaper.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ListScreen;
import unnamed.LocalBackend;
import unnamed.PreviewParams;
import unnamed.Settings2;
import unnamed.UserSettingsManager;

/** wallpapers: a signed-in user collects a wallpaper on its detail page; once the server takes it, the page shows the new count and state. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersCollectTest {
    private LocalBackend backend;
    private volatile int requests;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start(200, exchange -> {
            requests++;
            return "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
        });
    }

    @After
    public void tearDown() {
        backend.stop();
        UserSettingsManager.INSTANCE.setAccountInfo(null);
    }

    @Test
    public void collectShowsTheNewCountAndState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSettingsManager.INSTANCE.setAccountInfo(new Settings2()); // signed in (set by the test)
        WallPaperBean wallpaper = new WallPaperBean(1);
        wallpaper.setId(7);
        wallpaper.setCollectNum(4);
        ArrayList<WallPaperBean> wallpapers = new ArrayList<>();
        wallpapers.add(wallpaper);
        // a static wallpaper: on the video pages, the first item's step passes a hidden channel check and stops on a
        // button (tvSetWallpaper) their layouts lack
        DetailPresenter.Companion.openDetail(app, new PreviewParams(wallpapers, 0), PageTag.UNKNOWN, 0, 1,
                DetailPresenter.TargetScene.COMMON, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.detailRecyclerView);

        ListScreen.firstItem(list).findViewById(R.id.ivCollect).performClick();
        for (int i = 0; i < 200 && !wallpaper.getCollectStatus(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals(1, requests);
        View shown = ListScreen.firstItem(list);
        assertEquals("5", ((TextView) shown.findViewById(R.id.tvCollect)).getText().toString());
        ImageView icon = shown.findViewById(R.id.ivCollect); // the app's channel and the one it is compared with are hidden (empty)
        assertEquals(R.mipmap.fingertip_ic_collect_yes, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(wallpaper.getCollectStatus());
    }
}
