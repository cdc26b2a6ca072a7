package com.dalritro.pipi.wallpaper.author

/** How many video (dynamic) and picture (static) wallpapers an author has, shown on the author page's tabs. */
class AuthorWallpaperBean {
    private var dynamicCount: Int = 0
    private var staticCount: Int = 0

    fun getDynamicCount(): Int = dynamicCount

    fun getStaticCount(): Int = staticCount
}
