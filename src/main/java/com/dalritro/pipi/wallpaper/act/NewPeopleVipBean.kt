/*
 * Top-level free-VIP record that nests the offer text and the user's progress, plus numeric pop
 * and status values and a completion message. Either nested part may be null, and then toString
 * prints "null" in its place.
 */
package com.dalritro.pipi.wallpaper.act

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class NewPeopleVipBean {
    var pop = 0
    var freeVipStatus = 0
    var freeVipCompleteDoc = ""
    var freeVipContent: FreeVipContent? = null
    var userFreeVipInfo: UserFreeVipInfo? = null
    override fun toString(): String {
        return (StringDecoder.decode("") + pop
                + StringDecoder.decode("") + freeVipStatus
                + StringDecoder.decode("") + freeVipCompleteDoc
                + StringDecoder.decode("") + freeVipContent
                + StringDecoder.decode("") + userFreeVipInfo
                + ")")
    }
}
