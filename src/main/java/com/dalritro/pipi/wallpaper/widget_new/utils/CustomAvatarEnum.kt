package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** 组件内置头像 */
enum class CustomAvatarEnum(val resName: String, val resId: Int) {
    Default("default", R.mipmap.ic_mine_avatar_default)
}
