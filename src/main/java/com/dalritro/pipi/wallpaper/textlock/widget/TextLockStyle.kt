package com.dalritro.pipi.wallpaper.textlock.widget

/** The look of the cells, read from `plv_textLockStyle`: ring cells (lock screen) or filled cells (reset page). */
enum class TextLockStyle(val code: Int) {
    NORMAL(0), RESET(1)
}
