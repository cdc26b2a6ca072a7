/*
 * Provides a function object that takes a list of VipProductBean; invoke leaves the list untouched
 * and has no effect.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/**
 * 获取商品列表按组结果回调
 */
internal object GetProductListByGroupResultCallback : (ArrayList<VipProductBean>) -> Unit {
    override fun invoke(p1: ArrayList<VipProductBean>) {

    }
}
