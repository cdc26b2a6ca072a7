/*
 * Holds a day string, its recommendation text and a renew flag.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep

@Keep
class HomeDayRecommendInfo {
    var renew = false //当前日期是否更新数据，
    var dayStr = ""
    var recommendDoc = ""
}
