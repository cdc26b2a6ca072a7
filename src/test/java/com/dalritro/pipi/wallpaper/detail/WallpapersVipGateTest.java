package com.dalritro.pipi.wallpaper.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ResultCallback2;

/**
 * wallpapers: the VIP dialog's close as WallPaperModuleHelper wires it (OpenVipDialogCallback around the item's rule):
 * a VIP item goes on only when the VIP was paid; the free item's one-time VIP offer falls back to its ad when closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpapersVipGateTest {

    /** Counts what the set/download action was told. */
    static class Action implements ResultCallback2<Integer, Integer> {
        int done;
        int needAd;

        @Override
        public void onSuccess(Integer result) {
            done++;
        }

        @Override
        public void onFailure(Integer result) {
            needAd++;
        }
    }

    @Test
    public void vipItemStaysLockedWhenTheVipDialogIsClosedUnpaid() {
        // VipDialogCallback (and VipDialogAdCallback, its alias for a user not logged in); the VIP dialog
        // (OpenVipDialog) closed by the user or after a failed payment says onFailure
        Action action = new Action();
        new OpenVipDialogCallback(new VipDialogCallback(action)).onFailure(0);
        assertEquals(0, action.done);
        assertEquals(0, action.needAd);
    }

    @Test
    public void vipItemGoesOnOnlyAfterThePaidVip() {
        Action action = new Action();
        new OpenVipDialogCallback(new VipDialogCallback(action)).onSuccess(0);
        assertEquals(1, action.done);
        assertEquals(0, action.needAd);
    }

    @Test
    public void freeItemsVipOfferFallsBackToTheAdWhenClosed() {
        Action closed = new Action();
        new OpenVipDialogCallback(new VipDialogFallbackCallback(closed)).onFailure(0);
        assertEquals(0, closed.done);
        assertEquals(1, closed.needAd);

        Action paid = new Action();
        new OpenVipDialogCallback(new VipDialogFallbackCallback(paid)).onSuccess(0);
        assertEquals(1, paid.done);
        assertEquals(0, paid.needAd);
    }

    @Test
    public void failedPaymentIsRetriedOrGivenUpFromItsDialog() {
        // PayManager pays again on 1 and reports the VIP purchase failed on 0
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> choices = new ArrayList<>();
        PayFailedDialog retry = new PayFailedDialog(activity, choices::add, null, null);
        retry.show();
        retry.findViewById(R.id.tvRetain).performClick();
        assertFalse(retry.isShow());

        PayFailedDialog close = new PayFailedDialog(activity, choices::add, null, null);
        close.show();
        close.findViewById(R.id.imgClose).performClick();
        assertEquals(List.of(1, 0), choices);
    }
}
