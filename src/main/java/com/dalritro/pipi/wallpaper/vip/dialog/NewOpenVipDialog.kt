/*
 * Builder collects an optional event helper and result callback and builds the dialog; either one
 * is passed as null when it was not set.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.detail.elment.OpenVipDialog
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.ResultCallback2

/**
 * 开通VIP弹窗（由 [Builder] 组装）：关闭时支付成功回调 onSuccess，否则 onFailure。
 */
class NewOpenVipDialog(activity: Activity, callback: ResultCallback2<Int, Int>?, helper: EventHelper?) :
    OpenVipDialog(activity, callback, helper) {

    /** 按选定的商品直接支付 */
    fun onProductConfirmed(bean: VipProductBean) {
        // indexOf compares by equality, which VipProductBean does not override, so only the very
        // instance held by the adapter selects a row. For any other instance the current selection
        // is the one paid for.
        val index = adapter.data.indexOf(bean)
        if (index >= 0) adapter.selectedIndex = index
        startPay()
    }

    class Builder(private val activity: Activity) {
        private var eventHelper: EventHelper? = null
        private var callback: ResultCallback2<Int, Int>? = null

        fun setEventHelper(eventHelper: EventHelper): Builder = apply { this.eventHelper = eventHelper }

        fun setCallback(callback: ResultCallback2<Int, Int>): Builder = apply { this.callback = callback }

        fun build(): NewOpenVipDialog = NewOpenVipDialog(activity, callback, eventHelper)
    }
}
