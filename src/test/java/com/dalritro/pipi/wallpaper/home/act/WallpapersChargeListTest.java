/*
 * Exercises Wallpaper4ChargeActivity's paged list. A page shorter than a full page sets the
 * adapter's load-more module to End, and a later drag to the bottom leaves it there. A page
 * fetched from LocalBackend appears in the adapter's data. An item past the tenth is bound with
 * its own name. Data reaches the list either directly through onDataLoaded or from the server by
 * way of the main looper.
 */
package com.dalritro.pipi.wallpaper.home.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ListScreen;
import unnamed.LocalBackend;

/** wallpapers, the charge-animation wallpaper list: it loads a page at a time as the user scrolls down. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersChargeListTest {

    /** The user drags the list up by a screen and lets go. */
    private static void dragUp(RecyclerView list) {
        // One gesture: down at y 1200, ten moves of 100 px every 10 ms up to y 200, then up at 110
        // ms, a drag of 1000 px.
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 360, 1200, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE, 360, 1200 - 100 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 360, 200, 0));
    }

    @Test
    public void scrollingToTheEndAfterTheLastPageLoadsNothingMore() {
        Wallpaper4ChargeActivity activity = Robolectric.buildActivity(Wallpaper4ChargeActivity.class).setup().get();
        ArrayList<WallPaperBean> page = new ArrayList<>();
        for (int i = 0; i < 3; i++) page.add(new WallPaperBean(0));
        activity.onDataLoaded(page); // shorter than a page: the last one
        RecyclerView list = activity.findViewById(R.id.listWallPaperListAct);
        ListScreen.layOut(list);
        assertEquals(LoadMoreStatus.End, activity.getWallPaperAdapter().getLoadMoreModule().getLoadMoreStatus());

        dragUp(list);
        // Two seconds of main-looper time let any load-more request or fling finish before the
        // status is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoadMoreStatus.End, activity.getWallPaperAdapter().getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void aPageLoadedFromTheServerIsShown() throws Exception {
        // The backend answers with a list that holds one wallpaper, with id 7.
        LocalBackend backend = LocalBackend.start(200,
                exchange -> "{\"\":[{\"id\":7}]}".getBytes(StandardCharsets.UTF_8)); // the list's key is hidden (empty)
        try {
            Wallpaper4ChargeActivity activity = Robolectric.buildActivity(Wallpaper4ChargeActivity.class).setup().get();
            // The reply comes back asynchronously. The test idles the main looper and sleeps 25
            // ms, up to 200 times (about five seconds), until data appears.
            for (int i = 0; i < 200 && activity.getWallPaperAdapter().getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertEquals(7, activity.getWallPaperAdapter().getData().get(0).getId());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theEleventhWallpaperIsShownLikeTheOthers() {
        Wallpaper4ChargeActivity activity = Robolectric.buildActivity(Wallpaper4ChargeActivity.class).setup().get();
        activity.onDataLoaded(ListScreen.namedWallpapers(12));
        RecyclerView list = activity.findViewById(R.id.listWallPaperListAct);

        // Position 10, the eleventh item, shows the name w10 in the same way as the earlier items.
        assertEquals("w10", ListScreen.nameShownAt(list, 10));
    }
}
