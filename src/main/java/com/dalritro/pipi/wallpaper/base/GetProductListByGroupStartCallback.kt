/*
 * Provides a no-argument function object whose invoke has no effect.
 */
package com.dalritro.pipi.wallpaper.base

/**
 * 获取商品列表按组回调
 */
internal object GetProductListByGroupStartCallback : () -> Unit {
    override fun invoke() {

    }
}
