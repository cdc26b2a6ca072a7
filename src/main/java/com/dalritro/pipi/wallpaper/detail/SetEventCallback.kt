package com.dalritro.pipi.wallpaper.detail

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.EventCenter
import unnamed.WallPaperActionEvent

/**
 * Answer of the cancel report (type: 0 collect, 1 like; sn: the item): a cancel that the server took is posted as a
 * [WallPaperActionEvent] for the lists and the detail page.
 */
class SetEventCallback(private val type: Int, private val sn: Int) : EventCenter.JsonResponseCallback {
    override fun onSuccess(json: JSONObject?) {
        when (type) {
            0 -> EventBus.getDefault().post(WallPaperActionEvent(sn, WallPaperActionEvent.CANCEL_COLLECT))
            1 -> EventBus.getDefault().post(WallPaperActionEvent(sn, WallPaperActionEvent.CANCEL_LIKE))
        }
    }
}
