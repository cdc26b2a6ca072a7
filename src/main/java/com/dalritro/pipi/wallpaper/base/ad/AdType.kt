/*
 * Four field-less constants, with ordinals from FULL 0 to MOTIVATIONAL 3.
 */
package com.dalritro.pipi.wallpaper.base.ad

/** 广告形式：开屏全屏、插屏、信息流、激励视频。 */
enum class AdType {
    FULL,
    INSERT,
    FLOW,
    MOTIVATIONAL
}
