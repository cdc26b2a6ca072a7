/*
 * Parses one catalogue item from JSON with Gson, then converts it both into the stored widget
 * record and into the widget bean, and checks the fields each one keeps.
 */
package com.dalritro.pipi.wallpaper.widget.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.WidgetEntity;

/** Widgets part: a catalogue item from the server becomes the widget record that is stored and added. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsCatalogueItemTest {

    @Test
    public void catalogueItemBecomesStoredWidget() {
        WidgetInfoBean item = new Gson().fromJson(
                "{\"widgetCode\":\"Clock_Simple_22\",\"widgetName\":\"Clock\",\"wide\":4,\"height\":2,\"vipStatus\":null}",
                WidgetInfoBean.class);

        WidgetEntity entity = item.toMyAppWidgetPo();
        assertEquals("Clock_Simple_22", entity.getCode());
        assertEquals("Clock", entity.getName());
        // The item's vipStatus is null, and the stored record is expected to turn that into VIP.
        assertEquals(WidgetEntity.VipLevel.VIP, entity.getVipStatus());

        WidgetBean old = item.toWidgetBean();
        // The item's wide of 4 and height of 2 become 4 columns and 2 rows.
        assertEquals(4, old.getColNum());
        assertEquals(2, old.getRowNum());
    }
}
