/*
 * Checks that MemorialDayViewLogic counts zero days to a monthly memorial date when today is the
 * last day of a month and the date was set on that day number in a 31-day month. The test moves
 * the JVM default time zone so that, whatever the real clock says, local now falls at noon on a
 * month's last day. restoreZone puts the zone back after each test.
 */
package com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalritro.pipi.wallpaper.widget_new.bean.MemorialDayConfig;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Widgets part: the memorial-day widget's count of days to its next date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsMemorialDayTest {

    /**
     * The zone in force before the test, kept so that restoreZone can put it back after the test
     * changes the process-wide default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void monthlyDateOnTheLastDayOfTheMonthIsTodayOnThatDay() {
        // Today's date is moved (through the default time zone) to noon of the nearest last day of a month.
        long now = System.currentTimeMillis();
        Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        end.setTimeInMillis(now);
        // Before the 16th the previous month's end is nearer, so the month steps back; on 10
        // March, for example, the target becomes the end of February.
        if (end.get(Calendar.DAY_OF_MONTH) < 16) end.add(Calendar.MONTH, -1);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        end.set(Calendar.HOUR_OF_DAY, 12);
        // The zone offset is the gap between the target instant and now, so local time for now
        // reads as that noon; a target three hours ahead gives an offset of +3 hours.
        TimeZone.setDefault(new SimpleTimeZone((int) (end.getTimeInMillis() - now), "Test"));
        int lastDay = end.get(Calendar.DAY_OF_MONTH);

        // A monthly date set on that day number a year ago, in July (August when this is July).
        Calendar set = Calendar.getInstance();
        set.add(Calendar.YEAR, -1);
        // Setting day 1 before the month change keeps it from rolling over, as 31 would when moved
        // into a 30-day month.
        set.set(Calendar.DAY_OF_MONTH, 1);
        // July and August both have 31 days, so any last-day number from 28 to 31 is a valid date
        // in them.
        set.set(Calendar.MONTH, end.get(Calendar.MONTH) == Calendar.JULY ? Calendar.AUGUST : Calendar.JULY);
        set.set(Calendar.DAY_OF_MONTH, lastDay);
        MemorialDayConfig config = new MemorialDayConfig();
        config.getMemorialSetting().setCycleTime(2);
        config.getMemorialSetting().setTime(set.getTimeInMillis());

        MemorialDayViewLogic logic = new MemorialDayViewLogic();
        logic.updateTexts(memorialView(), RuntimeEnvironment.getApplication(), config);
        // getCachedDays holds the day count the last updateTexts call worked out.
        assertEquals(0, logic.getCachedDays());
    }

    /**
     * A bare FrameLayout holding only TextViews with the three ids the memorial view uses, so no
     * widget layout has to be inflated.
     */
    private static FrameLayout memorialView() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        int[] ids = {com.dream.tmbz.R.id.tvTitle, com.dalritro.pipi.wallpaper.R.id.tvDayNumber,
                com.dalritro.pipi.wallpaper.R.id.tvMemorialDay};
        for (int id : ids) {
            TextView text = new TextView(context);
            text.setId(id);
            root.addView(text);
        }
        return root;
    }
}
