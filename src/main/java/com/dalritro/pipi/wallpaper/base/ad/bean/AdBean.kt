package com.dalritro.pipi.wallpaper.base.ad.bean

import androidx.annotation.Keep

/** 广告开关配置：adOpenState 为 1 时开启广告，0 时关闭。 */
@Keep
class AdBean {
    var adOpenState: Int = 1
}
