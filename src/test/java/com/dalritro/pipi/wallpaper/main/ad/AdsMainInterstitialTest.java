package com.dalritro.pipi.wallpaper.main.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.base.ad.AdManager;
import com.dalritro.pipi.wallpaper.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppLogger;

/**
 * Ads part: the main screen's interstitial waits until the user has been active for the configured time (30 s
 * without a config); a load of its slot shows in the ad layer's log (it fails: the SDK is not started here).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsMainInterstitialTest {

    @Before
    public void freshUser() {
        // hidden keys are all "": a value another test left would be read as the last ad's time
        SPUtils.getInstance().clear();
        AdManager.INSTANCE.setAdConfig(null);
        AdManager.INSTANCE.enableAd();
        AppLogger.setLoggingEnabled(true);
    }

    @After
    public void logOff() {
        AppLogger.setLoggingEnabled(false);
    }

    @Test
    public void noInterstitialBeforeTheWaitTime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        MainActivityAdManage.Companion.setAdManage(true);
        // the app started just now: the active time stored at the start is far below the wait
        MainActivityAdManage.Companion.updateAppStartTime();
        new MainActivityAdManage(main).onStart(main);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowLog.getLogsForTag("AdLoadController 22016").isEmpty());
    }
}
