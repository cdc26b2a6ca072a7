/*
 * Mutable avatar choice whose itemType records its source. disable sets -1 and clears both
 * strings, otherResource sets 1 with a resource name, and picture sets 0 with a file path. None of
 * them changes resId.
 */
package com.dalritro.pipi.wallpaper.widget_new.bean

import androidx.annotation.Keep
import unnamed.ListItem

@Keep
open class CustomAvatarBean(
    var filePath: String = "",
    var resName: String = "",
    var resId: Int = 0,
    override var itemType: Int
) : ListItem {

    /**
     * 禁用
     */
    fun disable() {
        itemType = -1
        filePath = ""
        resName = ""
    }

    /**
     * 其他
     */
    fun otherResource(dispalyResName: String) {
        itemType = 1
        filePath = ""
        resName = dispalyResName
    }

    /**
     * 设置图片背景
     */
    fun picture(dispalyPicturePath: String) {
        itemType = 0
        filePath = dispalyPicturePath
        resName = ""
    }
}
