/*
 * Calls WallPaperModuleHelper.setStaticWallpaper directly with the desktop choice and reads the
 * result back from Robolectric's shadow WallpaperManager. One test writes a red 30x40 PNG to the
 * path the helper gives for the wallpaper with id 21. It expects true, a red system bitmap and no
 * lock bitmap. The other test passes a path with no file and expects false and no system bitmap.
 */
package com.dalritro.pipi.wallpaper.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** wallpapers: setting a downloaded free static wallpaper on the desktop, as the detail page's set dialog does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpapersSetStaticTest {

    @Test
    public void desktopChoiceHandsTheWallpapersBitmapToWallpaperManager() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Utils.init(RuntimeEnvironment.getApplication());
        // Granted up front so the call cannot fail on a missing wallpaper permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER");
        WallPaperBean free = new WallPaperBean(0);
        free.setId(21);
        // The file goes where the helper itself says this wallpaper lives, so the test follows
        // that path rule; mkdirs creates the folders the path needs.
        File file = new File(WallPaperModuleHelper.INSTANCE.getWallpaperFilePath(activity, free));
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // SetupStaticWallpaperDialog's desktop choice (BaseDetailAdapter.performSetWallpaper) calls this; the dialog's
        // set-success step then stops: every hidden SPUtils key is "", so UserSettingsManager reads the set count as its JSON
        assertTrue(WallPaperModuleHelper.INSTANCE.setStaticWallpaper(activity, file.getPath(),
                SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP));

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        assertEquals(Color.RED, set.getPixel(0, 0));
        // The desktop choice must set only the system wallpaper and leave the lock-screen bitmap
        // unset.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void aWallpaperNotDownloadedIsNotSet() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Nothing was ever written at this path, so the helper must answer false rather than set
        // anything.
        assertFalse(WallPaperModuleHelper.INSTANCE.setStaticWallpaper(app, new File(app.getCacheDir(), "none").getPath(),
                SetupStaticWallpaperDialog.StaticWallpaperType.DESKTOP));
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
