/*
 * Serializable holder for one large image's dimensions, URLs and position index.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BigImageBean : Serializable {
     var width: String? = ""
     var height: String? = ""
     var img_url: String? = ""
     var imgUrl: String = ""
     var index = 0
}
