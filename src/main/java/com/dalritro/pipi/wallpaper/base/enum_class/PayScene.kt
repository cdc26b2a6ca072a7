/*
 * info is the constant name as is, e.g. "SINGLE_PAY"; ordinals run 0 to 3.
 */
package com.dalritro.pipi.wallpaper.base.enum_class

/** 发起支付的场景；info 随支付结果上报（payChannel）。 */
enum class PayScene {
    PAY_VIEW,
    PAY_DIALOG,
    SINGLE_PAY,
    PAY_FAILED_DETAIN_DIALOG;

    val info: String get() = name
}
