package com.dalritro.pipi.wallpaper.detail

import org.json.JSONObject
import unnamed.EventCenter
import unnamed.LoginCallback

/** Answer of the usage report (type: collect, like, download, set, ...; sn: the item), handed to the caller's callback. */
class UsageReportCallback(private val callback: LoginCallback?, private val type: Int, private val sn: Int) :
    EventCenter.JsonResponseCallback {
    override fun onSuccess(json: JSONObject?) {
        callback?.onSuccess(json)
    }

    override fun onFailure(json: JSONObject?) {
        callback?.onFailed()
    }
}
