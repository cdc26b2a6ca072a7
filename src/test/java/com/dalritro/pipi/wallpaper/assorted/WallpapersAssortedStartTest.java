/*
 * Calls AssortedWallpaperActivity.AssortedAdHelper.startAssorted from a plain host activity. Null
 * and a MagicBean must start nothing, while a WallPaperBean must start the assorted screen.
 */
package com.dalritro.pipi.wallpaper.assorted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.dalritro.pipi.wallpaper.home.bean.MagicBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Wallpapers part: after a set, the assorted screen opens for the wallpaper that was set; an item that is not a
 * wallpaper (or none) opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpapersAssortedStartTest {

    @Test
    public void onlyAWallpaperOpensTheAssortedScreen() {
        // A bare Activity is enough as the host, since only the intents it records are read.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        AssortedWallpaperActivity.AssortedAdHelper.startAssorted(page, null);
        AssortedWallpaperActivity.AssortedAdHelper.startAssorted(page, new MagicBean());
        // One check covers both earlier calls: either intent would be returned here, so null shows
        // neither call started anything.
        assertNull(shadowOf(page).getNextStartedActivity());

        AssortedWallpaperActivity.AssortedAdHelper.startAssorted(page, new WallPaperBean());
        // Only the target class is checked, not any extras on the intent.
        assertEquals(AssortedWallpaperActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
