package com.dalritro.pipi.wallpaper.desktop.pet

/**
 * 灵动岛宠物：petId 用于记录解锁，widgetCode 对应服务端的小组件编号，petIconId 是图标，
 * lottieFileName / lottieImageAssets 是岛上播放的动画及其图片目录。
 * 宠物的动画资源不在源码中，这里只有“无宠物”。
 */
enum class IslandPetEnum(
    val petId: Int,
    val widgetCode: String,
    val petIconId: Int,
    val lottieFileName: String,
    val lottieImageAssets: String
) {
    Null(0, "", 0, "", "")
}
