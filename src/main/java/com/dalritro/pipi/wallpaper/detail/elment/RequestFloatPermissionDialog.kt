/*
 * Shows a centered popup with a close image and an open text button. An event is logged when the
 * popup is shown and on each tap, but only when sceneType is 0. Any other value, including the
 * default -1, logs nothing. The open button dismisses the popup, plays the FLOAT voice hint and
 * then calls onOpen. The close button only dismisses, without a callback.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper
import unnamed.EventTracker
import unnamed.StringDecoder

class RequestFloatPermissionDialog(
    context: Context,
    var callback: Callback2? = null,
    var sceneType: Int = -1
) : BaseCenterPopupView(context){

    var mContext: Context = context

    override fun getImplLayoutId(): Int = R.layout.layout_request_float_permission_dialog

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            // Tracking depends on sceneType alone, and dismissal happens for every scene.
            if (sceneType == 0) {
                val params = EventTracker.buildParams(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("")
                )
                EventTracker.track(StringDecoder.emptyString(""), params)
            }
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tvOpen).setOnClickListener {
            if (sceneType == 0) {
                val params = EventTracker.buildParams(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("")
                )
                EventTracker.track(StringDecoder.emptyString(""), params)
            }
            // Dismissal is requested first, then the voice hint plays, and onOpen runs last, after
            // the popup has been asked to close.
            dismiss()
            VoiceHintHelper.playVoiceHint(context, VoiceHintHelper.SceneType.FLOAT)
            callback?.onOpen()
        }
    }

    /**
     * The show event sits here rather than in onCreate, so it follows each call to onShow instead
     * of the one-time setup.
     */
    override fun onShow() {
        super.onShow()
        if (sceneType == 0) {
            val params = EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")
            )
            EventTracker.track(StringDecoder.emptyString(""), params)
        }
    }
    /**
     * Only the open button reports back. Closing the popup is silent to the caller.
     */
    interface Callback2 {
        fun onOpen()
    }
}
