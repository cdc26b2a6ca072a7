/*
 * Installs two packages, Mail and Clock, in the shadow PackageManager, opens
 * CustomizeQuickAppChooseDlalog and types "Mail" into its search field straight after showing it,
 * before the app list has loaded. It then waits for the adapter to fill and expects only Mail in
 * it, so the typed search must be applied once the loaded list arrives.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts.customize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** overlay part: a search typed while the app list still loads is applied to the list once it is there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayQuickAppSearchTest {

    private static void install(ComponentActivity activity, String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel gives the app a label without a string resource, so the dialog reads
        // exactly "Mail" or "Clock".
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void searchTypedDuringLoadingFiltersTheLoadedList() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        install(activity, "com.example.mail", "Mail");
        install(activity, "com.example.clock", "Clock");
        // It starts with an empty list and a callback that does nothing, as choosing an app is not
        // part of this test.
        CustomizeQuickAppChooseDlalog dialog = new CustomizeQuickAppChooseDlalog(activity, 0, new ArrayList<>(),
                (position, bean) -> { });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.chooseAppEditText)).setText("Mail");

        RecyclerView list = dialog.findViewById(R.id.chooseAppRecyclerView);
        list.setVisibility(View.GONE); // its rows parse hidden (empty) colours: only the list's data is read here
        // Polls up to 300 times, 10 ms apart, running the main looper each time. It stops as soon
        // as the adapter has any item, so a list that has not been filtered would be caught by the
        // size check below.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter().getItemCount() > 0) break;
        }
        CustomizeQuickAppChooseAdapter adapter = (CustomizeQuickAppChooseAdapter) list.getAdapter();
        // A single item means Clock was filtered out; two items would mean the search typed during
        // loading was lost.
        assertEquals(1, adapter.getData().size());
        assertEquals("Mail", adapter.getData().get(0).getAppName());
    }
}
