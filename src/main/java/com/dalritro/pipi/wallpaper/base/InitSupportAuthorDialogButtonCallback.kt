/*
 * Scans a product list for the first subscription product that offers free days and has a display
 * amount. It copies that amount into PayManager's page key and page source.
 */
package com.dalritro.pipi.wallpaper.base

import android.text.TextUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.StringDecoder

/**
 * 根据商品列表初始化支持作者弹窗按钮信息的回调
 */
internal object InitSupportAuthorDialogButtonCallback : (ArrayList<VipProductBean>) -> Unit {

    override fun invoke(dataList: ArrayList<VipProductBean>) {
        for (bean in dataList) {
            if (PayManager.isSubscriptionProduct(bean) && bean.freeDay > 0 && !TextUtils.isEmpty(bean.showAmount)) {
                PayManager.apply {
                    setPageKey(bean.showAmount + StringDecoder.emptyString(""))
                    setPageSource(bean.showAmount + StringDecoder.emptyString(""))
                }
                // Stopping at the first match means later qualifying products are ignored. An
                // empty list, or one with no match, leaves PayManager unchanged.
                break
            }
        }
    }
}
