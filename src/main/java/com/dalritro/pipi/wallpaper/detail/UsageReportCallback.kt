package com.dalritro.pipi.wallpaper.detail

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.EventCenter
import unnamed.LoginCallback
import unnamed.WallPaperActionEvent

/**
 * Answer of the usage report (type: 0 collect, 1 like, 2 download, 3 set, 4 view; sn: the item), handed to the
 * caller's callback; a collect or like that the server took is posted as a [WallPaperActionEvent] for the lists and
 * the detail page.
 */
class UsageReportCallback(private val callback: LoginCallback?, private val type: Int, private val sn: Int) :
    EventCenter.JsonResponseCallback {
    override fun onSuccess(json: JSONObject?) {
        when (type) {
            0 -> EventBus.getDefault().post(WallPaperActionEvent(sn, WallPaperActionEvent.COLLECT))
            1 -> EventBus.getDefault().post(WallPaperActionEvent(sn, WallPaperActionEvent.LIKE))
        }
        callback?.onSuccess(json)
    }

    override fun onFailure(json: JSONObject?) {
        callback?.onFailed()
    }
}
