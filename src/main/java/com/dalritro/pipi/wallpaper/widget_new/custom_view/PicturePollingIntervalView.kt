/*
 * A clickable row that shows the current picture polling interval as a label and lets the user
 * pick a new one from a dialog. setPollingInterval stores the caller's config object and shows the
 * name of the enum entry whose time matches it. A click opens the dialog, and the chosen entry's
 * time is written back into that same stored object before the label is updated and the listener
 * is notified. Call setPollingInterval before the user can click, or a pick updates only the
 * label.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import unnamed.DialogHelper

/**
 * 图片轮播间隔
 */
class PicturePollingIntervalView : ConstraintLayout {
    private var pollingInterval: EditConfig.PicturePollingInterval? = null
    var listener: IntervalChangeListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_picture_polling_interval, this)
        setOnClickListener {
            showIntervalDialog(context, this, it)
        }
    }

    fun setPollingInterval(interval: EditConfig.PicturePollingInterval) {
        this.pollingInterval = interval
        // If no enum entry has exactly this time, the label is cleared to an empty string.
        val find = PicturePollingIntervalDialog.PollingIntervalEnum.values().find { it.time == interval.interval }
        findViewById<TextView>(R.id.tvInterval)?.text = find?.enumName ?: ""
    }

    interface IntervalChangeListener {
        fun onIntervalChanged()
    }

    companion object {

        private fun showIntervalDialog(context: Context, view: PicturePollingIntervalView, it: View) {
            // The dialog needs an Activity, so with any other context type the click does nothing.
            val activity = context as? Activity ?: return
            DialogHelper.DialogBuilder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .enableDrag(false)
                    .asCustom(PicturePollingIntervalDialog(context) {
                        // The shared config is changed in place rather than replaced, so the code
                        // that passed it in sees the new value.
                        view.pollingInterval?.interval = it.time
                        view.findViewById<TextView>(R.id.tvInterval)?.text = it.enumName
                        view.listener?.onIntervalChanged()
                    })
                    .show()

        }
    }

}
