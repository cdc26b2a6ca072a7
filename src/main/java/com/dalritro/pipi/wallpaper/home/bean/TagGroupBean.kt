/*
 * Serializable multi-type entry for a topic. The constructor's type, which defaults to 0, is
 * returned as itemType and so chooses the row layout.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 专题（标签组）：标签及其下的壁纸；type 为 1 时是列表中的广告占位
 */
@Keep
class TagGroupBean(var type: Int = 0) : Serializable, MultiItemEntity {
    var id: Int = 0
    var name: String? = ""
    var list: ArrayList<WallPaperBean>? = null

    override val itemType: Int
        get() = type
}
