package com.dalritro.pipi.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.pet.PetService;

import org.robolectric.Robolectric;

/**
 * The app as a fresh install starts it, for every test (robolectric.properties): SPUtils keeps its store across
 * tests, and the hidden preference keys all share the empty name, so one test's value would be read by the next
 * start under another type. The app's bind of PetService gets that service's own binder (Robolectric gives none).
 */
public class FreshInstallApplication extends MainApplication {
    @Override
    public void onCreate() {
        Utils.init(this);
        SPUtils.getInstance().clear(true);
        Intent bind = new Intent(this, PetService.class);
        PetService service = Robolectric.buildService(PetService.class, bind).create().get();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(this, PetService.class), service.onBind(bind));
        super.onCreate();
    }
}
