/*
 * Holds a column count with defaults of 4, 2 and 8. toString joins decoded fragments with curNum,
 * min, max and a closing parenthesis.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class IconColumnNumBean(
    var curNum: Int = 4,
    var min: Int = 2,
    var max: Int = 8
) {

    override fun toString(): String {
        return StringDecoder.decode("") + curNum +
                StringDecoder.decode("") + min + StringDecoder.decode("") +
                max + ")"
    }
}
