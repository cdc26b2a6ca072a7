/*
 * Saves a 9x16 all-red PNG and registers it as the picture wallpaper through
 * ImgWallpaperService.Companion.setWallpaper. It then creates the service's engine and calls
 * onSurfaceCreated with a SurfaceHolder proxy whose lockCanvas draws into a screen-sized bitmap.
 * Reading the centre pixel back shows whether the engine drew the saved picture. Native graphics
 * mode makes PNG encoding, decoding and canvas drawing produce real pixels.
 */
package com.dalritro.pipi.wallpaper.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** livewp: the picture live wallpaper's engine draws the saved picture onto its surface. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivewpImgWallpaperTest {

    @Test
    public void engineDrawsTheSavedPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must run before the ScreenUtils calls below, which read the screen size through the
        // initialised application.
        Utils.init(app);
        File picture = new File(app.getCacheDir(), "41.png");
        Bitmap red = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WallPaperBean bean = new WallPaperBean(0);
        bean.setLocalPathBean(new LocalPathBean(picture.getPath(), 0));
        ImgWallpaperService.Companion.setWallpaper(Robolectric.buildActivity(Activity.class).setup().get(), bean);

        Bitmap surface = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), Bitmap.Config.ARGB_8888);
        // Every method except lockCanvas answers null, which a Java proxy turns into a
        // NullPointerException for a primitive return type. This holder therefore only suits
        // engine code that locks a canvas and otherwise uses void or object-returning calls.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(surface) : null);
        ImgWallpaperService service = Robolectric.setupService(ImgWallpaperService.class);
        service.onCreateEngine().onSurfaceCreated(holder);
        // Checking the centre pixel passes whether the 9x16 picture is scaled or cropped to the
        // screen, as long as red covers the middle.
        assertEquals(Color.RED, surface.getPixel(surface.getWidth() / 2, surface.getHeight() / 2));
    }
}
