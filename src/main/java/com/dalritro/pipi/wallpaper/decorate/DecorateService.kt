/*
 * Keeps at most one full-screen overlay ImageView in the overlay field: show adds it to the
 * WindowManager on first use and on later calls only updates its opacity and image, while hideView
 * removes it and clears the field. Binding the service already shows the layer, and destroying the
 * service removes it.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.view.WindowManager
import android.widget.ImageView
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import unnamed.DecorateServiceManager

/**
 * 桌面装饰：把保存的装饰壁纸以设定的透明度铺在屏幕最上层（不接收触摸）。
 * DecorateServiceManager 绑定本服务，通过 DecorateBinder 显示或收起这层视图。
 */
class DecorateService : Service() {
    private var overlay: ImageView? = null

    inner class DecorateBinder : Binder() {
        /** 显示（或刷新）装饰层；没有悬浮窗权限时不显示 */
        fun show() {
            // Without a cached wallpaper or overlay permission, show returns early and leaves any
            // existing layer as it is.
            val wallpaper = DecorateServiceManager.getCachedWallpaper() ?: return
            if (!PermissionUtils.isGrantedDrawOverlays()) return
            val view = overlay ?: ImageView(this@DecorateService).also {
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                windowManager().addView(it, layoutParams())
                overlay = it
            }
            view.alpha = DecorateServiceManager.getOpacity()
            Glide.with(view).load(wallpaper.wallpaperImg).into(view)
        }

        fun hideView() {
            overlay?.let { windowManager().removeView(it) }
            overlay = null
        }
    }

    private val binder = DecorateBinder()

    private fun windowManager() = getSystemService(WINDOW_SERVICE) as WindowManager

    /**
     * Full-screen, not focusable and not touchable, so the layer draws over everything while input
     * goes to the apps below; TYPE_PHONE is used before Android O, where TYPE_APPLICATION_OVERLAY
     * does not exist.
     */
    private fun layoutParams() = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
        PixelFormat.TRANSLUCENT
    )

    override fun onBind(intent: Intent?): IBinder {
        binder.show()
        return binder
    }

    override fun onDestroy() {
        binder.hideView()
        super.onDestroy()
    }
}
