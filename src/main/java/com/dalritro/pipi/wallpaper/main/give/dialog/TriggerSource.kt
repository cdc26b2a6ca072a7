package com.dalritro.pipi.wallpaper.main.give.dialog

/** 新人礼包弹窗从哪里弹出。 */
enum class TriggerSource {
    NewUserHome, FloatView, FirstSetUpWallpaper
}
