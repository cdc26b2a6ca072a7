/*
 * Receives notification widget broadcasts and reads an integer operation type from the intent. For
 * the first OperationType id it matches, it logs a message and starts the matching
 * OperationScheduler fetch. Values that match no id are ignored.
 */
package com.dalritro.pipi.wallpaper.timing.operation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.OperationScheduler
import unnamed.StringDecoder

/**
 * 通知栏小组件广播，按操作类型分发处理。
 */
class NotificationWidgetsBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields -1.
        val type =
            intent.getIntExtra(StringDecoder.decode(""), -1)
        // The ids are compared in order, so if two ids were equal, only the first branch would
        // run.
        if (type == OperationType.brandNewWallpapers.id) {
            Tag.logDefault(StringDecoder.decode(""))
            OperationScheduler.fetchBrandNewWallpapers()
        } else if (type == OperationType.dailyRecommendation.id) {
            Tag.logDefault(StringDecoder.decode(""))
            OperationScheduler.fetchDailyRecommendation()
        } else if (type == OperationType.timeWidgets.id) {
            Tag.logDefault(StringDecoder.decode(""))
            OperationScheduler.fetchTimeWidgets()
        } else if (type == OperationType.iconTimeWidgets.id) {
            Tag.logDefault(StringDecoder.decode(""))
            OperationScheduler.fetchIconTimeWidgets()
        }
    }
}
