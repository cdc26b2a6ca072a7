/*
 * Centered permission popup with a title, a message and two buttons, opened only through the
 * companion's show. tvSet sets a flag before dismissing, and onDismiss reads that flag to report
 * onConfirm; every other dismissal, including tvCancel, reports onCancel.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.DialogHelper

class RequestPermissionDialog private constructor(
    context: Context,
    var title: String,
    var info: String,
    var callback: Callback
) : BaseCenterPopupView(context) {
    /**
     * Set only by the tvSet tap and read when the popup is dismissed.
     */
    private var confirmed = false

    companion object {
        fun show(context: Context, title: String, info: String, callback: Callback) {
            DialogHelper.DialogBuilder(context).asCustom(RequestPermissionDialog(context, title, info, callback)).show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.layout_permission_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvSet).setOnClickListener {
            confirmed = true
            dismiss()
        }
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvMessage).text = info
    }

    /**
     * The callback runs after dismissal, not in the click handlers, so exactly one of its two
     * methods runs per dismissal.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (confirmed) {
            callback.onConfirm()
        } else {
            callback.onCancel()
        }
    }

    /**
     * Width is the screen width minus 64dp; at 3x density a 1080px screen gives 1080 − 192 =
     * 888px.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }
}
