/*
 * Page-opening code is checked from the Intents it builds or starts, read through Robolectric
 * shadows: the router's mapping from page ids to activity classes and its marker, the tutorial
 * dialog's confirm button, the browser helper, and the social link opener. No started activity is
 * actually launched. Each check compares class names or flags.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.LinkType;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.theme.tutoria.ThemeSetupTutorialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Common part: opening pages — the page router's targets, the tutorial page, links handed to the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonNavigationTest {

    /**
     * The Robolectric application stands in for a non-activity context, where starting a page
     * needs a new task.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void routerOpensThePageOfAPushOrWidgetTarget() {
        // A known id resolves to its own activity, and createIntent also marks the Intent so
        // isFromRouter can later recognise it.
        Intent intent = PageRouter.INSTANCE.createIntent(app, PageTag.DAY_RECOMMEND.getId());
        assertEquals("com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity",
                intent.getComponent().getClassName());
        assertTrue(PageRouter.INSTANCE.isFromRouter(intent));
        // buildIntent resolves ids the same way, here to the transparent page.
        assertEquals("com.dalritro.pipi.wallpaper.transparent.TransparentActivity",
                PageRouter.INSTANCE.buildIntent(app, PageTag.TRANSPARENT.getId()).getComponent().getClassName());
    }

    @Test
    public void routerFallsBackToTheMainPage() {
        String main = "com.dalritro.pipi.wallpaper.main.MainActivity";
        // An unknown id (9999) and SEARCH both fall back to the main page, so SEARCH has no page
        // of its own in the router.
        assertEquals(main, PageRouter.INSTANCE.intentFor(app, 9999).getComponent().getClassName());
        assertEquals(main, PageRouter.INSTANCE.intentFor(app, PageTag.SEARCH.getId()).getComponent().getClassName());
        // An Intent the router did not build carries no marker.
        assertFalse(PageRouter.INSTANCE.isFromRouter(new Intent()));
    }

    @Test
    public void theTutorialDialogOpensTheTutorialPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeSetupTutorialDialog dialog = new ThemeSetupTutorialDialog(activity);
        // The dialog is shown through DialogBuilder first, so its views exist and tvConfirm can be
        // found.
        new DialogHelper.DialogBuilder(activity).setDialog(dialog).show();
        dialog.findViewById(R.id.tvConfirm).performClick();

        // Confirming both dismisses the dialog and starts the tutorial page.
        assertFalse(dialog.isShow());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalritro.pipi.wallpaper.widget.WidgetCourseAct", started.getComponent().getClassName());
        // Started from an activity, the Intent needs no new-task flag and must not carry one.
        assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        AppNavigator.INSTANCE.openThemeDetailsTutorial(app, true);
        Intent fromApp = shadowOf(app).getNextStartedActivity();
        // From the application context Android requires FLAG_ACTIVITY_NEW_TASK, so this start must
        // set it.
        assertTrue((fromApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void browserOpensAnAddressAndRefusesAnEmptyOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // open hands the address to the system as an ACTION_VIEW Intent whose data is the parsed
        // Uri.
        assertTrue(Browser.open(activity, "https://www.example.com/help"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://www.example.com/help"), view.getData());

        assertFalse(Browser.openUrl(activity, ""));
        // Refusing an empty address also means no Intent was queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linkOpenerOpensNothingWhileItsLinksAreHidden() {
        // The QQ, Douyin and Kuaishou links are hidden strings, empty here: no entry opens anything.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every LinkType value is tried, so a newly added type is covered without changing the
        // test.
        for (LinkType type : LinkType.values()) {
            assertFalse(LinkOpener.INSTANCE.open(activity, type));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
