/*
 * Opens the carousel page with two wallpapers that are already on disk, taps its set button and
 * reads back the set that MulticlassWallpaperSetHelper saved. The downloaded helper writes a small
 * file at the path WallPaperModuleHelper gives each bean, so the page can find each wallpaper's
 * file. The page is built with a plain intent, so the test relies on open having left the chosen
 * list where the page reads it when it is created.
 */
package com.dalritro.pipi.wallpaper.detail.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.detail.MulticlassWallpaperSetHelper;
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WallPaperCache;

/** wallpapers: the carousel page sets the video wallpapers chosen on it as one set, which the video wallpaper plays in turn. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersMulticlassSetTest {

    private static WallPaperBean downloaded(Application app, int id) throws Exception {
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(id);
        File file = new File(WallPaperModuleHelper.INSTANCE.getWallpaperFilePath(app, bean));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes only make a non-empty file exist at that path.
            out.write(new byte[]{0, 0, 0, 24});
        }
        return bean;
    }

    @Test
    public void setSavesTheChosenWallpapersWithTheLastIndexAsTheCarouselsStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MulticlassWallpaperAct.Companion.open(app,
                new ArrayList<>(Arrays.asList(downloaded(app, 31), downloaded(app, 32))), PageTag.UNKNOWN);
        MulticlassWallpaperAct page = Robolectric.buildActivity(MulticlassWallpaperAct.class).setup().get();

        page.findViewById(R.id.tvSet).performClick();

        WallPaperCache saved = MulticlassWallpaperSetHelper.INSTANCE.getSavedSet();
        assertEquals(2, saved.getWallPapers().size());
        // Two chosen wallpapers give a last index of 2 - 1 = 1, and the saved set keeps that as
        // its total.
        assertEquals(1, saved.getTotal());
    }
}
