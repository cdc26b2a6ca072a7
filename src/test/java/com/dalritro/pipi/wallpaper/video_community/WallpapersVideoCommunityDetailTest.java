package com.dalritro.pipi.wallpaper.video_community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** wallpapers, video community: the video page opened again with no videos passed in (after the process died). */
@RunWith(RobolectricTestRunner.class)
public class WallpapersVideoCommunityDetailTest {

    @Test
    public void opensWithNoVideos() {
        VideoCommunityDetailAct.Companion.setData(null);
        VideoCommunityDetailAct activity = Robolectric.buildActivity(VideoCommunityDetailAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, activity.getAdapter().getData().size());
    }
}
