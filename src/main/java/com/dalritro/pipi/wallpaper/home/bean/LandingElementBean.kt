/*
 * Serializable element record; the strings default to null and count to 0.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 落地页元素组中的一种元素：素材编号、素材图地址和掉落的个数
 */
@Keep
class LandingElementBean : Serializable {
    var materialNo: String? = null
    var imgUrl: String? = null
    var count = 0
}
