package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** 摇头娃娃头像 */
enum class ShakeAvatarEnum(val resName: String, val resId: Int) {
    Type1("type1", R.mipmap.img_widget_crativity_shake_avatar_head_1)
}
