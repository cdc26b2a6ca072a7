/*
 * Serializable push payload carrying a message id, a background image or colour, a copywriting id,
 * an image list and a numeric target page; toString joins these fields with separator strings.
 */
package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep

import java.io.Serializable

import unnamed.StringDecoder.emptyString

@Keep
open class JpushCustomBean : Serializable {
    var messageId = ""
    var backgroundImage = ""
    var backgroundColor = ""
    var copywritingId = ""
    var imageArrList = ArrayList<String>()
    var targetPage = 0

    override fun toString(): String {
        return "${emptyString("")}$messageId${emptyString("")}$backgroundImage${emptyString("")}$backgroundColor${emptyString("")}$copywritingId${emptyString("")}$imageArrList${emptyString("")}$targetPage)"
    }
}
