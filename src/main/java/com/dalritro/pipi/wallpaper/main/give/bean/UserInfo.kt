/*
 * A data holder for one entry: an icon URL, a user name and a gift name, each empty by default.
 */
package com.dalritro.pipi.wallpaper.main.give.bean

import androidx.annotation.Keep

@Keep
class UserInfo {
    var iconUrl: String = ""
    var userName: String = ""
    var giftName: String = ""
}
