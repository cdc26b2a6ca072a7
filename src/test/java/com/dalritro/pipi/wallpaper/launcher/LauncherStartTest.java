package com.dalritro.pipi.wallpaper.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.fragment.InteractFragment;
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment;
import com.dalritro.pipi.wallpaper.mine.MineFragment;
import com.dalritro.pipi.wallpaper.theme.ThemeFragment;
import com.dalritro.pipi.wallpaper.widget_new.fragment.WidgetFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TabFragmentFactory;
import unnamed.TabItem;

/**
 * The start path. The launcher runs its start-up steps through LauncherPresenter; on this host its first step
 * (initManagers) stops on hidden (empty) strings: DeviceStatusMonitor reads an integer resource whose id getIdentifier
 * looks up by a hidden name (0), and Widget4DynamicWallpaperManager parses its widget-id list from a hidden preference
 * key that other values share. MainActivity itself stops on Color.parseColor of a hidden tab colour.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    /** A fresh install: SPUtils keeps its store across tests, and the hidden keys all share the empty name. */
    @Before
    public void freshInstall() {
        SPUtils.getInstance().clear(true);
    }

    private static boolean stoppedIn(RuntimeException stop, String step) {
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (frame.getClassName().equals(LauncherPresenter.class.getName()) && frame.getMethodName().equals(step)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherStopsInItsFirstStepThenItsQueuedChainRunsOnToItsLastStep() throws Exception {
        RuntimeException stop = null;
        try {
            Robolectric.buildActivity(MyLauncherActivity.class).setup();
        } catch (RuntimeException e) {
            stop = e;
        }
        assertNotNull(stop);
        assertTrue(stoppedIn(stop, "initManagers"));

        // past that stop the chain goes on: no logout check is pending, so the logout wait is skipped; every request
        // fails (the server is hidden) and goes on too (OperationScheduler's failures stop at a hidden service name);
        // the last step stops where UserSettingsManager reads another value under the shared hidden key
        boolean lastStep = false;
        for (int i = 0; i < 100 && !lastStep; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } catch (RuntimeException hidden) {
                lastStep = stoppedIn(hidden, "proceedToNextPage");
            }
            Thread.sleep(20);
        }
        assertTrue(lastStep);
    }

    @Test
    public void mainScreenHasFiveTabsForAGuest() {
        List<TabItem> tabs = TabFragmentFactory.INSTANCE.getTabs();
        assertEquals(5, tabs.size());
        assertTrue(tabs.get(0).getFragment() instanceof MainFragment);
        assertTrue(tabs.get(1).getFragment() instanceof InteractFragment);
        assertTrue(tabs.get(2).getFragment() instanceof WidgetFragment);
        assertTrue(tabs.get(3).getFragment() instanceof ThemeFragment);
        assertTrue(tabs.get(4).getFragment() instanceof MineFragment);
        assertEquals(R.mipmap.hhuu, tabs.get(2).getSelectedIcon());
    }
}
