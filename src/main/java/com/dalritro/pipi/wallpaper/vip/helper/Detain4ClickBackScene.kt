/*
 * Holds exactly three outcomes, declared in this order.
 */
package com.dalritro.pipi.wallpaper.vip.helper

/** 会员页按返回键后挽留流程的结局：关闭、支付成功或支付失败。 */
enum class Detain4ClickBackScene {
    CLOSE,
    PAY_SUCCESSFUL,
    PAY_FAIL
}
