/*
 * onSuccess discards the order-log reply; onFailure is not overridden.
 */
package com.dalritro.pipi.wallpaper.base

import org.json.JSONObject
import unnamed.EventCenter

/**
 * 订单日志上报的回调，结果不用处理
 */
internal class ReportOrderCallback : EventCenter.JsonResponseCallback {
    override fun onSuccess(json: JSONObject?) {
    }
}
