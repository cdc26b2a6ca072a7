/*
 * Shows a red package popup as wide as the screen, fills the price and hint text from redPackage,
 * and logs an event when it is created and on each button tap. Tapping the open image switches to
 * the opened layout and calls onOpen. Tapping use calls onUse and dismisses. Tapping close only
 * dismisses. onDismiss calls close unless the use button has already cleared call2CloseDialog, so
 * leaving through use reports onUse without a following close.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.main.bean.RedPackage
import kotlinx.android.synthetic.main.layout_dialog_red_package.view.*
import unnamed.EventTracker
import unnamed.StringDecoder

class RedPackageDialog(
    context: Context,
    var callback: Callback2? = null,
    var redPackage: RedPackage?
) : BaseCenterPopupView(context){

    var mContext: Context = context
    /**
     * Cleared only by the use button so that onDismiss skips close; nothing here sets it back to
     * true.
     */
    var call2CloseDialog = true // 是否在关闭时调用回调


    override fun getImplLayoutId(): Int = R.layout.layout_dialog_red_package

    override fun getPopupWidth(): Int = ScreenUtils.getScreenWidth()

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    override fun onCreate() {
        super.onCreate()
        val params = EventTracker.buildParams(
            StringDecoder.emptyString(""), StringDecoder.emptyString(""), StringDecoder.emptyString("")
        )
        EventTracker.track(StringDecoder.emptyString(""), params)
        // A null redPackage or a null field leaves the text empty instead of failing.
        tvPrice.text = redPackage?.amount ?: ""
        tvHint.text = redPackage?.redPackageDes ?: ""
        imgOpen.setOnClickListener {
            val params = EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")
            )
            EventTracker.track(StringDecoder.emptyString(""), params)
            // The layout is switched before onOpen runs, so the callback sees the opened state
            // already showing.
            showOpenedState()
            callback?.onOpen()
        }
        tvUse.setOnClickListener {
            val params = EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")
            )
            EventTracker.track(StringDecoder.emptyString(""), params)
            // Must be cleared before dismiss(), so that the check in onDismiss sees false and does
            // not also report close.
            call2CloseDialog = false
            callback?.onUse()
            dismiss()
        }
        imgClose.setOnClickListener {
            val params = EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")
            )
            EventTracker.track(StringDecoder.emptyString(""), params)
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        if (call2CloseDialog) {
            callback?.close()
        }
    }

    interface Callback2 {
        fun onOpen()
        fun onUse()
        fun close()
    }

    /**
     * Hides the closed-state title, open image and hint, then shows the opened title, price row
     * and use button, and swaps the background. The use button only becomes visible after this
     * runs.
     */
    private fun showOpenedState() {
        imgCloseStateTitle.visibility = View.GONE
        imgOpen.visibility = View.GONE
        tvHint.visibility = View.GONE
        tvOpenStateTitle.visibility = View.VISIBLE
        llPrice.visibility = View.VISIBLE
        tvUse.visibility = View.VISIBLE
        rlRootView.setBackgroundResource(R.mipmap.open_state_red_package)
    }
}
