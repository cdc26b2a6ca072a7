/*
 * Checks that the editor's background alpha slider passes slider changes to its listener, but not
 * alpha values pushed in by selection.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.SeekBar;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Widgets part: the background alpha slider of the widget editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsAlphaSliderTest {

    @Test
    public void slideAfterSelectingTheShownAlphaIsReported() {
        BackgroundAlphaView view = new BackgroundAlphaView(RuntimeEnvironment.getApplication());
        List<Integer> reported = new ArrayList<>();
        // Each reported value is appended to the list in order, so both the count and the values
        // of the reports are checked.
        view.setListeners(reported::add);
        SeekBar slider = (SeekBar) view.findViewById(R.id.progress);

        // Selecting the same alpha of 70 twice must not reach the listener. Only the later move of
        // the slider to 40 is expected, and only once.
        view.updateViewBySelect(new EditConfig.Alpha(70));
        view.updateViewBySelect(new EditConfig.Alpha(70));
        slider.setProgress(40);

        assertEquals(Collections.singletonList(40), reported);
    }
}
