/*
 * Opens a ConfirmAgreementDialog twice with one shared answer list, cancelling the first and
 * agreeing in the second. Each close is checked, and the list is expected to end with the single
 * code 200.
 */
package com.dalritro.pipi.wallpaper.mine.elment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.dalritro.pipi.wallpaper.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Account part: the sign-in agreement dialog answers 200 only when the user agrees. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountLoginDialogsTest {

    @Test
    public void agreeingAnswers200AndCancelAnswersNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both dialogs add to this one list, so its final contents show what each dialog answered.
        List<Integer> answers = new ArrayList<>();

        ConfirmAgreementDialog cancelled = new ConfirmAgreementDialog(activity, answers::add);
        cancelled.show();
        cancelled.findViewById(R.id.tvCancel).performClick();
        assertFalse(cancelled.isShow());
        // Cancel closes the dialog without calling the callback.
        assertEquals(0, answers.size());

        ConfirmAgreementDialog agreed = new ConfirmAgreementDialog(activity, answers::add);
        agreed.show();
        agreed.findViewById(R.id.tvAgree).performClick();
        assertFalse(agreed.isShow());
        // Only the agreeing dialog added an answer, so the list holds exactly 200.
        assertEquals(List.of(200), answers);
    }
}
