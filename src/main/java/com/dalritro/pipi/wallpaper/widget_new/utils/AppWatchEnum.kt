package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** 手表表盘头像 */
enum class AppWatchEnum(val resName: String, val resId: Int) {
    Default("default", R.mipmap.ic_mine_avatar_default)
}
