/*
 * Shows EditText4LockDialog over a real Robolectric activity and drives its submit view.
 * Whitespace-only text is not passed to the callback and leaves the dialog attached. Other text is
 * trimmed, passed to the callback once, and the dialog is detached from the window's decor view.
 */
package com.lxj.xpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.dalritro.pipi.wallpaper.textlock.R;
import com.dalritro.pipi.wallpaper.textlock.dialog.EditText4LockDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lock-text bottom popup, shown through the XPopup stand-in: blank text stays, typed text is handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubsLockTextPopupTest {

    @Test
    public void submitsTrimmedTextAndCloses() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> submitted = new ArrayList<>();
        EditText4LockDialog dialog = new EditText4LockDialog(activity, text -> {
            submitted.add(text);
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
        // After show, the dialog view is a child of the activity's decor view; its parent turning
        // null later is how dismissal is checked.
        assertSame(activity.getWindow().getDecorView(), dialog.getParent());

        View submit = dialog.findViewById(R.id.tvLockDialog);
        ((EditText) dialog.findViewById(R.id.edtLockDialog)).setText("   ");
        submit.performClick();
        // Three spaces trim to an empty string, so nothing is submitted and the dialog stays
        // attached.
        assertTrue(submitted.isEmpty());
        assertSame(activity.getWindow().getDecorView(), dialog.getParent());

        ((EditText) dialog.findViewById(R.id.edtLockDialog)).setText("  my lock words ");
        submit.performClick();
        // Leading and trailing spaces are cut, while the spaces inside the words are kept.
        assertEquals(List.of("my lock words"), submitted);
        assertNull(dialog.getParent());
    }
}
