/*
 * Holds one search history entry as a mutable name, empty by default, for the history list rows.
 */
package com.dalritro.pipi.wallpaper.search.adapter

import androidx.annotation.Keep

@Keep
open class SearchHistoryBean {
    var name: String = ""
}
