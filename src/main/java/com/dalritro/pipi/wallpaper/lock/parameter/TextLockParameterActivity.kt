package com.dalritro.pipi.wallpaper.lock.parameter

import android.content.Context
import android.content.Intent
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity

/** The text lock's settings page: it holds TextLockParameterView, whose close button closes it. */
class TextLockParameterActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TextLockParameterActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.activity_text_lock_parameter

    override fun initView() {
        super.initView()
        findViewById<TextLockParameterView>(R.id.parameterView).setCloseEvent { finish() }
    }

    override fun onResume() {
        super.onResume()
        // the permissions may have been granted in the system settings meanwhile
        findViewById<TextLockParameterView>(R.id.parameterView).updatePermissionHints()
    }
}
