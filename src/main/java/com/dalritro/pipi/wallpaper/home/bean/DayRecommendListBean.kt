/*
 * Holds one page of day entries; list is null by default.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

/** 每日推荐的一页：按天排列。 */
@Keep
class DayRecommendListBean {
    var list: ArrayList<DayRecommendDetailsBean>? = null
}
