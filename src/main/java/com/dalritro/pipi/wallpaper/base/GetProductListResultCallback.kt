/*
 * Provides a function object that takes a VipProductBean list; invoke leaves it untouched and does
 * nothing.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

/**
 * 获取商品列表结果回调
 */
internal object GetProductListResultCallback : (ArrayList<VipProductBean>) -> Unit {
    override fun invoke(p1: ArrayList<VipProductBean>) {

    }
}
