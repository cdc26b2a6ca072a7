package com.dalritro.pipi.wallpaper.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.charge.ChargeManager;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter;
import com.dalritro.pipi.wallpaper.detail.view.DetailView;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PreviewParams;

/**
 * wallpapers: a video wallpaper's detail page. Ads are off, as the server's ad switch can set them: with ads on, the
 * page's ad check reads the VIP info under the hidden (empty) preference key its set count was just stored under.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpapersDetailVideoItemsTest {

    private final List<ActivityController<DetailActivity>> opened = new ArrayList<>();

    @Before public void adsOff() { AdManager.INSTANCE.disableAd(); }

    @After public void closeAndAdsOn() {
        for (ActivityController<DetailActivity> page : opened) page.pause().stop().destroy();
        AdManager.INSTANCE.enableAd();
    }

    private DetailActivity open(PageTag from, String videoUrl) {
        return open(from, videoUrl, 1);
    }

    private DetailActivity open(PageTag from, String videoUrl, int count) {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<WallPaperBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            WallPaperBean video = new WallPaperBean(0);
            video.setId(7 + i);
            video.setVideoUrl(videoUrl);
            list.add(video);
        }
        DetailPresenter.Companion.openDetail(app, new PreviewParams(list, 0), from, 0, 0,
                DetailPresenter.TargetScene.COMMON, null);
        ActivityController<DetailActivity> page =
                Robolectric.buildActivity(DetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        opened.add(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page.get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void guestAndChargeItemsPlayTheirVideoWhileItLoads() {
        // (a dynamic item stops before this, inflating its lock view: LockView's cell colour is hidden)
        for (PageTag from : new PageTag[] {PageTag.GUEST, PageTag.CHARGE_ANIM}) {
            View item = ((RecyclerView) open(from, "http://127.0.0.1:9/v.mp4").findViewById(R.id.detailRecyclerView)).getChildAt(0);
            assertEquals(View.VISIBLE, item.findViewById(R.id.rlProgress).getVisibility());
            assertNotNull(((StyledPlayerView) item.findViewById(R.id.surfaceView)).getPlayer());
        }
    }

    @Test
    public void aReloadedPageCountsEachScrollStopOnce() {
        DetailActivity detail = open(PageTag.GUEST, "http://127.0.0.1:9/v.mp4", 2);
        DetailView view = detail.getDetailView();
        view.reloadData();
        int stops = view.getPendingPosition();
        ((RecyclerView) detail.findViewById(R.id.detailRecyclerView)).smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // one scroll stop counts once towards the interstitial ad
        assertEquals(stops + 1, view.getPendingPosition());
    }

    @Test
    public void settingAChargeAnimationNotYetDownloadedShowsTheDownloadsProgress() throws Exception {
        CountDownLatch rest = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 16384);
            exchange.getResponseBody().write(new byte[8192]);
            exchange.getResponseBody().flush();
            try { rest.await(); } catch (InterruptedException ignored) { }
            exchange.getResponseBody().write(new byte[8192]);
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool()); // the page's player asks for the video too
        server.start();
        try {
            DetailActivity detail = open(PageTag.CHARGE_ANIM, "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4");
            // the charge-animation button first reports the user's sex, read from that same hidden key, and stops
            // there; past its pay check and the overlay permission it comes to this step:
            detail.getDetailView().getAdapter().setChargeWallpaperFromAd(detail.getDetailView().getAdapter().getData().get(0));
            View progress = detail.findViewById(R.id.clDetailDownloadProgress);
            assertEquals(View.VISIBLE, progress.getVisibility());
            TextView percent = detail.findViewById(R.id.tvDownloadProgress);
            idleUntil(() -> "50%".contentEquals(percent.getText()));
            assertEquals("50%", percent.getText().toString());
            rest.countDown();
            // downloaded: the panel hides and the animation is set; its set-success step then stops, reading the set
            // count from the hidden key the chosen wallpaper's JSON was stored under
            assertThrows(ClassCastException.class, () -> idleUntil(() -> false));
            assertEquals(View.GONE, progress.getVisibility());
        } finally {
            rest.countDown();
            server.stop(0);
            // the animation set keeps its battery receiver and service on this test's app; the next test starts anew
            ChargeManager.INSTANCE.setBatteryReceiver(null);
            ChargeManager.INSTANCE.setBinderRef(null);
        }
    }
}
