package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** 敲击特效: [folderName] 为 assets 里的 lottie 目录, [resId] 为选项图标 */
enum class SpecialEffects(val effectName: String, val folderName: String, val resId: Int) {
    Buddha("佛", "buddha", R.mipmap.img_widget_wooden_fish_22_1),
    Knock_Woodenfish("木鱼", "knock_woodenfish", R.mipmap.img_widget_wooden_fish2_22_1),
    Purse("钱包", "purse", R.mipmap.img_widget_wooden_fish_22_1),
    Cold("冷", "cold", R.mipmap.ic_widget_creativity_air_conditioner_cold)
}
