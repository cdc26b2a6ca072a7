package com.dalritro.pipi.wallpaper.recommend.popular;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.LocalBackend;

/**
 * wallpapers, popular recommendation: the page loads its recommendation (a server on this machine answers for the
 * backend) and its set button sets it: the recommended wallpaper, not downloaded yet, is downloaded to its path, then
 * set as the video wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpapersPopularSetTest {
    private static final byte[] VIDEO = {1, 2, 3, 4, 5};
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        // a POST is the recommendation request (its path and data key are hidden, so ""), a GET the download
        backend = LocalBackend.start(200, exchange -> "POST".equals(exchange.getRequestMethod())
                ? ("{\"\":{\"wallpaperList\":[{\"id\":77,\"videoUrl\":\"" + backend.url() + "v.mp4\"}]}}")
                        .getBytes(StandardCharsets.UTF_8)
                : VIDEO);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void setDownloadsThenSetsTheRecommendedWallpaper() throws Exception {
        PopularRecommendActivity activity = Robolectric.buildActivity(PopularRecommendActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.popularRecyclerView);
        waitFor(() -> list.getAdapter() != null && ((PopularRecommendAdapter) list.getAdapter()).getData().size() == 1);

        activity.findViewById(R.id.setWallpaperButton).performClick();

        WallPaperBean recommended = ((PopularRecommendAdapter) list.getAdapter()).getData().get(0);
        File file = new File(WallPaperModuleHelper.INSTANCE.getWallpaperFilePath(activity, recommended));
        View progress = activity.findViewById(R.id.detailProgress);
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));
        // then the set: the live-wallpaper chooser, for the app's video wallpaper service (its action and key hidden)
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoWallpaperService.class.getName(), ((ComponentName) chooser.getParcelableExtra("")).getClassName());
    }

    @Test
    public void closingReleasesThePlayerOfEveryBinding() throws Exception {
        int before = playbackThreads();
        ActivityController<PopularRecommendActivity> screen = Robolectric.buildActivity(PopularRecommendActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.popularRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);

        // the shown item is bound again, e.g. when the list is redrawn
        list.getAdapter().notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        waitFor(() -> playbackThreads() <= before);
    }

    private static int playbackThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().equals("ExoPlayer:Playback")) count++;
        }
        return count;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
