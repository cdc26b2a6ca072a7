package com.dalritro.pipi.wallpaper.mine.userinfo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.dalritro.pipi.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Account part: signing in from the user-info page (its name row opens LoginDialog; tick the agreement, tap login)
 * reaches the sign-in service MainApplication registers, whose stand-in answers that sign-in failed; the dialog
 * shows its message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginStandInTest {

    @Test
    public void loginEndsInTheStandInsFailureMessage() {
        Activity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        page.findViewById(R.id.userInfoNameInclude).performClick();
        page.getWindow().getDecorView().findViewById(R.id.rlSwitch).performClick();
        page.getWindow().getDecorView().findViewById(R.id.vLogin).performClick();
        ShadowLooper.idleMainLooper();

        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("sign-in is not available", message.getText().toString());
    }
}
