/*
 * Two field-less constants, SINGLE (ordinal 0) and MULTICLASS (1).
 */
package com.dalritro.pipi.wallpaper.core

/** 视频壁纸的播放方式：单张或多张轮播 */
enum class WallpaperMode {
    SINGLE, MULTICLASS
}
