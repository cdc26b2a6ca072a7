/*
 * Drives the pay-failed detain dialog and the auto-renewal success dialog under Robolectric. Each
 * dialog is built from a purchase manager wrapping a fixed product (amount 98, 7 free days) and a
 * counting callback. Each test builds a fresh activity and shows the dialog. It checks the text
 * the product put on screen, clicks one button, then checks which callback fired and how many
 * times. Separate counters for the pay-again and close paths mean a button that fired both paths
 * would fail the test.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PayFailedDetainDialogCallback;
import unnamed.PaySuccessfulDialogCallback;
import unnamed.VipPurchaseManager;

/** Account part: the dialogs around a VIP purchase (pay failed, paid with auto-renewal) tell their callbacks what the user chose. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountPayDialogsTest {

    /**
     * Counts calls per callback method rather than setting flags, so a test can assert that one
     * click fired one path exactly once and the other path not at all.
     */
    private static class DetainCallback implements PayFailedDetainDialogCallback {
        int opened;
        int closed;

        @Override
        public void onOpen() {
            opened++;
        }

        @Override
        public void close() {
            closed++;
        }
    }

    /**
     * Both dialogs read their text from this manager: the amount 98 is what tvPrice must show, and
     * the 7 free days is what tvInfo must contain.
     */
    private static VipPurchaseManager purchase(Activity activity) {
        VipProductBean product = new VipProductBean();
        product.setShowGoodsName("year");
        product.setShowAmount("98");
        product.setFreeDay(7);
        return new VipPurchaseManager(activity, product);
    }

    @Test
    public void payFailedDetainShowsThePriceAndPayAgainIsNotAClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DetainCallback callback = new DetainCallback();
        PayFailedDetainDialog dialog = new PayFailedDetainDialog(purchase(activity), callback);
        dialog.show();
        assertEquals("98", ((TextView) dialog.findViewById(R.id.tvPrice)).getText().toString());

        dialog.findViewById(R.id.tvOpen).performClick();

        // Paying again must dismiss the dialog and report onOpen only; a close report here would
        // mean the user was treated as having given up.
        assertFalse(dialog.isShow());
        assertEquals(1, callback.opened);
        assertEquals(0, callback.closed);
    }

    @Test
    public void payFailedDetainClosedWithoutPayingTellsClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DetainCallback callback = new DetainCallback();
        PayFailedDetainDialog dialog = new PayFailedDetainDialog(purchase(activity), callback);
        dialog.show();

        // Only the callback counts are asserted for the close icon, not whether the dialog is
        // still shown.
        dialog.findViewById(R.id.imgClose).performClick();

        assertEquals(0, callback.opened);
        assertEquals(1, callback.closed);
    }

    @Test
    public void paySuccessfulForAutoRenewalShowsTheGiftDaysAndTellsItsClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda increment a counter the test reads afterwards, since
        // captured locals must be effectively final.
        int[] closed = {0};
        PaySuccessfulDialogCallback callback = () -> closed[0]++;
        PaySuccessful4AutoRenewalDialog dialog = new PaySuccessful4AutoRenewalDialog(purchase(activity), callback);
        dialog.show();
        // Checks only that the gift-day count 7 appears somewhere in the text, not the wording
        // around it.
        assertTrue(((TextView) dialog.findViewById(R.id.tvInfo)).getText().toString().contains("7"));

        dialog.findViewById(R.id.tvSure).performClick();

        assertFalse(dialog.isShow());
        assertEquals(1, closed[0]);
    }
}
