/*
 * Handles taps on notification actions by reading an int action id from the intent and running the
 * handler whose PendingIntentEnum id matches it. Ids that match no handler do nothing. Every
 * handler logs, and most also record a tracking event through reportEvent before calling into
 * AppRestarter, WallPaperModuleHelper or VideoWallpaperService.
 */
package com.dalritro.pipi.wallpaper.notification.operate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.core.VideoWallpaperService
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import unnamed.AppRestarter
import unnamed.EventTracker
import unnamed.StringDecoder

class OperateNotificationBroadcast : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The default of -1 means an intent without this extra runs a handler only if some
        // PendingIntentEnum id equals -1.
        val data = intent.getIntExtra(StringDecoder.emptyString(""), -1)

        // The branches are checked in order and at most one handler runs for each broadcast.
        when {
            data == PendingIntentEnum.Sound.id -> {
                handleSoundClick(context, intent)
            }
            data == PendingIntentEnum.SwitchPreview.id -> {
                handleSwitchPreviewClick()
            }
            data == PendingIntentEnum.TimeSwitchPreview.id -> {
                handleTimeSwitchPreviewClick()
            }
            data == PendingIntentEnum.LayoutBackground.id -> {
                handleLayoutBackgroundClick()
            }
        }
    }

    private fun handleSoundClick(context: Context, intent: Intent) {
        Tag.logDefault(StringDecoder.emptyString(""))
        reportEvent(StringDecoder.emptyString(""))
        // A missing extra reads as false, so it takes the unmute path. When the extra is true, the
        // new-user flag is set, AppRestarter is disabled and the service is told to mute. When it
        // is false, all three are reversed.
        val isOff = intent.getBooleanExtra(StringDecoder.emptyString(""), false)
        if (isOff) {
            WallPaperModuleHelper.setNewUser(true)
            AppRestarter.setEnabled(false)
            VideoWallpaperService.sendMuteCommand(context)
        } else {
            WallPaperModuleHelper.setNewUser(false)
            AppRestarter.setEnabled(true)
            VideoWallpaperService.sendUnmuteCommand(context)
        }
    }

    private fun handleSwitchPreviewClick() {
        Tag.logDefault(StringDecoder.emptyString(""))
        reportEvent(StringDecoder.emptyString(""))
        AppRestarter.refreshIfDue()
    }

    /**
     * Unlike the other handlers, this one records no tracking event.
     */
    private fun handleTimeSwitchPreviewClick() {
        Tag.logDefault(StringDecoder.emptyString(""))
        AppRestarter.start()
    }

    private fun handleLayoutBackgroundClick() {
        Tag.logDefault(StringDecoder.emptyString(""))
        reportEvent(StringDecoder.emptyString(""))
        AppRestarter.restartApp()
    }

    // Reports a tracking event for a notification action.
    private fun reportEvent(content: String) {
        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.createEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                content
            )
        )
    }
}
