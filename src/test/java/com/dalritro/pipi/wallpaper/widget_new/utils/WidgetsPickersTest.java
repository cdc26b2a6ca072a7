/*
 * Exercises three widget helpers under Robolectric: WheelView's mapping from scroll offset to the
 * selected item, TimePickerBuilder and TimePickerView returning their preset date through the
 * select callback, and QuickStartWidgetHelper's column count for a WidgetEntity. Each test builds
 * its objects fresh from the shared application context, so no state carries from one test to the
 * next.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.WidgetType;
import com.pipi.wallpaper.view.wheel.view.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.TimePickerBuilder;
import unnamed.TimePickerView;
import unnamed.WidgetEntity;

/** Widgets part: the wheel, the memorial-day time picker and the quick-start grid's column count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsPickersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void wheelSelectsTheItemScrolledToTheCentre() {
        WheelView wheel = new WheelView(context);
        wheel.setItems(Arrays.asList("3s", "5s", "10s", "30s"));
        wheel.setCurrentItem(1);
        assertEquals(1, wheel.getCurrentItem());
        // Two item heights of scroll from item 1 are expected to select 1 + 2 = 3, the last of the
        // four items.
        wheel.setTotalScrollY(Math.round(wheel.getItemHeight() * 2));
        assertEquals(3, wheel.getCurrentItem());
        // Five heights would lead to index 1 + 5 = 6, past the last index 3, so the non-cyclic
        // wheel is expected to hold at 3.
        wheel.setTotalScrollY(Math.round(wheel.getItemHeight() * 5));
        assertEquals(3, wheel.getCurrentItem());
        // With cycling on, the same offset wraps round the four items: (1 + 5) mod 4 = 2.
        wheel.setCyclic(true);
        assertEquals(2, wheel.getCurrentItem());
    }

    @Test
    public void timePickerHandsBackTheDateItWasOpenedOn() {
        List<Date> picked = new ArrayList<>();
        Calendar start = Calendar.getInstance();
        // clear() drops every time field, so the start is exactly midnight of 29 February 2024, a
        // leap day.
        start.clear();
        start.set(2024, Calendar.FEBRUARY, 29);
        // The select callback collects each date handed back; it returns Unit because the listener
        // is a Kotlin function type.
        TimePickerView picker = new TimePickerBuilder(context, (date, view) -> {
            picked.add(date);
            return Unit.INSTANCE;
        })
                .setLayout(R.layout.dialog_widget_custom_memorial_day_setting, view -> Unit.INSTANCE)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(start)
                .build();
        // returnData is expected to pass the wheels' date to the callback exactly once, with no
        // button press.
        picker.returnData();
        assertEquals(1, picked.size());
        Calendar got = Calendar.getInstance();
        got.setTime(picked.get(0));
        assertEquals(2024, got.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, got.get(Calendar.MONTH));
        assertEquals(29, got.get(Calendar.DAY_OF_MONTH));
        // February 2024 has 29 days, so the day wheel is expected to hold 29 items rather than 28.
        assertEquals(29, ((WheelView) picker.findViewById(R.id.day)).getItemsCount());
    }

    @Test
    public void gridColumnsComeFromTheSavedConfigElseTheSizeDefault() {
        WidgetEntity saved = new WidgetEntity();
        saved.setCode(WidgetType.Quick_Start_Grid_42.getCode());
        saved.setConfig("{\"iconColumnNum\":{\"curNum\":6,\"min\":4,\"max\":6}}");
        // The saved config's curNum of 6 decides the column count for the 4x2 grid.
        assertEquals(6, QuickStartWidgetHelper.INSTANCE.getWidgetType(saved));

        WidgetEntity fresh = new WidgetEntity();
        fresh.setCode(WidgetType.Quick_Start_Grid_22.getCode());
        // With no config set, the 2x2 grid falls back to its size default of 2 columns.
        assertEquals(2, QuickStartWidgetHelper.INSTANCE.getWidgetType(fresh));
    }
}
