/*
 * Checks three helpers. PathMatcher.matches tests a prefix with two arguments, and equality with
 * three, where the flag chooses whether case is ignored. ImageCacheUtils returns the same path for
 * an icon as for a general file of the same name, but a theme cache path that differs from the
 * plain cache path for the same ids. CalendarInfo, after refresh, gives today's month and day as
 * two-digit strings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** common2: name matching, cache paths and the date text the widgets show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Common2NamesAndDatesTest {

    @Test
    public void twoArgumentMatchIsAPrefixThreeArgumentMatchIsEquality() {
        assertTrue(PathMatcher.INSTANCE.matches("com.android.launcher3", "com.android"));
        // With three arguments the test is equality, not prefix, so the longer name fails even
        // with the flag set.
        assertFalse(PathMatcher.INSTANCE.matches("com.android.launcher3", "com.android", true));
        assertTrue(PathMatcher.INSTANCE.matches("Com.App.Service", "com.app.service", true));
        // The same strings fail once the flag is false, which shows the flag is what ignores case.
        assertFalse(PathMatcher.INSTANCE.matches("Com.App.Service", "com.app.service", false));
    }

    @Test
    public void quickStartIconIsReadWhereItWasSavedAndThemeVideoIsApartFromItsPicture() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ImageCacheUtils.INSTANCE.getIconFilePath(app, "com_tencent_mm"),
                ImageCacheUtils.INSTANCE.getFilePath(app, "com_tencent_mm"));
        // The same ids "7" and "3" must give two different paths, so a theme's video and its
        // picture never overwrite each other.
        assertNotEquals(ImageCacheUtils.INSTANCE.getCacheFilePath(app, "7", "3"),
                ImageCacheUtils.INSTANCE.getThemeCachePath(app, "7", "3"));
    }

    @Test
    public void monthIsOneBasedAndTwoDigits() {
        CalendarInfo.INSTANCE.refresh();
        LocalDate today = LocalDate.now();
        assertEquals(today.getMonthValue(), CalendarInfo.INSTANCE.getMonthValue());
        // %02d pads a single digit, so March gives "03" while getMonthValue stays the plain number
        // 3.
        assertEquals(String.format("%02d", today.getMonthValue()), CalendarInfo.INSTANCE.getMonth());
        assertEquals(String.format("%02d", today.getDayOfMonth()), CalendarInfo.INSTANCE.day());
    }
}
