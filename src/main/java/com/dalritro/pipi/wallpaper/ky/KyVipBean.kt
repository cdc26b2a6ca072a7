/*
 * Holds a day count with no default. toString prints it after a decoded prefix and closes it with
 * a parenthesis.
 */
package com.dalritro.pipi.wallpaper.ky

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class KyVipBean(
    var day: Int
) {
    override fun toString(): String {
        return StringBuilder().apply {
            append(StringDecoder.decode(""))
            append(day)
            append(")")
        }.toString()
    }
}
