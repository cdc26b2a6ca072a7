/*
 * Shows a bottom popup where the user picks whether sound is on and whether one or several
 * wallpapers are set, then reports both choices to the caller. The choices live in the `voice` and
 * `mode` fields. `initViews` paints the highlighted options from those fields and then attaches
 * the click handlers. Each option click logs an event and calls `updateVoiceUi` or `updateModeUi`,
 * which set the field and recolour both options of that pair. The Set button closes the dialog,
 * stores the inverse of `voice` through `WallPaperModuleHelper`, and passes `voice` and `mode` to
 * `callBack`. Views are looked up by id through `viewCache`.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper

import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UnitObject

/**
 * The caller gets the sound choice and the mode (1 or 2), and only through the Set button. The
 * value the callback returns is ignored.
 */
class SetMultiWallpaperDialog(mContext: Context, callBack: (Boolean, Int) -> UnitObject) : BaseBottomPopupView(mContext) {
    /**
     * 语音控制
     */
    var voice = !WallPaperModuleHelper.isNewUser()
    /**
     * 壁纸模式 1：单张 2：多张
     */
    var mode = 1
    /**
     * Read when Set is tapped, so a callback assigned after construction but before that tap is
     * the one invoked.
     */
    var callBack: (Boolean, Int) -> UnitObject = callBack
    // Cached views
    val viewCache: MutableMap<Int, View> = LinkedHashMap()


    /**
     * Needs the inflated layout, because every lookup is by id. Each cast is to a non-null type,
     * so any of these ids missing from the layout makes the cast throw.
     */
    private fun bindDialogClicks() {
        // Close button
        (findCachedView(R.id.imgClose) as ImageView).setOnClickListener {
            // Closes without invoking `callBack`, so the caller never sees the choices made in
            // this dialog.
            closeDialog()
        }

        // Voice selection
        (findCachedView(R.id.clVoiceYes) as ConstraintLayout).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildTrackParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            updateVoiceUi(true)
        }

        (findCachedView(R.id.clVoiceNo) as ConstraintLayout).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildTrackParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            updateVoiceUi(false)
        }

        // Wallpaper mode selection
        (findCachedView(R.id.clSingle) as ConstraintLayout).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildTrackParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            updateModeUi(1)
        }

        (findCachedView(R.id.clMulti) as ConstraintLayout).setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildTrackParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            updateModeUi(2)
        }

        // Set button
        (findCachedView(R.id.tvSet) as TextView).setOnClickListener {
            // Logs the Set tap before acting on it.
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildTrackParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            // The dialog is closed before the callback runs. The values passed are the `voice` and
            // `mode` held at the moment of the tap.
            closeDialog()
            // Stores the opposite of the sound choice: picking sound on records `false`, and
            // picking sound off records `true`.
            WallPaperModuleHelper.setSetFromUser(!voice)
            callBack.invoke(voice, mode)
        }
    }

    /**
     * Update voice UI based on selection
     */
    private fun updateVoiceUi(selectedVoice: Boolean) {
        // The field is set before the repaint, and Set reads it from here. Re-selecting the
        // current option just repaints the same state.
        voice = selectedVoice
        // The two branches mirror each other. The chosen option gets the common background and the
        // button colour, and the other option gets the `f4f5f6` background and black text.
        if (selectedVoice) {
            (findCachedView(R.id.clVoiceYes) as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            (findCachedView(R.id.tvVoiceYes) as TextView).setTextColor(context.resources.getColor(R.color.bg_common_button))
            (findCachedView(R.id.clVoiceNo) as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            (findCachedView(R.id.tvVoiceNo) as TextView).setTextColor(context.resources.getColor(R.color.black))
        } else {
            (findCachedView(R.id.clVoiceYes) as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            (findCachedView(R.id.tvVoiceYes) as TextView).setTextColor(context.resources.getColor(R.color.black))
            (findCachedView(R.id.clVoiceNo) as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            (findCachedView(R.id.tvVoiceNo) as TextView).setTextColor(context.resources.getColor(R.color.bg_common_button))
        }
    }

    /**
     * Update wallpaper mode UI based on selection
     */
    private fun updateModeUi(selectedMode: Int) {
        mode = selectedMode
        // Only 1 takes the single branch. Any other value highlights the multi option but is still
        // stored as given; for example, `updateModeUi(3)` leaves `mode == 3`.
        if (selectedMode == 1) {
            (findCachedView(R.id.clSingle) as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            (findCachedView(R.id.tvSingle) as TextView).setTextColor(context.resources.getColor(R.color.bg_common_button))
            (findCachedView(R.id.clMulti) as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            (findCachedView(R.id.tvMulti) as TextView).setTextColor(context.resources.getColor(R.color.black))
        } else {
            (findCachedView(R.id.clMulti) as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_c12_s1_common)
            (findCachedView(R.id.tvMulti) as TextView).setTextColor(context.resources.getColor(R.color.bg_common_button))
            (findCachedView(R.id.clSingle) as ConstraintLayout).setBackgroundResource(R.drawable.bg_white_c12_s1_f4f5f6)
            (findCachedView(R.id.tvSingle) as TextView).setTextColor(context.resources.getColor(R.color.black))
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_multi_wallaper
    }

    override fun initViews() {
        super.initViews()
        // Syncs the highlight with the defaults before any tap. For a new user `voice` starts
        // false, so the No option is highlighted first.
        updateVoiceUi(voice)
        updateModeUi(mode)
        // Listeners are attached after the initial paint, so the two calls above log no click
        // events.
        bindDialogClicks()
    }

    override fun trackShow() {
        super.trackShow()
        // Logs the show event after whatever the base class tracks.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildTrackParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    /**
     * Retrieves a view from the cache or finds it if not present.
     *
     * @param viewId The ID of the view to find.
     * @return The cached view or null if not found.
     */
    override fun findCachedView(viewId: Int): View? {
        // A cache hit returns at once. On a miss, the view tree is searched and only a non-null
        // result is cached, so an absent id is searched again on every call.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    /**
     * Clears the view cache.
     */
    override fun clearViewCache() {
        // Later lookups then search the view tree again, which keeps the cache from holding views
        // that are no longer current.
        viewCache.clear()
    }
}
