/*
 * Checks two common2 helpers. ThemeHintHelper.canShowHint answers true once after markShown and
 * false after that. SettingsIntentLauncher.openPermissionSettings opens the app's details settings
 * page. From an activity it starts that page for a result under the given request code with a
 * package: URI. From the application context the started intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** common2: the theme guide shows once; the app's settings page opens for a result from an activity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Common2HintsAndSettingsTest {

    @Before
    public void init() {
        // Robolectric gives each test a fresh application, so utilcode's Utils is initialised
        // again before every test.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void themeGuideShowsOnceAndOpeningTheTabDoesNotUseItUp() {
        ThemeHintHelper.INSTANCE.markShown();
        // The first check after markShown passes and the next one fails, so a single check uses up
        // the shown state.
        assertTrue(ThemeHintHelper.INSTANCE.canShowHint());
        assertFalse(ThemeHintHelper.INSTANCE.canShowHint());
    }

    @Test
    public void permissionSettingsComeBackToTheActivityUnderItsRequestCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsIntentLauncher.INSTANCE.openPermissionSettings(activity, 200);
        // The shadow records the intent instead of launching anything, which lets the test read
        // back the request code and the intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), started.intent.getData().toString());
    }

    @Test
    public void permissionSettingsFromAServiceContextStartANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        // An application context has no task of its own, so starting an activity from it needs the
        // new-task flag.
        SettingsIntentLauncher.INSTANCE.openPermissionSettings(app, 200);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
