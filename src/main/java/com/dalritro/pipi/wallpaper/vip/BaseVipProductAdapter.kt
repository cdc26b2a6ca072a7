/*
 * Filters the VIP product list, shows it and picks one product to preselect. selectProduct drops
 * subscription products for logged-in users, gets a position from getDefaultIndex, hands the list
 * to the adapter and passes the product at selectedIndex to the callback. getDefaultIndex relies
 * on getSubscription and on getByCode, which match pay channel codes against PayType codes.
 */
package com.dalritro.pipi.wallpaper.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.base.PayManager
import com.dalritro.pipi.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.UnitObject
import unnamed.UserSettingsManager

/**
 * VIP 商品列表 Adapter 基类。
 * 封装了商品过滤、默认选中逻辑、更新列表等公共行为。
 */
abstract class BaseVipProductAdapter(layoutResId: Int) :
    BaseQuickAdapter<VipProductBean, BaseViewHolder>(layoutResId) {

    var selectedIndex = 0

    /**
     * 更新列表，计算默认选中项并回调选中的商品。
     */
    fun selectProduct(beans: ArrayList<VipProductBean>, type: PayType, callback: (bean: VipProductBean) -> Unit) {
        var filtered = beans
        if (UserSettingsManager.isLoggedIn()) {
            filtered = beans.filterTo(ArrayList()) { !PayManager.isSubscriptionProduct(it) }
        }
        // The index is taken from the filtered list so it matches the adapter data; e.g. logged in
        // with [subscription, ALI, WX] leaves [ALI, WX] and, with Alipay installed, gives index 0.
        selectedIndex = getDefaultIndex(filtered)
        setList(filtered)

        // An empty list still gives index 0, so this check keeps the callback from running.
        if (selectedIndex in 0 until data.size) {
            val bean = data[selectedIndex]
            callback(bean)
        }
    }

    /**
     * 默认选中项：isInstalled 为真时按订阅商品 > ALI > WX 查找，否则只查 WX，都没有则为 0。
     */
    private fun getDefaultIndex(beans: ArrayList<VipProductBean>): Int {
        return when {
            PayManager.isAlipayInstalled() -> getSubscription(beans).takeIf { it != -1 }
                ?: getAliPayIndex(beans).takeIf { it != -1 }
                ?: getWxPayIndex(beans).takeIf { it != -1 } ?: 0

            else -> getWxPayIndex(beans).takeIf { it != -1 } ?: 0
        }
    }

    /**
     * 查找第一个订阅商品的位置，没有则返回 -1。
     */
    private fun getSubscription(beans: ArrayList<VipProductBean>): Int {
        beans.forEachIndexed { index, bean ->
            if (PayManager.isSubscriptionProduct(bean)) return index
        }
        return -1
    }

    /**
     * Returns the first product that has any channel whose code equals type.code, or -1 when none
     * does.
     */
    private fun getByCode(
        beans: ArrayList<VipProductBean>,
        type: PayType
    ): Int {
        var result = -1
        beans.forEachIndexed { index, bean ->
            bean.payChannel?.forEach { channel ->
                if (channel.channelCode == type.code) result = index
            }
            if (result != -1) return result
        }
        return result
    }

    private fun getAliPayIndex(beans: ArrayList<VipProductBean>): Int = getByCode(beans, PayType.ALI)

    private fun getWxPayIndex(beans: ArrayList<VipProductBean>): Int = getByCode(beans, PayType.WX)
}
