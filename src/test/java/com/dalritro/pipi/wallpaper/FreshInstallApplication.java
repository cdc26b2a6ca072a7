package com.dalritro.pipi.wallpaper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The app as a fresh install starts it, for every test (robolectric.properties): SPUtils keeps its store across
 * tests, and the hidden preference keys all share the empty name, so one test's value would be read by the next
 * start under another type.
 */
public class FreshInstallApplication extends MainApplication {
    @Override
    public void onCreate() {
        Utils.init(this);
        SPUtils.getInstance().clear(true);
        super.onCreate();
    }
}
