/*
 * Wraps a no-argument lambda as a PaySuccessfulDialogCallback; each close() call runs onClose
 * once.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.PaySuccessfulDialogCallback

/**
 * 自动续费购买成功弹窗关闭时的回调
 */
internal class PaySuccessful4AutoRenewalListener(private val onClose: () -> Unit) : PaySuccessfulDialogCallback {
    override fun close() {
        onClose()
    }
}
