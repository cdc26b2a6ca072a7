/*
 * Shows a centered popup that asks the user about a permission selected by style, builds its hint
 * text from decoded pieces, and reports the user's answer through an optional callback. Callers
 * attach the callback with withCallBack before the popup initializes its views. initViews then
 * wires the close icon to dismiss silently, and each of the two answer buttons to send style with
 * choice 0 or 1 before dismissing.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.StringDecoder

/**
 *Describe:检查权限引导弹框
 */
class CheckPermissionDialog(var activity: Activity, var style: Int = 0) :
    BaseCenterPopupView(activity) {
    // 回调
    var callBack: PermissionCallBack? = null

    override fun getImplLayoutId() = R.layout.layout_check_permission_dialog

    /**
     * Caps the width at the screen width minus 64 dp in pixels, e.g. a 1080 px screen at density 3
     * gives 1080 - 192 = 888 px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()

        // Only styles 1 and 2 add a middle segment; any other style, including the default 0,
        // leaves it as an empty string.
        val se1 = when (style) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            else -> ""
        }

        val se2 = StringDecoder.decode("") + se1 + StringDecoder.decode("")

        // 设置提示文字
        findViewById<TextView>(R.id.tvHintInfo).text = se2

        // 关闭
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            // No callback fires here, so a listener hears nothing when the user closes the popup
            // this way.
            dismiss()
        }

        findViewById<TextView>(R.id.tvNoOpened).setOnClickListener {
            // The callback is read when the button is clicked, not when the listener is set, so a
            // callback attached later still receives the result.
            callBack?.onResult(style, 0)
            dismiss()
        }
        findViewById<TextView>(R.id.tvOpened).setOnClickListener {
            callBack?.onResult(style, 1)
            dismiss()
        }
    }

    fun interface PermissionCallBack {
        // 0:点击暂未开启  1点击前往开启
        // style:当前开启的权限类型
        fun onResult(style: Int, choice: Int)
    }

    /**
     * Returns this so the call can be chained after construction; passing null clears any earlier
     * callback.
     */
    fun withCallBack(callBack: PermissionCallBack?): CheckPermissionDialog {
        this.callBack = callBack
        return this
    }
}
