package com.dalritro.pipi.wallpaper.main.ad

import unnamed.StringDecoder

/** 首页插屏广告计时用的时间类型，[typeName] 是存储键。 */
enum class TimeType(val typeName: String) {
    /** 上次广告展示的时间 */
    adStartTime(StringDecoder.decode("")),

    /** 今日活跃时长 */
    todayTime(StringDecoder.decode(""))
}
