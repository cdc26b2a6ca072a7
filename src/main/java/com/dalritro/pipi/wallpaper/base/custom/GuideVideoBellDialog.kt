/*
 * Shows a full-screen guide popup whose image leads to HotSubjectWallpaperListAct. Showing it
 * reports an event. Tapping the image reports another event, starts that activity, clears
 * showAd4GuideDismiss and dismisses. onDismiss checks that flag, so any other dismissal, such as
 * the close view, reports a close event and calls the callback, while the image path ends without
 * either.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import unnamed.EventTracker
import unnamed.StringDecoder

class GuideVideoBellDialog(
    context: Context,
    var callback: CloseCallback? = null
) : BaseFullScreenPopupView(context) {

    /**
     * The caller can pass this as a lambda; onDismiss runs it only for dismissals that did not
     * start from the image tap.
     */
    fun interface CloseCallback{
        fun close()
    }

    // Cleared when the guide image was tapped, so dismissing does not report a close
    var showAd4GuideDismiss = true
    var mContext: Context = context
    override fun onCreate() {
        super.onCreate()

        closeView.setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.imgVideoBell).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEventData(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            mContext.startActivity(Intent(mContext, HotSubjectWallpaperListAct::class.java))
            // Set before dismiss() so that onDismiss, which reads the flag, skips the close event
            // and the callback.
            showAd4GuideDismiss = false
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEventData(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun getImplLayoutId() = R.layout.guide_look_video_bell

    override fun onDismiss() {
        super.onDismiss()
        if (showAd4GuideDismiss) {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEventData(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Nothing is called when no callback was given.
            callback?.close()
        }
    }
}
