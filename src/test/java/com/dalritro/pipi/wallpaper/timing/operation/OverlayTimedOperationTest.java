package com.dalritro.pipi.wallpaper.timing.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;

import unnamed.LocalBackend;
import unnamed.OperationScheduler;

/**
 * overlay part: a timed operation sets an exact alarm; when it fires, NotificationWidgetsBroadcast fetches the
 * operation's content and the next alarm is set. The app asks for the alarm manager under a hidden (empty) service
 * name; the test registers it under that name, as the real name would give it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayTimedOperationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AlarmManager alarms;
    private LocalBackend backend;
    private volatile String receivedBody;

    @Before
    public void setUp() throws Exception {
        com.blankj.utilcode.util.Utils.init(app); // the app reaches its context through Utils, which may hold an earlier test's
        alarms = app.getSystemService(AlarmManager.class);
        ShadowContextImpl base = Shadow.extract(app.getBaseContext());
        base.setSystemService("", alarms);
        backend = LocalBackend.start(500, exchange -> {
            receivedBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            return "{\"code\":500}".getBytes(StandardCharsets.UTF_8);
        });
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aFiredAlarmFetchesTheOperationAndSetsTheNextOne() throws Exception {
        long before = System.currentTimeMillis();
        OperationScheduler.INSTANCE.scheduleAlarm(OperationType.timeWidgets);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 60 * 60 * 1000L);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationWidgetsBroadcast.class.getName(), fired.getComponent().getClassName());
        assertEquals(OperationType.timeWidgets.getId(), fired.getIntExtra("", -1));

        alarm.operation.send();
        for (int i = 0; i < 200 && shadowOf(alarms).peekNextScheduledAlarm() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // the time widgets' request (its field name is hidden) went out; the failed answer sets the next alarm
        assertEquals(1, new JSONObject(receivedBody).getInt(""));
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(next);
        assertEquals(OperationType.timeWidgets.getId(), shadowOf(next.operation).getSavedIntent().getIntExtra("", -1));
        // A fetched brand-new list would go on to post the notification (WallpaperNotification), but that asks for the
        // notification manager under the same hidden (empty) name as the alarm manager: the job stops there.
    }

    @Test
    public void aDailyRecommendationAnswerWithoutDataSetsTheNextAlarm() throws Exception {
        backend.stop();
        backend = LocalBackend.start(200, exchange -> "{}".getBytes(StandardCharsets.UTF_8));

        OperationScheduler.INSTANCE.fetchDailyRecommendation();
        for (int i = 0; i < 200 && shadowOf(alarms).peekNextScheduledAlarm() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        // the answer has no data to read: the next fetch is still set, instead of the answer crashing the app
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(next);
        assertEquals(OperationType.dailyRecommendation.getId(),
                shadowOf(next.operation).getSavedIntent().getIntExtra("", -1));
    }
}
