package com.dalritro.pipi.wallpaper.main.bean

import androidx.annotation.Keep

/** 首页红包：是否还没领取，与那个红包。 */
@Keep
class HomeRedPackageBean {
    var nonReceive: Boolean = false
    var redEnvelope: RedPackage? = null
}
