/*
 * Watches accessibility events and, when the active window's package changes, logs it and hands it
 * to three foreground-app handlers. lastPackageName suppresses repeats from the same app. The
 * other callbacks only log.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.accessibilityservice.AccessibilityService
import android.text.TextUtils
import android.view.accessibility.AccessibilityEvent

import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager
import com.dalritro.pipi.wallpaper.lock.TextLockManager

import unnamed.DecorateServiceManager
import unnamed.StringDecoder

class DecorateAccessibilityService : AccessibilityService() {

    /**
     * Starts empty, so the first non-empty package counts as a change.
     */
    private var lastPackageName = ""

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        var packageName = ""
        // Any failure here, such as a missing active window, leaves packageName empty, which ends
        // the handler below.
        try {
            packageName = rootInActiveWindow.packageName.toString()
        } catch (e: Exception) {

        }

        try {
            if (TextUtils.isEmpty(packageName)) {
                return
            }

            if (lastPackageName == packageName) {
                return
            }

            // Set before the handlers run, so if one throws, this package is not retried until
            // another app comes forward.
            lastPackageName = packageName
            Tag.logDefault("${StringDecoder.decode("")}${packageName}")
            DecorateServiceManager.onKeyChanged(packageName)
            TextLockManager.handleForegroundApp(packageName)
            DesktopIslandManager.handleForegroundApp(packageName)
        } catch (e: Exception) {
            Tag.logDefault("${StringDecoder.decode("")}${e.message}")
        }
    }

    override fun onInterrupt() {
        Tag.logDefault(StringDecoder.decode(""))
    }

    override fun onServiceConnected() {
        Tag.logDefault(StringDecoder.decode(""))
    }

    override fun onDestroy() {
        super.onDestroy()
        Tag.logDefault(StringDecoder.decode(""))
    }

}
