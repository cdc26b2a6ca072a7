/*
 * Data holder for one banner entry, with a user name and an avatar URL that default to empty but
 * accept null.
 */
package com.dalritro.pipi.wallpaper.vip

import androidx.annotation.Keep

import unnamed.StringDecoder

@Keep
class OpenVipBannerItemBean {
    var userName: String? = ""
    var userHeadUrl: String? = ""
    /**
     * Builds text from two decoded literals, both fields and a closing parenthesis; a null field
     * is appended as "null".
     */
    override fun toString(): String {
        val sb = java.lang.StringBuilder(StringDecoder.decode(""))
        sb.append(userName)
        sb.append(StringDecoder.decode(""))
        sb.append(userHeadUrl)
        sb.append(")")
        return sb.toString()
    }
}
