/*
 * Serializable record for one layer; index defaults to 0 and both URLs to null.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/** 4D 壁纸的一层：第几层、图片地址和遮罩图地址 */
@Keep
class GravityGroup : Serializable {
    var index = 0
    var imgUrl: String? = null
    var maskUrl: String? = null
}
