/*
 * Holds an order status code, zero by default. toString prints it after a decoded prefix and ends
 * with a parenthesis.
 */
package com.dalritro.pipi.wallpaper.ky

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class KyOrderBean(
    var orderStatus: Int = 0
) {
    override fun toString(): String {
        return StringBuilder().apply {
            append(StringDecoder.decode(""))
            append(orderStatus)
            append(")")
        }.toString()
    }
}
