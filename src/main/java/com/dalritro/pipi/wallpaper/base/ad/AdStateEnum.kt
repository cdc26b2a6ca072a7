/*
 * Seven field-less states; nothing in the enum limits which state follows which.
 */
package com.dalritro.pipi.wallpaper.base.ad

/** 一个广告从加载到关闭所处的状态。 */
enum class AdStateEnum {
    INITIAL,
    LOADED,
    LOAD_FAILED,
    SHOWED,
    SHOW_FAILED,
    CLOSE,
    FINISH
}
