/*
 * Checks the default settings that each widget style starts from, looked up by its widget code
 * through the companion's forWidgetCode.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.WidgetType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Widgets part: each widget style starts from its own default look and photo slots. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsConfigChoicesTest {

    @Test
    public void clockStylesPickTheirOwnBackground() {
        // The Kulomi clock starts with white text and a background image of its own from the
        // mipmap resources.
        ClockCustomConfig kulomi = ClockCustomConfig.Companion.forWidgetCode(WidgetType.Clock_Kulomi_42.getCode());
        assertEquals(Color.WHITE, kulomi.getTextColor().getColor());
        assertEquals(R.mipmap.bg_widget_kulomi_clock_42_1, kulomi.getBackgroundColor().getResId());

        // The Vitality clock likewise gets its own background image.
        ClockCustomConfig vitality = ClockCustomConfig.Companion.forWidgetCode(WidgetType.Clock_Vitality_22.getCode());
        assertEquals(R.mipmap.bg_widget_vitality_clock_22_1, vitality.getBackgroundColor().getResId());

        // A code that matches no style falls back to black text and a background resource id of -1
        // rather than any image.
        ClockCustomConfig other = ClockCustomConfig.Companion.forWidgetCode("unknown");
        assertEquals(Color.BLACK, other.getTextColor().getColor());
        assertEquals(-1, other.getBackgroundColor().getResId());
    }

    @Test
    public void albumStylesOfferTheirPhotoSlots() {
        // The vertical album style has a single photo slot that takes up to 4 photos.
        PictureAlbumConfig vertical = PictureAlbumConfig.Companion.forWidgetCode(WidgetType.Picture_Vertail_Album_44.getCode());
        assertEquals(1, vertical.getPhotos().getPhotos().size());
        assertEquals(4, vertical.getPhotos().getPhotos().get(0).getMaxNum());

        // The scroll style has two slots, and the second one takes up to 10 photos.
        PictureAlbumConfig scroll = PictureAlbumConfig.Companion.forWidgetCode(WidgetType.Picture_Scroll_42.getCode());
        assertEquals(2, scroll.getPhotos().getPhotos().size());
        assertEquals(10, scroll.getPhotos().getPhotos().get(1).getMaxNum());
    }
}
