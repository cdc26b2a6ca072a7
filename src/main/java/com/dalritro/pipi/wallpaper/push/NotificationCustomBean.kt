/*
 * Extends the push payload with layout type, text, class name and extra fields, and maps the
 * numeric target page to a PageTag.
 */
package com.dalritro.pipi.wallpaper.push

import androidx.annotation.Keep

import com.dalritro.pipi.wallpaper.base.bean.PageTag

@Keep
class NotificationCustomBean : JpushCustomBean() {

    var layoutType = 0
    var copywritingContent: String = ""
    var className: String = ""
    var extra: String = ""

    /**
     * Codes 1 to 4 pick a page; any other value, including the default 0, falls back to MAIN.
     */
    fun getTargetPageTag(): PageTag {
        return when (targetPage) {
            1 -> PageTag.MAIN
            2 -> PageTag.DAY_RECOMMEND
            3 -> PageTag.TRANSPARENT
            4 -> PageTag.SUBJECT
            else -> PageTag.MAIN
        }
    }
}
