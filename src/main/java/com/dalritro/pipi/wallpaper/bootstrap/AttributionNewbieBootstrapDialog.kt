/*
 * Shows a guide that takes a new user from a wallpaper option to a skin option for one wallpaper
 * id. The companion's show() builds it through DialogHelper with setCancelable(false), and only
 * while the shared wallpaperSet flag is false. bindViews() then reports an opening event, picks
 * the starting step from showType and wires three click handlers. A tap on the blank area moves
 * from the wallpaper step to the skin step and sets the flag, or dismisses once the wallpaper step
 * is hidden. Views are read through a per-instance cache keyed by view id.
 */
package com.dalritro.pipi.wallpaper.bootstrap

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * With showType 1 the guide opens on the skin step. With any other value the views keep the
 * visibility the layout gives them, and 0 reports a different opening event from every other
 * value.
 */
class AttributionNewbieBootstrapDialog(
    context: Context,
    val wallpaperId: Int,
    val listener: OptionListener?,
    var showType: Int = 0
) : BaseFullScreenPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.layout_dialog_attribution_newbie_bootstrap

    /**
     * Both callbacks run only from the button handlers, after dismiss(). With a null listener a
     * button tap just reports and closes.
     */
    interface OptionListener {
        fun onWallpaperClick()
        fun onSkinClick()
    }

    override fun bindViews() {
        // Both opening events send the wallpaper id as a string. Only the first argument to
        // EventTracker.report and the first four to EventTracker.copy can differ between the
        // branches.
        if (showType == 0) {
            EventTracker.report(
                StringDecoder.decode(""),
                EventTracker.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallpaperId.toString()
                )
            )
        } else {
            EventTracker.report(
                StringDecoder.decode(""),
                EventTracker.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallpaperId.toString()
                )
            )
        }
        // Show type 1 skips the wallpaper step and goes straight to the skin step
        if (showType == 1) {
            // This writes the companion flag, so the flag is already true before the user taps
            // anything. Later show() calls then return early.
            wallpaperSet = true
            (getCachedView(R.id.setWallpaper) as TextView).visibility = View.GONE
            (getCachedView(R.id.setWallpaperHint) as ImageView).visibility = View.GONE
            (getCachedView(R.id.setSkin) as TextView).visibility = View.VISIBLE
            (getCachedView(R.id.setSkinHint) as ImageView).visibility = View.VISIBLE
        }
        (getCachedView(R.id.blank) as LinearLayout).setOnClickListener {
            // The blank area works in two stages. While setWallpaper is visible, a tap hides the
            // wallpaper pair, reports two events, shows the skin pair and sets the flag. Once it
            // is hidden, the next tap reports an event and dismisses.
            if ((getCachedView(R.id.setWallpaper) as TextView).isVisible) {
                (getCachedView(R.id.setWallpaper) as TextView).visibility = View.GONE
                (getCachedView(R.id.setWallpaperHint) as ImageView).visibility = View.GONE
                EventTracker.report(
                    StringDecoder.decode(""),
                    EventTracker.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        wallpaperId.toString()
                    )
                )
                EventTracker.report(
                    StringDecoder.decode(""),
                    EventTracker.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        wallpaperId.toString()
                    )
                )
                (getCachedView(R.id.setSkin) as TextView).visibility = View.VISIBLE
                (getCachedView(R.id.setSkinHint) as ImageView).visibility = View.VISIBLE
                wallpaperSet = true
            } else {
                // 点击空白区域的埋点
                EventTracker.report(
                    StringDecoder.decode(""),
                    EventTracker.copy(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        wallpaperId.toString()
                    )
                )
                dismiss()
            }
        }
        (getCachedView(R.id.setWallpaper) as TextView).setOnClickListener {
            EventTracker.report(
                StringDecoder.decode(""),
                EventTracker.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallpaperId.toString()
                )
            )
            // dismiss() is called before the listener, so the callback runs after the guide has
            // begun closing.
            dismiss()
            listener?.onWallpaperClick()
        }
        (getCachedView(R.id.setSkin) as TextView).setOnClickListener {
            EventTracker.report(
                StringDecoder.decode(""),
                EventTracker.copy(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    wallpaperId.toString()
                )
            )
            dismiss()
            listener?.onSkinClick()
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Returns the cached view if there is one. Otherwise it calls findViewById and caches the
     * result only when it is non-null. A missing id is therefore looked up again on every call and
     * returns null, which the casts in bindViews don't check.
     */
    override fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {
        /**
         * The flag lives in the companion, so every instance shares it. In this class, only
         * bindViews sets it to true and only setWallpaperSet can set it back to false.
         */
        private var wallpaperSet = false
        fun isWallpaperSet() = wallpaperSet

        fun setWallpaperSet(wallpaperSet: Boolean) {
            AttributionNewbieBootstrapDialog.wallpaperSet = wallpaperSet
        }

        fun show(
            activity: Activity,
            id: Int,
            listener: OptionListener,
            showType: Int = 0
        ) {

            // Once the flag is true, no guide is built again until setWallpaperSet(false) is
            // called.
            if (isWallpaperSet()) return
            DialogHelper.DialogBuilder(activity)
                .setCancelable(false)
                .asCustom(
                    AttributionNewbieBootstrapDialog(
                        activity,
                        id,
                        listener,
                        showType = showType
                    )
                ).show()
        }
    }
}
