package com.dalritro.pipi.wallpaper.main.give.dialog

import unnamed.StringDecoder

/** 新人礼包弹窗从哪里弹出，[sourceName] 是上报时带的来源名。 */
enum class TriggerSource(val sourceName: String) {
    NewUserHome(StringDecoder.decode("")),
    FloatView(StringDecoder.decode("")),
    FirstSetUpWallpaper(StringDecoder.decode(""))
}
