/*
 * Serializable author record whose id defaults to 0 and whose name and headUrl default to empty
 * strings.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 壁纸作者
 */
@Keep
class AuthorBean : Serializable {
    var id: Int = 0
    var name: String? = ""
    var headUrl: String? = ""
}
