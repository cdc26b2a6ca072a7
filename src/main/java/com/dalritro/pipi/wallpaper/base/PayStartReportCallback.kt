/*
 * Receives the pay-start report reply; onSuccess ignores the JSON, and onFailure is not
 * overridden.
 */
package com.dalritro.pipi.wallpaper.base

import org.json.JSONObject
import unnamed.EventCenter

/**
 * 支付开始上报的回调，结果不用处理
 */
internal class PayStartReportCallback : EventCenter.JsonResponseCallback {
    override fun onSuccess(json: JSONObject?) {
    }
}
