/*
 * Wraps a lambda as Callback2<Int>; call ignores result, so every button code runs onClick.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.Callback2

/**
 * 购买成功弹窗按钮的回调
 */
internal class PaySuccessfulDialogListener(private val onClick: () -> Unit) : Callback2<Int> {
    override fun call(result: Int) {
        onClick()
    }
}
