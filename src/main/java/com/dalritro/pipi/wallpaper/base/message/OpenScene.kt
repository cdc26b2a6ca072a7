/*
 * A single constant, COMMON, carrying no data.
 */
package com.dalritro.pipi.wallpaper.base.message

/** 打开页面的场景标识。 */
enum class OpenScene {
    COMMON
}
