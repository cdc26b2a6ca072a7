/*
 * Shows MakeWallpaperDialog over a FragmentActivity that already holds both storage permissions,
 * then taps the dialog list's first item. It lays the dialog's RecyclerView out by hand so the
 * item exists, and moves the clock past the picker's tap guard first. The test expects the picture
 * selector's activity to be started.
 */
package com.dalritro.pipi.wallpaper.make.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.DialogHelper;

/** wallpapers: a tap on an item of the make-your-own dialog, storage allowed, opens the gallery to pick from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpapersMakeDialogTest {

    @Test
    public void aMakeItemOpensTheGalleryOnceStorageIsAllowed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granting both permissions up front means the tap goes straight to the gallery without a
        // permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new DialogHelper.Builder(activity).asCustom(new MakeWallpaperDialog(activity)).show();
        // Runs the posted work that attaches and shows the dialog.
        ShadowLooper.idleMainLooper();
        // the picker ignores a second tap within 600 ms of boot time
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));

        // The dialog's views live in the activity window's decor view, not in the activity's
        // content view.
        RecyclerView list = activity.getWindow().getDecorView().findViewById(R.id.rcvList);
        // Measure and layout create the item views so position 0 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started screen is the picture selector's host activity.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), started.getComponent().getClassName());
    }
}
