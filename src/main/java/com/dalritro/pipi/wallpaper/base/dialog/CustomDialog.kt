/*
 * Popup showing a title, an optional message and two buttons, which reports the tapped button
 * through the callback and then closes. An empty message hides its view, and empty button texts
 * keep whatever label the layout defines.
 */
package com.dalritro.pipi.wallpaper.base.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import unnamed.Callback2

@SuppressLint("ViewConstructor")
class CustomDialog(
    context: Activity,
    private val title: String,
    private val message: String,
    private val cancelText:String ="",
    private val exitText:String = "",
    private val callback: Callback2<Int?>
) :
    BaseCenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_custom_dialog
    }

    override fun getMaxWidth(): Int {
        // 64dp narrower than the screen; on a 1080 px screen at density 3 that is 1080 - 192 = 888
        // px.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        if (message.isEmpty()) {
            findViewById<TextView>(R.id.tvMessage).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvMessage).text = message
        }
        if (cancelText.isNotEmpty()) {
            findViewById<TextView>(R.id.tvCancel).text = cancelText
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // Cancel reports 1 and exit reports 0; the callback runs before dismiss, while the
            // popup is still shown.
            callback.call(1)
            dismiss()
        }
        if (exitText.isNotEmpty()) {
            findViewById<TextView>(R.id.tvExit).text = exitText
        }
        findViewById<TextView>(R.id.tvExit).setOnClickListener {
            callback.call(0)
            dismiss()
        }
    }
}
