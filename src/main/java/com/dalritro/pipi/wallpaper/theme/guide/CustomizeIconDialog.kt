/*
 * Bottom popup that guides the user toward icon customization and reports the choice through
 * listener. Opening the tutorial passes false and tapping the gpAllSelect group passes true. Each
 * path reports a tracking event and then dismisses. onCreate wires these clicks first and then
 * records the guide as shown.
 */
package com.dalritro.pipi.wallpaper.theme.guide

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import unnamed.AppNavigator
import unnamed.EventTracker
import unnamed.GuideRecorder
import unnamed.StringDecoder

class CustomizeIconDialog(
    var mContext: Context,
    var listener: (Boolean) -> Unit
) : BaseBottomPopupView(mContext) {


    override fun getImplLayoutId(): Int = R.layout.dialog_customize_icon_guide

    override fun onCreate() {
        super.onCreate()
        // setupViews reports its opening event before GuideRecorder records the guide as shown.
        setupViews()
        GuideRecorder.onCustomizeIconGuideShown()
    }

    private fun setupViews() {
        trackEvent("", StringDecoder.decode(""))

        findViewById<TextView>(R.id.customizeViewTutorial).setOnClickListener {
            trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            AppNavigator.openCustomizeIconTutorial(mContext, true)
            // False lets the caller tell a tutorial visit from a direct choice, and it is
            // delivered before dismiss.
            listener.invoke(false)
            dismiss()
        }

        findViewById<Group>(R.id.gpAllSelect).setGroupClickListener {
            // Only a tap on label_3 adds an extra event, but every member of the group still sends
            // true and dismisses.
            if (it.id == findViewById<TextView>(R.id.label_3).id) {
                trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            listener.invoke(true)
            dismiss()
        }
    }

    /**
     * Builds an extended event from two decoded fixed fields plus event and detail, then reports
     * it.
     */
    private fun trackEvent(event: String, detail: String) {
        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.buildExtEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                event,
                detail
            )
        )
    }

    fun interface OnResultListener {
        fun onResult(value: Boolean)
    }

}
