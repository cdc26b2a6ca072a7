package com.dalritro.pipi.wallpaper.magic.element

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 魔法壁纸的一种元素：素材编号和素材图地址
 */
@Keep
class ElementBean : Serializable {
    var materialNo: String? = null
    var imgUrl: String? = null
}
