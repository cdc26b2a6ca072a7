/*
 * Multi-type list entry for one day. itemType returns type, which picks the row layout; the date
 * is held as separate year, month and day strings beside that day's wallpapers.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/** 每日推荐里的一天：日期、当天的说明和壁纸；type 为1的是当前这一天（列表的另一种样式）。 */
@Keep
class DayRecommendDetailsBean : MultiItemEntity {
    var type: Int = 0
    var yyyyStr: String = ""
    var mmStr: String = ""
    var ddStr: String = ""
    var tagDes: String = ""
    var wallpaperList: ArrayList<WallPaperBean> = ArrayList()

    override val itemType: Int
        get() = type
}
