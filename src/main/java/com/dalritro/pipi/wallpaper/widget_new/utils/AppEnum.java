package com.dalritro.pipi.wallpaper.widget_new.utils;

import com.dalritro.pipi.wallpaper.R;

/** Apps the quick-start widgets open: package name, shown name, and icon (0 where the app has none). */
public enum AppEnum {
    WEI_XIN("com.tencent.mm", "微信", R.mipmap.img_widget_quick_start_wechat_icon),
    QQ("com.tencent.mobileqq", "QQ", R.mipmap.ic_make_qq),
    DOU_YIN("com.ss.android.ugc.aweme", "抖音", 0),
    KUAI_SHOU("com.smile.gifmaker", "快手", 0),
    WEI_BO("com.sina.weibo", "微博", 0),
    TAO_BAO("com.taobao.taobao", "淘宝", 0),
    XIAO_HONG_SHU("com.xingin.xhs", "小红书", 0),
    WANG_YI_YUN_YIN_YUE("com.netease.cloudmusic", "网易云音乐", 0);

    private final String appPackage;
    private final String appName;
    private final int resId;

    AppEnum(String appPackage, String appName, int resId) {
        this.appPackage = appPackage;
        this.appName = appName;
        this.resId = resId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppName() {
        return appName;
    }

    public int getResId() {
        return resId;
    }
}
