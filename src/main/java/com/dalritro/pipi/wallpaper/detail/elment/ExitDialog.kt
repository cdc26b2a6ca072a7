/*
 * Shows a centered exit confirmation popup. Its close and cancel buttons only dismiss it, while
 * the exit button finishes every activity that ActivityUtils tracks. When isShowAd is true,
 * initViews also loads a flow ad into the popup's frame.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdType
import unnamed.AdContainer
import unnamed.AdPresenter
import unnamed.StringDecoder

/**
 *Describe:退出程序的弹框
 */
class ExitDialog(var activity: Activity, var isShowAd: Boolean = true) :
    BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.layout_exit_dialog

    /**
     * The same width cap as the permission dialog: for example, 1080 px minus 64 dp at density 3
     * (192 px) gives 888 px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    override fun initViews() {
        super.initViews()

        // 关闭
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        // 取消
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }

        // 退出
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            // Unlike the other two buttons, this one never calls dismiss.
            ActivityUtils.finishAllActivities()
        }

        // isShowAd is checked only during initViews, so changing it afterwards does not add or
        // remove an ad.
        if (isShowAd) {
            AdPresenter.AdPresenterBuilder(StringDecoder.decode(""), StringDecoder.decode(""), AdType.FLOW)
                .withForceShow()
                .withAdContainer(AdContainer().apply { bind(findViewById<FrameLayout>(R.id.flAd)) })
                .build()
                .loadAd(activity)
        }
    }
}
