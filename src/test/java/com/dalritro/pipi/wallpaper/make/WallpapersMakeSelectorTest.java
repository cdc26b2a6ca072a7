package com.dalritro.pipi.wallpaper.make;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** wallpapers, make: backing out of the media picker with nothing picked opens no editor and doesn't crash. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersMakeSelectorTest {

    @Test
    public void pickingNothingOpensNothing() {
        MakeSelectorActivity activity = Robolectric.buildActivity(MakeSelectorActivity.class).setup().get();
        activity.onResult(null);
        activity.onResult(new java.util.ArrayList<>());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
