/*
 * Thirteen scenes whose code is the ordinal, so reordering or inserting constants shifts every
 * later code (TEXT_LOCK is 11).
 */
package com.dalritro.pipi.wallpaper.base

/** 设置成功后的场景：决定设置成功弹窗、推荐与上报走哪一支。 */
enum class SetSuccessScene {
    STATIC_WALLPAPER,
    DYNAMIC_WALLPAPER,
    WALLPAPER_3D,
    GRAVITY_WALLPAPER,
    MAGIC_WALLPAPER,
    TOUCH_WALLPAPER,
    TRANSPARENT_WALLPAPER,
    COUPING_WALLPAPER,
    MULTICLASS_WALLPAPER,
    DECORATE_WALLPAPER,
    CHARGE_ANIM,
    TEXT_LOCK,
    DESKTOP_THEME;

    /** 上报用的场景编号（即序号，同 recordWallpaperType）与场景名 */
    val code: Int get() = ordinal
    /**
     * The name lowercased, e.g. "wallpaper_3d".
     */
    val info: String get() = name.lowercase()
}
