/*
 * Provides a no-argument function object whose invoke has no effect.
 */
package com.dalritro.pipi.wallpaper.base

/**
 * 获取商品列表回调
 */
internal object GetProductListStartCallback : () -> Unit {
    override fun invoke() {

    }
}
