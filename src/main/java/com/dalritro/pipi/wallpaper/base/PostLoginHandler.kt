/*
 * Hides the progress indicator on the given looper's thread whenever any message arrives, without
 * reading the message's what or arguments.
 */
package com.dalritro.pipi.wallpaper.base

import android.os.Handler
import android.os.Looper
import android.os.Message
import unnamed.UserSettingsManager

/**
 * 收到消息时调用 UserSettingsManager.hideProgress 的 Handler
 */
internal class PostLoginHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        UserSettingsManager.hideProgress()
    }
}
