/*
 * Describes one background option as a color string, a resource id or a file path, plus a list
 * index and the item type required by ItemTypeEntity. Both factories set only one source and leave
 * index at -1.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import androidx.annotation.Keep
import unnamed.ItemTypeEntity
import unnamed.StringDecoder

@Keep
class BackgroundColorChoose(var index: Int, override val itemType: Int = -1) : ItemTypeEntity {
    var color: String? = StringDecoder.decode("")
    /**
     * -1 means no resource has been chosen.
     */
    var resId: Int = -1
    var filePath: String? = ""

    override fun toString(): String {
        return StringDecoder.decode("") + index + StringDecoder.decode("") + itemType + StringDecoder.decode("") + color + StringDecoder.decode("") + resId + StringDecoder.decode("") + filePath + ")"
    }

    companion object {
        fun fromColor(color: String): BackgroundColorChoose {
            return BackgroundColorChoose(-1).apply {
                this.color = color
            }
        }

        fun fromResId(resId: Int): BackgroundColorChoose {
            return BackgroundColorChoose(-1).apply {
                this.resId = resId
            }
        }
    }
}
