/*
 * Checks DialogHelper's two builders with XPopup popups. DialogBuilder.show returns the given
 * popup, attaches it to the activity's decor view and lets back close it. It returns null and adds
 * no view when no popup was set. Builder with setCancelable(false) keeps the popup open on back
 * and turns off dismissal on an outside touch. pressBack sends only a back key-up, straight to the
 * popup view.
 */
package unnamed;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Common part: popups built with DialogHelper are shown over the activity with the options set on the builder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogHelperTest {

    private static void pressBack(BasePopupView popup) {
        // The event goes to the popup view directly, not through the activity, so only the popup's
        // own key handling decides the outcome.
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showsThePopupOverTheActivityAndBackClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CenterPopupView popup = new CenterPopupView(activity);
        BasePopupView shown = new DialogHelper.DialogBuilder(activity).setDialog(popup).show();

        assertSame(popup, shown);
        assertTrue(popup.isShow());
        // Being a direct child of the decor view shows that the popup was added over the whole
        // window.
        assertSame(activity.getWindow().getDecorView(), popup.getParent());
        pressBack(popup);
        assertFalse(popup.isShow());
    }

    @Test
    public void notCancelableKeepsThePopupOnBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CenterPopupView popup = new CenterPopupView(activity);
        new DialogHelper.Builder(activity).setCancelable(false).asCustom(popup).show();
        pressBack(popup);
        assertTrue(popup.isShow());
        // Comparing with Boolean.FALSE means an unset null value would fail the check, not pass as
        // false.
        assertEquals(Boolean.FALSE, popup.popupInfo.isDismissOnTouchOutside);
    }

    @Test
    public void nothingIsShownWithoutAPopup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The decor view's child count is taken before and after, which shows that no view was
        // added to the window.
        int before = ((ViewGroup) activity.getWindow().getDecorView()).getChildCount();
        assertNull(new DialogHelper.DialogBuilder(activity).setCancelable(false).show());
        assertEquals(before, ((ViewGroup) activity.getWindow().getDecorView()).getChildCount());
    }
}
