/*
 * A centered popup that sends the user to this app's system settings screen to grant the shortcut
 * permission. Its width comes from the two width overrides, and its buttons are wired once in
 * onCreate, after the base class has inflated the layout.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView

class RequestShortcutPermissionDialog(context: Context) : BaseCenterPopupView(context) {

    var mContext: Context = context

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_request_shortcuts_permission
    }

    /**
     * Screen width minus 32dp on each side; on a 1080px screen at density 3 that is 1080 - 192 =
     * 888px.
     */
    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onCreate() {
        super.onCreate()
        setupListeners()
    }

    private fun setupListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvLeft).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            // Opens the app details settings page, then closes the popup so it is not still
            // showing when the user comes back.
            PermissionUtils.launchAppDetailsSettings()
            dismiss()
        }
    }

}
