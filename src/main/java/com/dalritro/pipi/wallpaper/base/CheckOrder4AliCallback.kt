/*
 * Handles the JSON reply of an order check by parsing its result and, when the order is confirmed,
 * showing a pay-success flow chosen by the product's renewal flag. It then hides the progress
 * indicator and resets PayManager's purchase state. A reported failure and an unconfirmed order
 * both end in onFailure(0).
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import org.json.JSONObject
import unnamed.EventCenter
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.VipPurchaseManager

/**
 * 检测订单结果回调，并处理结果
 */
internal class CheckOrder4AliCallback(
    private val productBean: VipProductBean,
    private val payArg: VipPurchaseManager,
    private val callback: ResultCallback2<Int, Int>?
) : EventCenter.JsonResponseCallback {

    override fun onFailure(json: JSONObject?) {
        callback?.onFailure(0)
    }

    override fun onSuccess(json: JSONObject?) {
        json?.let {
            // The payload is a string field, named by a StringDecoder key, which Gson parses into
            // CheckOrderBean. A null json or a null parse result stops here without calling the
            // callback at all.
            val bean: CheckOrderBean? = GsonUtils.fromJson(it.optString(StringDecoder.emptyString("VVRGUQ==")), CheckOrderBean::class.java)
            bean?.let {
                if (bean.checkStatus) {
                    // isPay4Second picks the auto-renewal success flow, and both flows wrap the
                    // caller's callback.
                    if (productBean.isPay4Second) {
                        PayManager.showPaySuccessAutoRenewal(payArg, CheckOrderSuccessAutoRenewalCallback(callback))
                    } else {
                        PayManager.showPaySuccess(payArg, CheckOrderSuccessCallback(callback))
                    }
                    UserSettingsManager.hideProgress()
                    // buyCallback and proxyAgreed are cleared only after a confirmed order, so a
                    // failed check leaves them as they were.
                    PayManager.apply {
                        buyCallback = null
                        proxyAgreed = false
                    }
                } else {
                    callback?.onFailure(0)
                }
            }
        }
    }
}
