/*
 * Shows a centered popup whose `tv2` text is drawn as three separately coloured segments, and
 * tracks an analytics event on show, on the close icon and on the confirm button. Every time the
 * popup is shown it also lowers the helper's set count. Both buttons only track and then call
 * `dismiss()`. The `dismiss()` override then calls back with 200, unless `closeState` has been
 * changed from 0. The width is fixed at the screen width minus 64dp.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.graphics.Color
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import kotlinx.android.synthetic.main.dialog_layout_setting_callback_for_decorate.view.*
import unnamed.AdExecInfo
import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 壁纸设置成功弹窗
 */
class SettingSuccessful4DecorateDialog(
    var activity: Activity,
    var sceneType: SetSuccessScene,
    var bean: AdExecInfo? = null,
    var callback: (Int) -> Unit = { _ ->
    }
) : BaseCenterPopupView(activity) {

    // Controls the dismiss callback. At its default of 0, every dismissal reports 200. Callers can
    // set any other value through this public property to suppress the callback.
    var closeState = 0

    override fun onCreate() {
        super.onCreate()
        // 提示文案分段着色
        tv2.post {
            SpanUtils.with(tv2).append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()
        }
        // 关闭页面
        imgSettingClose.setOnClickListener {
            // After tracking, `dismiss()` fires the 200 callback, just as the confirm button does.
            // The caller therefore cannot tell the two buttons apart.
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismiss()
        }
        // 确认按钮
        tvSure.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Runs on every show, so a popup shown twice decrements twice.
        WallPaperModuleHelper.decrementSetCount()
    }

    // 最大宽度
    override fun getMaxWidth(): Int {
        // Example: a 1080px screen at density 3 gives 1080 − 192 = 888px, leaving 32dp on each
        // side.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getPopupWidth(): Int {
        // Matches `getMaxWidth`, so the popup always takes the full allowed width.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_setting_callback_for_decorate
    }

    override fun dismiss() {
        // The base dismissal runs first, and the callback runs only afterwards.
        super.dismiss()
        // closeState 为 0 时以 200 通知回调
        if (closeState == 0) {
            callback.invoke(200)
        }
    }

}
