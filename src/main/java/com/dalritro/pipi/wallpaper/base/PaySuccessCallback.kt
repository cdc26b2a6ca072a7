/*
 * Reports success as onSuccess(0) to the callback held in a shared Ref.ObjectRef box.
 */
package com.dalritro.pipi.wallpaper.base

import kotlin.jvm.internal.Ref
import unnamed.ResultCallback2

/**
 * 购买成功的回调
 */
internal class PaySuccessCallback(private val commonCallBack: Ref.ObjectRef<ResultCallback2<Int, Int>>) : () -> Unit {
    override fun invoke() {
        // element is read at call time, so whichever callback the box holds then is the one used.
        // A null element means nothing is reported.
        commonCallBack.element?.onSuccess(0)
    }
}
