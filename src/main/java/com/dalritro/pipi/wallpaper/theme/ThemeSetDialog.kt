/*
 * A bottom popup for one theme that offers four actions: close, set wallpaper, set app icons and
 * set widgets. onCreate runs loadData, initView, bindListeners and initExtras in that order, and
 * only bindListeners does work, wiring each button to a private handler. onShow and each handler
 * log an analytics event carrying themeBean.id. The wallpaper handler reports 100 through
 * customCallBack and onDismiss reports 0 through the same callback, so the caller tells the two
 * apart by that integer. The icon and widget buttons open a ThemeSetIconAndWidgetDialog on
 * hostActivity, starting on tab 0 or tab 1.
 */
package com.dalritro.pipi.wallpaper.theme

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import unnamed.Callback2
import unnamed.DialogHelper
import unnamed.DialogTask
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 主题设置弹框
 */
class ThemeSetDialog(
    // the activity, under a name off View's own mContext field, which it would hide
    var hostActivity: AppCompatActivity,
    var themeBean: ThemeBean,
    var customCallBack: Callback2<Int>
) : BaseBottomPopupView(hostActivity), DialogTask {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_theme_set
    }

    override fun loadData() {

    }

    override fun initView() {

    }

    override fun initExtras() {

    }

    /**
     * Each listener passes the clicked view on, but none of the handlers read it.
     */
    override fun bindListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.tvSetWallpaper).setOnClickListener {
            onSetWallpaperClick(
                it
            )
        }
        findViewById<TextView>(R.id.tvSetIcon).setOnClickListener { onSetIconClick(it) }
        findViewById<TextView>(R.id.tvSetWidget).setOnClickListener { onSetWidgetClick(it) }
    }

    /**
     * The four setup steps run after super.onCreate(), so bindListeners finds the buttons by id in
     * whatever layout the base class has set up by then.
     */
    override fun onCreate() {
        super.onCreate()
        loadData()
        initView()
        bindListeners()
        initExtras()
    }

    /**
     * Logs a show event for this theme; it builds four params, where each click handler builds
     * five.
     */
    override fun onShow() {
        super.onShow()
        EventTracker.trackEvent(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                themeBean.id.toString()
            )
        )
    }

    /**
     * 为 true 时将“设置壁纸”按钮置为不可点击，并更新其文字、背景和文字颜色。
     */
    fun updateSetWallpaperButton(isAniShow: Boolean) {
        // A false argument changes nothing, so this method never makes the button clickable again.
        if (isAniShow) {
            // The ?. skips the whole update when no view with this id is found.
            findViewById<TextView>(R.id.tvSetWallpaper)?.apply {
                isClickable = false
                text = StringDecoder.decode("")
                setBackgroundResource(R.drawable.bg_f4f5f6_c35)
                setTextColor(Color.parseColor(StringDecoder.decode("")))
            }
        }
    }

    /**
     * Reports 0, the dismiss code, which the caller can tell apart from the 100 sent by
     * onSetWallpaperClick.
     */
    override fun onDismiss() {
        super.onDismiss()
        customCallBack.call(0)
    }

    private fun onSetWallpaperClick(view: View?) {
        EventTracker.trackEvent(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                themeBean.id.toString()
            )
        )
        // Reports 100 but does not call dismiss, so the dialog stays open unless the callback
        // owner closes it.
        customCallBack.call(100)
    }

    private fun onCloseClick(view: View?) {
        EventTracker.trackEvent(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                themeBean.id.toString()
            )
        )
        dismiss()
    }

    private fun onSetIconClick(view: View?) {
        EventTracker.trackEvent(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                themeBean.id.toString()
            )
        )
        // Uses the default selPos of 0, so the nested dialog opens on its icon tab; this dialog is
        // not dismissed first.
        DialogHelper.DialogBuilder(hostActivity)
            .setCancelable(true)
            .setContent(ThemeSetIconAndWidgetDialog(hostActivity, themeBean))
            .show()
    }

    private fun onSetWidgetClick(view: View?) {
        EventTracker.trackEvent(
            StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                themeBean.id.toString()
            )
        )
        // Passes selPos 1 so the nested dialog opens on its widget tab.
        DialogHelper.DialogBuilder(hostActivity)
            .setCancelable(true)
            .setContent(ThemeSetIconAndWidgetDialog(hostActivity, themeBean, 1))
            .show()
    }
}
