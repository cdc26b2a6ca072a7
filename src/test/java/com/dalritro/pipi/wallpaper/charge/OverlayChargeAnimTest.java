package com.dalritro.pipi.wallpaper.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.base.MyForegroundService;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** overlay part: enabling the charging animation binds its service, whose binder then answers the battery broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverlayChargeAnimTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SPUtils.getInstance().remove("");
        ChargeManager.INSTANCE.setScreenOn(false);
        ChargeManager.INSTANCE.setBinderRef(null);
        ChargeManager.INSTANCE.setBatteryReceiver(null);
        MyForegroundService.Companion.setRunning(false);
    }

    private ChargeAnimServices.ChargeBinder bindableChargeService() {
        Intent bind = new Intent(app, ChargeAnimServices.class);
        ChargeAnimServices service = Robolectric.buildService(ChargeAnimServices.class, bind).create().get();
        ChargeAnimServices.ChargeBinder binder = (ChargeAnimServices.ChargeBinder) service.onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, ChargeAnimServices.class), binder);
        return binder;
    }

    @Test
    public void enablingBindsTheChargeService() {
        ChargeAnimServices.ChargeBinder binder = bindableChargeService();
        // the service keeps the app in the foreground while it runs
        assertEquals(MyForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChargeManager.INSTANCE.enableWithWallpaper(activity, new WallPaperBean(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(binder, ChargeManager.INSTANCE.getBinderRef().get());
        assertTrue(binder.isIdle());
        // The job stops here: the enabled flag and the chosen wallpaper are stored under the same hidden (empty) key, so
        // the wallpaper's JSON overwrites the flag and isEnabled() fails; and the battery/screen actions are all hidden
        // (empty), so the power-connected branch can't be told from screen-on.
    }

    @Test
    public void anOverlayThatCantBeAddedLeavesTheBinderIdle() {
        ChargeAnimServices.ChargeBinder binder = bindableChargeService();
        // the window manager is asked for under a hidden (empty) name, so adding the overlay fails here
        binder.showOverlay();

        assertTrue(binder.isIdle());
        binder.release();
    }

    @Test
    public void aDisabledAnimationIgnoresTheBroadcasts() {
        bindableChargeService();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChargeManager.INSTANCE.enableWithWallpaper(activity, new WallPaperBean(0));
        ChargeManager.INSTANCE.disableCharge();

        app.sendBroadcast(new Intent(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ChargeManager.INSTANCE.isScreenOn());
    }
}
