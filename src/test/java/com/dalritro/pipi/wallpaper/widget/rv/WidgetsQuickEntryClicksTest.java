/*
 * Checks that two quick-entry widgets sharing one layout keep separate click actions. Both widget
 * ids are bound to the same provider info, and each widget's RemoteViews is updated in turn. A
 * click on the first widget's history button is then expected to send exactly one broadcast.
 */
package com.dalritro.pipi.wallpaper.widget.rv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget.AppQuickEntryWidget;
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Widgets part: the buttons of the quick-entry home-screen widget. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsQuickEntryClicksTest {

    @Test
    public void eachWidgetsButtonsKeepTheirOwnEventNextToAnotherWidget() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, AppQuickEntryWidget.class);
        info.initialLayout = R.layout.layout_rv_quick_entry_widget;
        // Both widgets use the same provider and layout, so only their ids tell them apart.
        widgets.addBoundWidget(1, info);
        widgets.addBoundWidget(2, info);
        QuickEntryRemoteViews first = new QuickEntryRemoteViews(app, new WidgetBean(1));
        first.onUpdate();
        // The second widget is updated after the first, and its click actions must not replace the
        // first widget's.
        new QuickEntryRemoteViews(app, new WidgetBean(2)).onUpdate();

        widgets.getViewFor(1).findViewById(R.id.llHistory).performClick();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        // The single broadcast must carry the recording-click event code.
        assertEquals(AppQuickEntryWidget.EventType.CLICK_RECORDING.getCode(), sent.get(0).getIntExtra("", -1));
    }
}
