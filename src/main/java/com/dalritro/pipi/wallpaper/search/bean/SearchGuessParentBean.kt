/*
 * Holds a search guess payload: input placeholder, tips and guide text, plus a nullable list of
 * hot-word guess items.
 */
package com.dalritro.pipi.wallpaper.search.bean

import androidx.annotation.Keep

@Keep
class SearchGuessParentBean {
    var inputPlaceholder: String = ""
    var tips: String = ""
    var guideNum: String = ""
    var configHotWords: ArrayList<SearchGuessItem>? = null
}
