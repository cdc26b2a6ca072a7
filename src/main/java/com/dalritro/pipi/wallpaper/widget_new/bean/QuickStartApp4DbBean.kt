/*
 * Holds a quick-start app entry in its stored form. toBean rebuilds the display bean, taking resId
 * from the AppEnum entry whose package matches rather than from the stored field.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.MainApplication
import com.dalritro.pipi.wallpaper.widget_new.utils.AppEnum
import unnamed.ImageCacheUtils
import unnamed.PathMatcher
import unnamed.StringDecoder

@Keep
data class QuickStartApp4DbBean(
    val appPackName: String,
    val appName: String,
    var fileUrl: String = "",
    var resId: Int = 0,
    var horizontalResId: Int = 0,
    val verticalResId: Int = 0
) {

    /**
     * Builds a cached file path from the package name, after rewriting it with PathMatcher and
     * decoded arguments, resolved against the application context.
     */
    fun getPath() = ImageCacheUtils.getFilePath(
        MainApplication.Companion.getAppContext(),
        PathMatcher.replace(
            appPackName, StringDecoder.decode(""),
            StringDecoder.decode(""), false
        )
    )

    fun toBean(): QuickStartAppBean {
        val app = AppEnum.values().firstOrNull { it.appPackage == appPackName }
        // A package with no AppEnum match gets resId 0. The stored resId, horizontalResId and
        // verticalResId are not passed on.
        val appResId = app?.resId ?: 0
        return QuickStartAppBean(
            appPackName,
            appName,
            fileUrl = fileUrl,
            resId = appResId
        )
    }
}
