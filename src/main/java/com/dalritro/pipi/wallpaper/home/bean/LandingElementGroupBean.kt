/*
 * Serializable group of landing elements with a code, name and image; elements starts empty and
 * non-null, and elementTotal is stored separately from the list's size.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

/**
 * 落地页元素组的每一组信息
 */
@Keep
class LandingElementGroupBean : Serializable {
    var groupCode //组code
            : String? = null
    var groupName //组名
            : String? = null
    var imgUrl //组头像
            : String? = null
    var elementTotal //数量
            = 0
    var elements: ArrayList<LandingElementBean> = ArrayList()
}
