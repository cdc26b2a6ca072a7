/*
 * A function object that, when invoked, reports success with 0 to the callback; with a null
 * callback it does nothing.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.ResultCallback2

/**
 * 支付宝订单检测成功后，购买成功弹窗关闭时回调成功
 */
internal class CheckOrderSuccessCallback(private val callback: ResultCallback2<Int, Int>?) : () -> Unit {
    override fun invoke() {
        callback?.onSuccess(0)
    }
}
