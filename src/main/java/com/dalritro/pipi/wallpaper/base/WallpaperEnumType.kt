/*
 * Five field-less constants, from AllWallpaper (ordinal 0) to DecorateWallpaper (4).
 */
package com.dalritro.pipi.wallpaper.base

/** 壁纸种类：设置次数按种类计数（WallPaperModuleHelper），组合壁纸按种类分发。 */
enum class WallpaperEnumType {
    AllWallpaper,
    VideoWallpaper,
    ThemeWallpaper,
    ChargeWallpaper,
    DecorateWallpaper
}
