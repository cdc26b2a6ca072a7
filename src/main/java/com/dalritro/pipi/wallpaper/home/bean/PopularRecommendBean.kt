/*
 * Read-only holder: wallpaperList is private, reachable only through its getter, and null by
 * default.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** 热门推荐：推荐的壁纸。 */
@Keep
class PopularRecommendBean {
    private var wallpaperList: ArrayList<WallPaperBean>? = null

    fun getWallpaperList(): ArrayList<WallPaperBean>? = wallpaperList
}
