/*
 * Wraps a lambda as a Callback2<Int>; call passes the button code to onClick unchanged and
 * unchecked.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.Callback2

/**
 * 支付失败弹窗按钮的回调：0 关闭，1 重新支付
 */
internal class PayFailedDialogListener(private val onClick: (Int) -> Unit) : Callback2<Int> {
    override fun call(result: Int) {
        onClick(result)
    }
}
