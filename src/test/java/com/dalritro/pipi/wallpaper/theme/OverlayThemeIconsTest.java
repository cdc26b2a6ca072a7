/*
 * Gives each of the two theme icon pages, ThemeSetIconItemFragment and
 * AssortedThemeSetIconItemFragment, a one-app theme whose icon path leads to no file, hosts it in
 * an activity through TabScreen and waits until the app row shows up selected. The install button
 * is then tapped, and the test expects a toast and no pinned shortcut. Before each test the
 * GsonUtils delegate is swapped for one that skips Drawable fields, and after each test it is
 * reset.
 */
package com.dalritro.pipi.wallpaper.theme;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.assorted.theme.AssortedThemeSetIconItemFragment;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.TabScreen;

/** overlay part: setting a theme's icons, on the theme page and the assorted one, tells the user when an icon can't be loaded, and sets none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayThemeIconsTest {

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), running the main looper each time so
     * background results get delivered. It does not fail when time runs out; callers assert
     * afterwards.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The page copies the chosen apps through Gson; on the JVM Gson can't reach into a Drawable field as Android lets it. */
    @Before
    public void skipDrawableFields() {
        // The rule compares declared types exactly, so only fields declared as Drawable are
        // skipped, not fields of a Drawable subclass type.
        GsonUtils.setGsonDelegate(new GsonBuilder().serializeNulls().disableHtmlEscaping()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes field) {
                        return field.getDeclaredClass() == Drawable.class;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> type) {
                        // No whole class is excluded; only the field rule applies.
                        return false;
                    }
                }).create());
    }

    @After
    public void restoreGson() {
        // The delegate goes back to the same settings without the exclusion, so the Drawable rule
        // does not carry over into other tests.
        GsonUtils.setGsonDelegate(new GsonBuilder().serializeNulls().disableHtmlEscaping().create());
    }

    /** A theme with one app, this one, whose icon address leads nowhere. */
    private static ThemeBean themeWithAMissingIcon() {
        ThemeBean theme = new ThemeBean(0);
        theme.setApps(new ArrayList<>());
        AppInfoBean app = new AppInfoBean();
        app.setLabel("Wallpaper");
        // The app's own package is used, so the app itself resolves and the icon load is what
        // fails.
        app.setPackageName(RuntimeEnvironment.getApplication().getPackageName());
        // An absolute path with no file behind it makes the icon load fail.
        app.setUrl("/no/such/icon.png");
        theme.getApps().add(app);
        return theme;
    }

    /** Taps install on the shown page; the user is told and no shortcut is set. */
    private static void installIsReportedAndSetsNone(AppCompatActivity activity, Fragment page) throws Exception {
        page.requireView().findViewById(R.id.tvInstallIcon).performClick();
        // Waits for any toast at all; if none comes within the poll, the assertion below fails.
        idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(ShadowToast.getLatestToast());
        // The pinned list in the shadow ShortcutManager stays empty: no shortcut was requested for
        // the app whose icon failed.
        assertTrue(activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
    }

    @Test
    public void iconThatFailsToLoadIsReported() throws Exception {
        ThemeSetIconItemFragment page = new ThemeSetIconItemFragment();
        page.setTheme(themeWithAMissingIcon());
        AppCompatActivity activity = TabScreen.host(page);
        idleUntil(() -> page.getAdapter().getData().size() > 0);
        // The single app starts selected, so tapping install covers it without any row being
        // tapped.
        assertTrue(page.getAdapter().getData().get(0).getSelect());

        installIsReportedAndSetsNone(activity, page);
    }

    @Test
    public void assortedThemeIconThatFailsToLoadIsReported() throws Exception {
        AssortedThemeSetIconItemFragment page = new AssortedThemeSetIconItemFragment();
        page.setTheme(themeWithAMissingIcon());
        AppCompatActivity activity = TabScreen.host(page);
        idleUntil(() -> page.getAdapter().getData().size() > 0);
        assertTrue(page.getAdapter().getData().get(0).getSelect());

        installIsReportedAndSetsNone(activity, page);
    }
}
