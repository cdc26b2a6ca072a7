/*
 * Serializable keyword entry made of a numeric id and the wd string.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class KeyWordsBean : Serializable {
    var id = 0
    var wd = ""
}
