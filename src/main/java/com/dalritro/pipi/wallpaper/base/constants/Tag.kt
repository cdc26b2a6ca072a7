/*
 * Sends debug messages to Android's info log, optionally also as a short toast, and does nothing
 * unless AppContextHolder reports debug mode. Every public method funnels into logMessage and
 * differs only in which of the four private tags it passes; calls that give no tag use
 * fallbackTag.
 */
package com.dalritro.pipi.wallpaper.base.constants

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import unnamed.AppContextHolder
import unnamed.StringDecoder

object Tag {

    private val fallbackTag: String = StringDecoder.emptyString("")

    private val defaultTag: String = StringDecoder.emptyString("")

    private val sharedTag: String = StringDecoder.emptyString("")

    private val extraTag: String = StringDecoder.emptyString("")

    fun logDefault(message: String, show: Boolean = false) {
        logMessage(message, sharedTag, show)
    }

    /**
     * The isDebug check guards both outputs, so show has no effect outside debug mode, and the
     * toast appears only when show is true.
     */
    fun logMessage(message: String, tag: String = fallbackTag, show: Boolean = false) {
        if(AppContextHolder.isDebug()) {
            Log.i(tag, message)
            if(show) {
                ToastUtils.showShort(message)
            }
        }
    }

    fun logTagged(message: String, tag: String = defaultTag, show: Boolean = false) {
        logMessage(message, tag, show)
    }

    fun sharedTag(message: String) = logMessage(message, sharedTag)

    fun logShared(message: String) = logMessage(message, sharedTag)

    fun fallbackTag(message: String) = logMessage(message, fallbackTag)

    fun logEvent(message: String) = logMessage(message, extraTag)

    fun logCustom(message: String) = logMessage(message, extraTag)

    fun log(message: String) = logMessage(message)

    fun d(message: String) = logMessage(message)

    fun e(message: String) = logMessage(message)

    fun printLog(message: String) = logMessage(message)

    fun printAdLog(message: String) = logMessage(message)
}
