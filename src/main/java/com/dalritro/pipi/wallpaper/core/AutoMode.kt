/*
 * Four field-less constants; the hour counts exist only in the names.
 */
package com.dalritro.pipi.wallpaper.core

/** 多张轮播的切换方式：双击切换或按时间自动切换 */
enum class AutoMode {
    DOUBLE_CLICK, ONE_HOUR, SIX_HOUR, TEN_HOUR
}
