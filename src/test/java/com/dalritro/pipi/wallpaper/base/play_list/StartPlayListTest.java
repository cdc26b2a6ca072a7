/*
 * Exercises BasePlayListAdapter through a small subclass whose items are file names, shown in a
 * real RecyclerView so the adapter has item views to work with. The test writes one cached file
 * and lists it first. It forces a 320x640 layout and calls playVideo. It then checks the play
 * callback count, the URI the player was given and which item's player view holds the player.
 */
package com.dalritro.pipi.wallpaper.base.play_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalritro.pipi.wallpaper.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.VideoPlayItem;

/** The list that plays the video of the item in view (the video feed's base). */
@RunWith(RobolectricTestRunner.class)
public class StartPlayListTest {

    /**
     * Each item maps to a remote URL plus a cache path with the same name under cacheDir;
     * currentPosition returns 0, so position 0 is the item reported as current.
     */
    static class Clips extends BasePlayListAdapter<String> {
        final File cacheDir;
        /**
         * Incremented by onPlay, so the test can see how many times playback started.
         */
        int plays;

        Clips(File cacheDir) {
            super(R.layout.item_video_community_detail_list);
            this.cacheDir = cacheDir;
        }

        @Override public VideoPlayItem createPlayerHolder(BaseViewHolder holder, String item) {
            return new VideoPlayItem(holder, "https://example.invalid/" + item, new File(cacheDir, item).getPath());
        }

        @Override public int currentPosition() { return 0; }
        @Override public void onPlay() { plays++; }
        @Override public void onPlayEnd() { }
    }

    @Test
    public void playsTheItemInViewFromItsCachedFileOnItsOwnPlayerView() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only b.mp4, listed first, gets a file on disk. The test checks only the URI the player
        // received, not playback of these 16 zero bytes.
        File cached = new File(activity.getCacheDir(), "b.mp4");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[16]);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        Clips clips = new Clips(activity.getCacheDir());
        list.setAdapter(clips);
        clips.setList(new ArrayList<>(List.of("b.mp4", "a.mp4")));
        // Measuring and laying out by hand creates the item views; without it the list has no
        // children and findViewHolderForLayoutPosition(0) below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 640);

        clips.playVideo();

        // the item in view is played from the downloaded file, on that item's player view
        assertEquals(1, clips.plays);
        assertEquals(Uri.fromFile(cached), clips.getExoPlayer().getCurrentMediaItem().localConfiguration.uri);
        StyledPlayerView view = list.findViewHolderForLayoutPosition(0).itemView.findViewById(R.id.surfaceView);
        assertSame(clips.getExoPlayer(), view.getPlayer());
        // Called last, after the assertions that still read getExoPlayer().
        clips.release();
    }
}
