/*
 * Binds app widget id 7 to AppWidget22Provider in Robolectric's AppWidgetManager shadow, runs the
 * provider's onUpdate, then checks the views left for that id. The root view must carry the
 * rootView id, and a click on it must start AppWidgetSelectAct. onUpdate is expected to throw, yet
 * the assertions after it expect the views for id 7 to be in place already, so they test what was
 * rendered before the throw.
 */
package com.dalritro.pipi.wallpaper.widget_new.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dalritro.pipi.wallpaper.widget_new.act.AppWidgetSelectAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Widgets part: a launcher update of a 2x2 widget (AppWidget22Provider, in the manifest) renders its RemoteViews. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsProviderUpdateTest {

    @Test
    public void updateRendersTheWidgetThatOpensItsPicker() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager shadow = shadowOf(manager);
        // bindAppWidgetId registers id 7 for the provider's component, so getViewFor(7) can later
        // return the views pushed for that id.
        shadow.bindAppWidgetId(7, new ComponentName(app, AppWidget22Provider.class));

        // The stored widget behind the id (NewAppWidgetManager.updateWidgets) stops at AppWidgetDatabase's empty hidden name
        assertThrows(IllegalArgumentException.class,
                () -> new AppWidget22Provider().onUpdate(app, manager, new int[]{7}));

        View root = shadow.getViewFor(7);
        assertEquals(com.dream.tmbz.R.id.rootView, root.getId());
        // The click fires the intent set on the root; Robolectric records the started activity
        // instead of launching it, and getNextStartedActivity takes it from that record.
        root.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AppWidgetSelectAct.class.getName(), opened.getComponent().getClassName());
    }
}
