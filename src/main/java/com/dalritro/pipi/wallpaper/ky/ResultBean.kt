/*
 * Data holder pairing a result string with a device id, both empty by default; its custom toString
 * joins them between decoded labels.
 */
package com.dalritro.pipi.wallpaper.ky

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class ResultBean(
    var result: String = "",
    var deviceId: String = ""
){
    override fun toString(): String {
        return buildString {
            append(StringDecoder.decode(""))
            append(result)
            append(StringDecoder.decode(""))
            append(deviceId)
            append(")")
        }
    }
}
