/*
 * A function object that, when invoked, reports success with 0 to the callback; a null callback
 * makes it do nothing.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.ResultCallback2

/**
 * 支付宝订单检测成功后，自动续费购买成功弹窗关闭时回调成功
 */
internal class CheckOrderSuccessAutoRenewalCallback(private val callback: ResultCallback2<Int, Int>?) : () -> Unit {
    override fun invoke() {
        callback?.onSuccess(0)
    }
}
