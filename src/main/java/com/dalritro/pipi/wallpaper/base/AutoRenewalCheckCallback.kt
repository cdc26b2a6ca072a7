/*
 * Turns the order-check reply into exactly one of two callbacks. Success runs only when the result
 * field holds JSON whose checkStatus is true. An empty or missing field, a false status, or a
 * failed request all run the failure callback.
 */
package com.dalritro.pipi.wallpaper.base

import com.blankj.utilcode.util.GsonUtils
import org.json.JSONObject
import unnamed.EventCenter
import unnamed.StringDecoder

/**
 * 自动续费订单检测的回调：后台确认签约成功才走 [onSuccess]，否则 [onFailure]
 */
internal class AutoRenewalCheckCallback(
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit
) : EventCenter.JsonResponseCallback {

    override fun onSuccess(json: JSONObject?) {
        val data = json?.optString(StringDecoder.emptyString("VVRGUQ=="))
        val bean = if (data.isNullOrEmpty()) null else GsonUtils.fromJson(data, CheckOrderBean::class.java)
        if (bean?.checkStatus == true) {
            onSuccess()
        } else {
            onFailure()
        }
    }

    override fun onFailure(json: JSONObject?) {
        onFailure()
    }
}
