package com.dalritro.pipi.wallpaper.base

/** 应用的盈利模式：IAA 以广告为主，IAP 以内购为主。 */
enum class AppMode {
    IAA,
    IAP
}
