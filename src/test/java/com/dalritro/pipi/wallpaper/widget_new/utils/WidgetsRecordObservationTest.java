/*
 * Feeds a MutableLiveData through LiveDataExtensionKt.distinctUntilChanged and records what an
 * observer receives, checking that runs of equal values, null included, are passed on only once.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Widgets part: a desktop widget's stored record reaches its renderer only when it changed (distinctUntilChanged). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsRecordObservationTest {

    @Test
    public void onlyChangedRecordsArePassedOn() {
        MutableLiveData<String> source = new MutableLiveData<>();
        LiveData<String> distinct = LiveDataExtensionKt.distinctUntilChanged(source);
        List<String> seen = new ArrayList<>();
        // observeForever makes the observer active without a lifecycle owner, so values reach it
        // as soon as they are set.
        distinct.observeForever(seen::add);

        for (String value : new String[]{"a", "a", "b", "b", null, null, "a"}) {
            source.setValue(value);
            // Idling the main looper runs any posted delivery before the next value is set, so
            // each value is compared with the one just before it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Seven inputs give four outputs: the repeated a, b and null are dropped, while the last a
        // differs from the null before it and is passed on.
        assertEquals(Arrays.asList("a", "b", null, "a"), seen);
    }
}
