/*
 * Codes are explicit, so reordering constants leaves them unchanged; NONE is 0.
 */
package com.dalritro.pipi.wallpaper.base.bean

/** 单独购买/解锁的内容种类，[code] 随解锁记录保存与上报。 */
enum class BeanType(val code: Int) {
    NONE(0),
    WALLPAPER_DYNAMIC(1),
    WALLPAPER_STATIC(2),
    THEME(3)
}
