/*
 * Serializable wallpaper record that also acts as an AdExecInfo: it reports wpId as a string, no
 * author photo, and 0 VIP features.
 */
package com.dalritro.pipi.wallpaper.theme

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.AuthorBean
import java.io.Serializable
import unnamed.AdExecInfo

/**
 * A wallpaper entry belonging to a theme.
 */
@Keep
class ThemeWallpaperBean(var wpId: Int = 0, var wpType: Int = 0, var wpUrl: String = "", var coverUrl: String? = "") : Serializable, AdExecInfo {
    /**
     * Not a constructor parameter, so every instance starts as false.
     */
    var isCustom = false

    override fun getExecId(): String {
        return wpId.toString()
    }

    override fun getExecAuthorPhoto(): AuthorBean? {
        return null
    }

    override fun getExecVipFeatures(): Int {
        return 0
    }
}
