package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep

/** 猜你想搜的一个词：词与类型（0 人人可搜，2 另一种颜色显示，非0要解锁）。 */
@Keep
class SearchGuessItem {
    var guessName: String? = null
    var type: Int = 0
}
