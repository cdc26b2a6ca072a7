/*
 * Holds the text of the free-VIP offer: a title, a gift description and optional rule lines. @Keep
 * stops shrinking tools from renaming or removing the class. toString joins the fields with
 * decoded labels.
 */
package com.dalritro.pipi.wallpaper.act

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class FreeVipContent {
    var title = ""
    var giftDoc = ""
    var rulesDoc: List<String>? = null

    override fun toString(): String {
        return (StringDecoder.decode("") + title
                + StringDecoder.decode("") + giftDoc
                + StringDecoder.decode("") + rulesDoc
                + ")")
    }
}
