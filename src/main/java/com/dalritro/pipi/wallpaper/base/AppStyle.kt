package com.dalritro.pipi.wallpaper.base

/** 主界面风格：自然模式或非自然模式（由主 Tab 配置的 naturalStatus 决定）。 */
enum class AppStyle {
    NATURAL_MODE,
    NO_NATURAL_MODE
}
