package com.dream.tmbz.nature;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.TabScreen;

/** Nature mode, mine tab: the page listens for sign-in events only while it has a view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NatureModeMineTest {

    @Test
    public void pageWhoseViewIsMadeAgainStopsListeningOnceRemoved() {
        DreamMineFragment page = new DreamMineFragment();
        AppCompatActivity activity = TabScreen.host(page);
        FragmentManager fragments = activity.getSupportFragmentManager();

        // leaving the tab and coming back destroys the page's view and makes it again
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();

        fragments.beginTransaction().remove(page).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }
}
