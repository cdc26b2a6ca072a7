/*
 * Shows a full-screen guide for setting multiple wallpapers and runs a caller-supplied action when
 * the user confirms. The companion GuideHelper stores a boolean "shown" flag through SPUtils:
 * isShown reads it and defaults to false, and markShown writes true. The flag is set in trackShow,
 * so it is recorded when the popup is shown, whatever the user then taps. GuideHelper.show builds
 * the popup through DialogHelper, so callers need only a context and the action.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UnitObject

class GuideSetMultiWallpaperDialog(var mContext: Context, var setWallpaperCallback: ()-> UnitObject) :
    BaseFullScreenPopupView(mContext) {

    override fun getImplLayoutId(): Int = R.layout.guide_set_multi_wallpaper

    override fun bindEvents() {
        super.bindEvents()
        popupContentView.setOnClickListener { dismiss() }
        popupContentView.findViewById<ImageView>(R.id.ivSetMultiWallpaper).setOnClickListener {
            // The action runs before dismiss(), and only on an image tap; a background tap closes
            // the popup without calling it.
            setWallpaperCallback()
            dismiss()
        }
    }

    override fun trackShow() {
        super.trackShow()
        GuideHelper.markShown() // 标记已显示
        //多壁纸设置引导页展示
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
            )
        )
    }

    override fun onDismissTrack() {
        super.onDismissTrack()
    }

    companion object GuideHelper {
        private val PREF_KEY: String = StringDecoder.decode("")

        /**
         * Returns false until markShown has stored true under the same decoded key.
         */
        fun isShown(): Boolean = SPUtils.getInstance().getBoolean(StringDecoder.decode(""), false)
        fun markShown(): Unit = SPUtils.getInstance().put(StringDecoder.decode(""), true)

        // 显示的入口，内部封装 DialogHelper 的用法
        fun show(context: Context, function: ()-> UnitObject) {
            // A new popup instance wraps the given function each time, so every call shows a
            // separate dialog.
            DialogHelper.DialogBuilder(context)
                .withPopup(GuideSetMultiWallpaperDialog(context, function))
                .show()
        }
    }

}
