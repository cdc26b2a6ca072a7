/*
 * Centered popup that inflates R.layout.dialog_loading. After super.onCreate builds the content, a
 * non-empty text replaces tvProgress's text; an empty one leaves the layout's own text.
 */
package com.dalritro.pipi.wallpaper.base

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R

class LoadingDialog(
    var activity: Activity,
    private var text: String = ""
) : BaseCenterPopupView(activity) {

    override fun onCreate() {
        super.onCreate()
        if (!TextUtils.isEmpty(text)) {
            val tvProgress = findViewById<TextView>(R.id.tvProgress)
            tvProgress.text = text
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

}
