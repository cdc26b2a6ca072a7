package com.dalritro.pipi.wallpaper.detail

import org.json.JSONObject
import unnamed.EventCenter

/** Answer of the set-event report; nothing follows it. */
class SetEventCallback(private val type: Int, private val sn: Int) : EventCenter.JsonResponseCallback {
    override fun onSuccess(json: JSONObject?) {}
}
