/*
 * Serializable category record carrying ids, display name, type, tab position and icon, with a
 * toString that renders every field.
 */
package com.dalritro.pipi.wallpaper.home.bean

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
class CategoryBean : Serializable {
    var id = 0
    var name: String? = ""
    var wallpaperType = 0
    var tabPos = 0
    var code: String? = ""
    var beforeIcon: String? = ""
    var defaultShow = false
    var parentId = 0
    override fun toString(): String {
        // Each field is appended after its own decoded label prefix, and the whole string ends
        // with a closing parenthesis.
        return StringDecoder.decode("") + name +
                StringDecoder.decode("") + id +
                StringDecoder.decode("") + parentId +
                StringDecoder.decode("") + wallpaperType +
                StringDecoder.decode("") + defaultShow +
                StringDecoder.decode("") + beforeIcon +
                StringDecoder.decode("") + code +
                StringDecoder.decode("") + tabPos + ")"
    }
}
