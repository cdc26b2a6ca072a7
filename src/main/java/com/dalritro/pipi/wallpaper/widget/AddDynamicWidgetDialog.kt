/*
 * A centered popup that invites the user to add a dynamic wallpaper widget. When it is shown, it
 * marks the popup as shown in UserSettingsManager and logs an event. The close icon logs an event
 * and dismisses. The add button logs an event, dismisses, then asks Widget4DynamicWallpaperManager
 * to add the widget using the context passed at construction.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class AddDynamicWidgetDialog : BaseCenterPopupView {
    /**
     * Set by the only constructor, so it is initialized before onCreate runs and before any click
     * reads it.
     */
    lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
    }

    override fun getImplLayoutId() = R.layout.dialog_add_dynamic_widget

    /**
     * Caps the popup at the screen width minus 32dp; on a 1080px-wide screen at density 3 that is
     * 1080 - 96 = 984px.
     */
    override fun getMaxWidth() = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f)

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.trackEvent(
                StringDecoder.decrypt(""),
                EventTracker.buildParams(
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt("")
                )
            )
            dismiss()
        }

        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            EventTracker.trackEvent(
                StringDecoder.decrypt(""),
                EventTracker.buildParams(
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt(""),
                    StringDecoder.decrypt("")
                )
            )
            dismiss()
            // Runs after dismiss, so the popup is already closing when the widget add request
            // starts.
            Widget4DynamicWallpaperManager.addWidgetByApp(mContext)
        }
    }

    override fun onShow() {
        super.onShow()
        UserSettingsManager.markPopupShown()
        EventTracker.trackEvent(
            StringDecoder.decrypt(""),
            EventTracker.buildParams(
                StringDecoder.decrypt(""),
                StringDecoder.decrypt(""),
                StringDecoder.decrypt("")
            )
        )
    }
}
