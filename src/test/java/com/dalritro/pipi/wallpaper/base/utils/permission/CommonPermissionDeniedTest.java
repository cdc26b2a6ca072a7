/*
 * Makes the storage request count as a repeat by bumping the helper's request count first, then
 * asks for the read/write permission with a callback that tallies each answer. Once the main
 * looper has run, the cancel button is found on the activity's window and clicked. The looper is
 * then advanced one second so any delayed answer arrives before the counts are checked.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalritro.pipi.wallpaper.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Common part: storage asked for again after a denial shows the dialog that leads to the app's settings; cancelling
 * it tells the caller the permission is denied.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPermissionDeniedTest {

    @Test
    public void cancellingTheSettingsDialogAnswersDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.INSTANCE.incrementRwRequestCount();
        // heard[0] counts onGranted and heard[1] counts onDenied.
        int[] heard = new int[2];
        PermissionHelper.INSTANCE.requestPermission4RW(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                heard[0]++;
            }

            @Override
            public void onDenied() {
                heard[1]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        activity.getWindow().getDecorView().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0, heard[0]);
        assertEquals(1, heard[1]);
    }
}
