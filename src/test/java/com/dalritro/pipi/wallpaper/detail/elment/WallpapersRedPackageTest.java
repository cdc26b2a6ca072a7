/*
 * Shows the red package dialog through DialogHelper, taps its open image and then its use text,
 * and checks which callbacks fire and in what order. The main looper is idled after show so the
 * dialog is laid out before the clicks. It then runs for one more second after the clicks, so a
 * delayed close callback would also reach the list.
 */
package com.dalritro.pipi.wallpaper.detail.elment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.bean.RedPackage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DialogHelper;

/** wallpapers: the red package dialog tells its caller the package was opened, then used (and not closed). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpapersRedPackageTest {

    @Test
    public void openingThenUsingThePackageIsHeard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // Each callback adds its own name, so the list records both which callbacks fired and in
        // what order.
        RedPackageDialog dialog = new RedPackageDialog(activity, new RedPackageDialog.Callback2() {
            @Override
            public void onOpen() {
                heard.add("open");
            }

            @Override
            public void onUse() {
                heard.add("use");
            }

            @Override
            public void close() {
                heard.add("close");
            }
        }, new RedPackage());
        new DialogHelper.DialogBuilder(activity).asCustom(dialog).show();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.imgOpen).performClick();
        dialog.findViewById(R.id.tvUse).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // close is absent, so using the package does not also report a close.
        assertEquals(List.of("open", "use"), heard);
    }
}
