/*
 * Tests the start guard in MyForegroundService's companion. startService sends a start intent only
 * while the running flag is false. Creating the service must set the flag, post foreground
 * notification 11003 and leave exactly one notification channel.
 */
package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * overlay part: the foreground service that keeps the background features alive. The app asks for the notification
 * manager under a hidden (empty) service name; the test registers it under that name, as the real name would give it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayForegroundServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The running flag lives in the companion and outlives each test. Resetting it stops one
        // test's service from blocking the next test's start.
        MyForegroundService.Companion.setRunning(false);
    }

    @Test
    public void startedServiceGoesToTheForegroundWithItsNotification() {
        MyForegroundService.Companion.startService(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), started.getComponent().getClassName());

        ServiceController<MyForegroundService> controller = Robolectric.buildService(MyForegroundService.class, started);
        // The service is built but not yet created, so its base context can still receive the
        // notification manager before onCreate asks for it.
        ShadowContextImpl base = Shadow.extract(((ContextWrapper) controller.get()).getBaseContext());
        base.setSystemService("", app.getSystemService(Context.NOTIFICATION_SERVICE));
        MyForegroundService service = controller.create().get();

        assertTrue(MyForegroundService.Companion.isRunning());
        assertEquals(11003, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // One channel after a single create.
        assertEquals(1, shadowOf(manager).getNotificationChannels().size());
    }

    @Test
    public void aRunningServiceIsNotStartedAgain() {
        MyForegroundService.Companion.setRunning(true);
        MyForegroundService.Companion.startService(app);
        // With the flag already set, no start intent is recorded.
        assertFalse(shadowOf(app).getNextStartedService() != null);
    }
}
