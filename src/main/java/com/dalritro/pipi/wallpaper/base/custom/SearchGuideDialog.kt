/*
 * Bottom popup that guides the user to search. Its close button records a tracking event and
 * dismisses the popup. The tvGoSearch text records an event, opens SearchActivity from the given
 * context, and dismisses. Each time the popup is shown, it records another event.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.search.SearchActivity
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * Description: 搜索引导气泡
 */
class SearchGuideDialog(
    var mContext: Context
) : BaseBottomPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_search_guide
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismiss()
        }
        findViewById<TextView>(R.id.tvGoSearch).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // Launches the search screen with an explicit intent and no extras before closing the
            // guide.
            mContext.startActivity(Intent(mContext, SearchActivity::class.java))
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        // Records an event on every display, separate from the two click events.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }
}
