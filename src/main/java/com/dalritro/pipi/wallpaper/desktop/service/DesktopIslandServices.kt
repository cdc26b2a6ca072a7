package com.dalritro.pipi.wallpaper.desktop.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.PermissionUtils
import com.dalritro.pipi.wallpaper.base.MyForegroundService
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager

/**
 * The desktop island's windows. DesktopIslandManager binds it and, through [DesktopIslandBinder], shows the island
 * over the home screen (its drawing, which lets touches through, and above it the island itself, which opens the
 * island's settings) or takes it away when another app comes to the front. Nothing shows without the overlay
 * permission.
 */
class DesktopIslandServices : Service() {

    private val binder = DesktopIslandBinder()

    override fun onCreate() {
        super.onCreate()
        MyForegroundService.startService(this)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        binder.removeViews()
        super.onDestroy()
    }

    inner class DesktopIslandBinder : Binder() {
        private var views: List<View> = emptyList()

        fun isShowing() = views.isNotEmpty()

        fun show() {
            if (isShowing() || !PermissionUtils.isGrantedDrawOverlays()) return
            val background = DesktopIslandManager.createBackgroundFloatView(this@DesktopIslandServices)
            val island = DesktopIslandManager.createIslandView(this@DesktopIslandServices)
            windowManager().addView(background, params(WindowManager.LayoutParams.MATCH_PARENT, true))
            windowManager().addView(island, params(WindowManager.LayoutParams.WRAP_CONTENT, false))
            views = listOf(background, island)
        }

        fun removeViews() {
            views.forEach { windowManager().removeView(it) }
            views = emptyList()
        }
    }

    private fun windowManager() = getSystemService(WINDOW_SERVICE) as WindowManager

    private fun params(height: Int, passTouches: Boolean) = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        height,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            (if (passTouches) WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE else 0),
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP }
}
