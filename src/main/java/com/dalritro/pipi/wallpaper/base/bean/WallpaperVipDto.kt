/*
 * Holds a nullable list of entries, each an Int type (default 0) and a date kept as an unparsed
 * String.
 */
package com.dalritro.pipi.wallpaper.base.bean

import androidx.annotation.Keep

/**
 * 用户已开通的各类壁纸会员
 */
@Keep
class WallpaperVipDto {
    var wallpaperVipList: ArrayList<WallpaperVip>? = null

    /** 一种会员：类型和到期日 */
    @Keep
    class WallpaperVip {
        var vipType: Int = 0
        var vipDate: String? = null
    }
}
