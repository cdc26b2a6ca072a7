package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** 桌面音频内置封面 */
enum class DesktopAudioAvatarEnum(val resName: String, val resId: Int) {
    Default("default", R.mipmap.bg_widget_desktop_audio_22_1)
}
