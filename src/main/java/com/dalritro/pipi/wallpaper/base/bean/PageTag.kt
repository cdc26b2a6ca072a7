/*
 * Gives pages fixed ids 1 to 23, plus UNKNOWN at -1, and a report name each. Most names lowercase
 * the constant, but the three *_VIEW constants drop the suffix, for example AUTHOR_VIEW becomes
 * "author" and TEXT_LOCK_LIST_VIEW becomes "text_lock_list".
 */
package com.dalritro.pipi.wallpaper.base.bean

/**
 * 页面标识：[id] 随 Intent 传递（PageTagHelper），[des]/[info] 是事件上报与页面比较用的页面名。
 * [ext] 是页面附带的一个可变标记。
 */
enum class PageTag(val id: Int, val des: String) {
    UNKNOWN(-1, "unknown"),
    LAUNCH(1, "launch"),
    MAIN(2, "main"),
    MINE(3, "mine"),
    GUEST(4, "guest"),
    SEARCH(5, "search"),
    SUBJECT(6, "subject"),
    SUBJECT_DETAIL_LIST(7, "subject_detail_list"),
    DAY_RECOMMEND(8, "day_recommend"),
    DYNAMIC_DETAIL(9, "dynamic_detail"),
    STATIC_DETAIL(10, "static_detail"),
    HOME_DYNAMIC_TAB(11, "home_dynamic_tab"),
    CHARGE_ANIM(12, "charge_anim"),
    TRANSPARENT(13, "transparent"),
    TEXT_LOCK_LIST_VIEW(14, "text_lock_list"),
    LOCK_SETTING_PARAMETER(15, "lock_setting_parameter"),
    VIDEO_COMMUNITY(16, "video_community"),
    AUTHOR_VIEW(17, "author"),
    MAKE_FOR_MINE(18, "make_for_mine"),
    KEYWORDS_VIEW(19, "keywords"),
    SUPER_WIDGET(20, "super_widget"),
    TOUCH_WALLPAPER_TAB(21, "touch_wallpaper_tab"),
    TOUCH_WALLPAPER_LIST(22, "touch_wallpaper_list"),
    TOUCH_WALLPAPER_DETAIL(23, "touch_wallpaper_detail");

    val info: String
        get() = des

    /**
     * Each constant is one shared instance, so a value set here by one caller is seen by every
     * reader of that constant until it is changed; it starts at 0.
     */
    var ext: Int = 0
}
