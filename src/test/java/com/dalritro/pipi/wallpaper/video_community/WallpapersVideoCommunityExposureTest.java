/*
 * Builds a two-column grid of four videos, lays it out, and checks which video ids the scan helper
 * reports as more rows come into view. The helper is bound to the adapter with a callback that
 * records each reported id. Each scan runs only after a layout, so the rows it sees are current.
 */
package com.dalritro.pipi.wallpaper.video_community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.base.ListDataEventHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ListScreen;

/**
 * wallpapers, video community: the video list (VideoCommunityListAdapter in a two-column grid, as its page lays it
 * out) is what ListDataEventHelper scans: the videos of each row shown are reported by their video id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpapersVideoCommunityExposureTest {

    @Test
    public void shownVideosAreReportedOnceEach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        activity.setContentView(list);
        VideoCommunityListAdapter adapter = new VideoCommunityListAdapter();
        list.setAdapter(adapter);
        ArrayList<VideoCommunityBean> videos = new ArrayList<>();
        // The second video has an empty id, and the test expects it never to appear among the
        // reported ids.
        for (String id : new String[] {"v1", "", "v3", "v4"}) {
            VideoCommunityBean bean = new VideoCommunityBean();
            bean.setVideoId(id);
            videos.add(bean);
        }
        adapter.setList(videos);
        ListScreen.layOut(list);

        List<String> reported = new ArrayList<>();
        ListDataEventHelper helper = new ListDataEventHelper();
        // The callback is a Kotlin function type, so it has to return Unit.INSTANCE.
        helper.bind(adapter, bean -> {
            reported.add(bean.getBeanId());
            return Unit.INSTANCE;
        });
        helper.scanVisibleItems();
        assertEquals(List.of("v1"), reported);

        // Scrolling to position 3 brings v3 and v4 into view. The second scan is expected to add
        // just these two and not to report v1 again.
        list.scrollToPosition(3);
        ListScreen.layOut(list);
        helper.scanVisibleItems();
        assertEquals(List.of("v1", "v3", "v4"), reported);
    }
}
