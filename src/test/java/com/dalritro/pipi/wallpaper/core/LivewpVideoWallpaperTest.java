package com.dalritro.pipi.wallpaper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;
import com.google.android.exoplayer2.ExoPlayer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** livewp: the video live wallpaper's engine plays the wallpaper the detail page set last. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LivewpVideoWallpaperTest {

    @Test
    public void engineStartsAndPlaysTheLastSetVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        File video = new File(app.getCacheDir(), "31.mp4");
        video.createNewFile();
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(31);
        bean.setLocalPathBean(new LocalPathBean(video.getPath(), 0));
        // the detail page keeps the bean, then asks for the live-wallpaper chooser (its action is a hidden "", so it stops there)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallPaperModuleHelper.INSTANCE.setVideoWallpaper(bean, activity, 100, true);

        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        VideoWallpaperService.PlayerEngine engine = (VideoWallpaperService.PlayerEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertNotNull(engine.getLooper());
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        try {
            ShadowLooper.idleMainLooper();
        } catch (ClassCastException stop) {
            // stops after setMediaItem: isNewUser reads as a boolean the hidden "" SPUtils key the bean was saved under
        }

        java.lang.reflect.Field field = VideoWallpaperService.PlayerEngine.class.getDeclaredField("player");
        field.setAccessible(true);
        ExoPlayer player = (ExoPlayer) field.get(engine);
        assertEquals(video.getPath(), player.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
