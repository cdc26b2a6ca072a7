/*
 * Checks that StorageState, when updated with an index, stores that index and recomputes the
 * storage figures from the file-system stats Robolectric registers for the app's files directory.
 */
package com.dalritro.pipi.wallpaper.widget_new.monitor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.StorageState;

/** Widgets part: the device status the battery and storage widgets draw from. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsDeviceStatusTest {

    @Test
    public void batteryLevelUpdateRereadsPhoneStorage() {
        // The stats are 100 blocks in all, 20 free and 25 available, so the asserts below expect
        // 75 percent used, that is (100 - 25) / 100, and 25 available.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100, 20, 25);
        StorageState state = new StorageState();
        state.updateStorageInfo(37);
        assertEquals(37, state.getStorageIndex());
        assertEquals(75, state.getAvailableSpace().getUsedPercentInt());
        assertEquals(25, state.getAvailableSpace().getAvailableInt());
    }
}
