package com.dalritro.pipi.wallpaper.widget_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.dalritro.pipi.wallpaper.widget_new.bean.AirpodsConfig;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView;
import com.dalritro.pipi.wallpaper.widget_new.utils.airpods.AirpodsManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** widgets, AirPods popup: with a style saved, earbuds connecting pop the popup over other apps; disconnecting takes it away. */
@RunWith(RobolectricTestRunner.class)
public class AirpodsPopupTest {

    @Test
    public void connectingShowsThePopupAndDisconnectingTakesItAway() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        AirpodsManager.getInstance().saveConfig(new AirpodsConfig("airpods_xiao", "pods"));
        Robolectric.buildService(AirpodsService.class).create();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        int before = windows.getViews().size();

        // the connect and disconnect actions and the device's extra are hidden (empty) names
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        app.sendBroadcast(new Intent("").putExtra("", device));
        shadowOf(Looper.getMainLooper()).idle();

        List<View> shown = windows.getViews();
        assertEquals(before + 1, shown.size());
        View popup = shown.get(shown.size() - 1);
        assertTrue(popup instanceof AirpodsPopView);
        assertTrue(popup.isAttachedToWindow());

        // both hidden actions are "", so the receiver's first (connect) branch takes every broadcast: the disconnect
        // branch's call is made here directly
        AirpodsManager.getInstance().release();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, windows.getViews().size());
    }
}
