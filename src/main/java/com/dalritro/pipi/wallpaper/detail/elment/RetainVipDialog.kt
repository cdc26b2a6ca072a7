package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.EventTracker
import unnamed.StringDecoder

class RetainVipDialog(activity: Activity, retainVipCallback: RetainVipCallback) : BaseCenterPopupView(activity) {

    interface RetainVipCallback {
        /**
         * Called when the dialog is closed by either of its buttons
         */
        fun onConfirm()
    }

    // Cached views for this dialog
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    var activity: Activity = activity
    var callback: RetainVipCallback = retainVipCallback

    /**
     * Retrieves a view from the cache or finds it if not present.
     */
    override fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    /**
     * Clears the view cache.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the layout ID for this dialog.
     */
    override fun getImplLayoutId(): Int = R.layout.dialog_retain_vip

    /**
     * Returns the maximum width for the dialog.
     */
    override fun getMaxWidth(): Int {
        return ConvertUtils.dp2px(312f)
    }

    /**
     * Binds click listeners to the dialog's views.
     */
    override fun initViews() {
        super.initViews()

        // Close button
        (findCachedView(R.id.imgClose) as ImageView).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildTrackParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            callback.onConfirm()
            closeDialog()
        }

        // Look button
        popupImplView.findViewById<TextView>(R.id.tvLook).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildTrackParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            callback.onConfirm()
            closeDialog()
        }
    }

    /**
     * Track dialog show event
     */
    override fun trackShow() {
        super.trackShow()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildTrackParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }
}
