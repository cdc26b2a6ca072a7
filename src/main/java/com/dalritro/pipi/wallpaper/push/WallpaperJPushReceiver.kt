/*
 * Receives JPush SDK callbacks and logs each one through Tag. Only two callbacks do more: the
 * registration id is reported through JPushManager, and custom messages are passed to
 * PushMessageHandler. Notification arrival, opening, command results and multi-action clicks are
 * only logged.
 */
package com.dalritro.pipi.wallpaper.push

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.dalritro.pipi.wallpaper.base.constants.Tag

import org.json.JSONException

import unnamed.JPushManager
import unnamed.PushMessageHandler
import unnamed.StringDecoder.emptyString

class WallpaperJPushReceiver : JPushMessageReceiver() {

    override fun onRegister(context: Context?, registrationId: String?) {
        Tag.logEvent(emptyString("") + registrationId)
        // The !! throws if the SDK passes a null registration id.
        JPushManager.reportPushEvent(registrationId!!)
    }

    @Throws(JSONException::class)
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        // A missing context or message is dropped before logging, so the handler never receives
        // nulls.
        if (context == null || customMessage == null) {
            return
        }
        Tag.logCustom(emptyString("") + customMessage)
        PushMessageHandler.handleCustomMessage(context, customMessage)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        Tag.logEvent(emptyString(""))
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        Tag.logEvent(emptyString(""))
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        Tag.logEvent(emptyString("") + cmdMessage?.cmd)
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        Tag.logEvent(emptyString(""))
    }
}
