/*
 * Keep-annotated model with a vip flag and remaining and total counts, which both default to one.
 */
package com.dalritro.pipi.wallpaper.detail.model

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class ChanceBean {
    /**
     * 是否是会员
     */
    var vip: Int = 0

    var residueNum: Int = 1

    var sum: Int = 1

    override fun toString(): String {
        return StringDecoder.decode("") + residueNum +
            StringDecoder.decode("") + sum +
            StringDecoder.decode("") + vip + ")"
    }
}
