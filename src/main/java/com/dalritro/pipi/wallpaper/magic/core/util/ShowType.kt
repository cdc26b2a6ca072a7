package com.dalritro.pipi.wallpaper.magic.core.util

/** 数据来源：预览中的数据，或已设置为壁纸时保存的数据 */
enum class ShowType {
    preview, setUp
}
