package com.dalritro.pipi.wallpaper.detail

import org.json.JSONObject
import unnamed.EventCenter
import unnamed.LoginCallback

/** Answer of the set-count report, handed to the caller's callback. */
class CountReportCallback(private val callback: LoginCallback?) : EventCenter.JsonResponseCallback {
    override fun onSuccess(json: JSONObject?) {
        callback?.onSuccess(json)
    }

    override fun onFailure(json: JSONObject?) {
        callback?.onFailed()
    }
}
