package com.talratra.guang.pack.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.StringDecoder;

/**
 * Ads part: the permission tip shows the text it was started with while the system asks for the permission, and
 * goes when the request ends (the scheduler's sticky event); an end posted before it opened doesn't close it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsPermissionTipTest {

    @Test
    public void tipShowsItsTextAndGoesWhenTheRequestEnds() {
        // the scheduler cancels the previous tip (a sticky end) before it starts the next one
        EventBus.getDefault().postSticky(new PermissionTipActivity.PermissionTipEvent());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionTipActivity.class)
                .putExtra(StringDecoder.decode(""), "storage: to save wallpapers");
        ActivityController<PermissionTipActivity> controller =
                Robolectric.buildActivity(PermissionTipActivity.class, intent).setup();
        PermissionTipActivity activity = controller.get();

        assertFalse(activity.isFinishing());
        assertEquals("storage: to save wallpapers", textOf(activity));

        EventBus.getDefault().postSticky(new PermissionTipActivity.PermissionTipEvent());
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    private static String textOf(PermissionTipActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
