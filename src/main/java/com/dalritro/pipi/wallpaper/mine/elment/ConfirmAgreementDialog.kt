/*
 * Shows a centred popup asking the user to accept an agreement, with the message built from two
 * decoded pieces around the app name. Agree reports 200 through the callback and closes; cancel
 * only closes, so the caller hears nothing.
 */
package com.dalritro.pipi.wallpaper.mine.elment

import android.content.Context
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

import unnamed.Callback2
import unnamed.StringDecoder

class ConfirmAgreementDialog(context: Context, callBack: Callback2<Int>) : BaseCenterPopupView(context) {
    /**
     * Width is the screen width minus 48dp. For example, a 1080px screen at density 3 gives 1080 -
     * 144 = 936px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48F)
    override fun getPopupWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(48F)
    var customCallBack: Callback2<Int> = callBack

    override fun onCreate() {
        super.onCreate()
        val appName = StringUtils.getString(R.string.app_name)
        (findViewCached(R.id.tv1) as TextView).text = StringDecoder.trasferString("") + appName + StringDecoder.trasferString("")

        (findViewCached(R.id.tvAgree) as TextView).setOnClickListener {
            // The callback is called before dismiss, and 200 is the only value this dialog ever
            // sends.
            customCallBack.call(200)
            dismiss()
        }

        (findViewCached(R.id.tvCancel) as TextView).setOnClickListener { dismiss() }
    }

    /**
     * This layout must contain tv1, tvAgree and tvCancel as TextViews, or the casts in onCreate
     * fail.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_confirm_agreenment
    }


}
