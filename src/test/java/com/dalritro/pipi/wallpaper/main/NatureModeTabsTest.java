/*
 * Puts the app into nature mode before MainActivity starts. It does this by writing a "nature"
 * channel into the app's manifest metadata, setting the app mode and giving the user an account.
 * It then checks the main screen's fragment list. The After method undoes all three settings so
 * later tests start outside this mode.
 */
package com.dalritro.pipi.wallpaper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.dream.tmbz.nature.DreamMineFragment;
import com.dream.tmbz.nature.DreamWallpaperFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder;
import unnamed.ChannelConfig;
import unnamed.LoginResult;
import unnamed.UserSettingsManager;

/**
 * Nature mode (a signed-in user of an app mode on a channel build): the main screen's tabs are the flavour's tab
 * helper's (DreamTabHelper), which ARouter can't find here (no route tables).
 */
@RunWith(RobolectricTestRunner.class)
public class NatureModeTabsTest {

    /**
     * These are shared singletons that outlive a test, so they are reset here or other tests would
     * run in nature mode.
     */
    @After
    public void leaveNatureMode() {
        UserSettingsManager.INSTANCE.setAccountInfo(null);
        AppContextHolder.INSTANCE.setAppModeValue("");
        ChannelConfig.init(RuntimeEnvironment.getApplication(), "none");
    }

    @Test
    public void mainScreenShowsTheNatureTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // The metadata value under the key "channel" is what ChannelConfig.init reads below when
        // given that key.
        metaData.putString("channel", "nature");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        ChannelConfig.init(app, "channel");
        AppContextHolder.INSTANCE.setAppModeValue("nature");
        // An empty LoginResult is enough to count as signed in for the tab choice.
        UserSettingsManager.INSTANCE.setAccountInfo(new LoginResult());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Nature mode gives 4 tabs, with the wallpaper fragment first and the mine fragment last.
        assertEquals(4, main.getFragmentList().size());
        assertTrue(main.getFragmentList().get(0) instanceof DreamWallpaperFragment);
        assertTrue(main.getFragmentList().get(3) instanceof DreamMineFragment);
    }
}
