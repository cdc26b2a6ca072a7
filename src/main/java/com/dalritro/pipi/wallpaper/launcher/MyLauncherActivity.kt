/*
 * Launch screen that hands the launch sequence to a lazily created LauncherPresenter. initData
 * starts it, and onDestroy releases it before the base class tears down.
 */
package com.dalritro.pipi.wallpaper.launcher

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity

/**
 * 启动页：显示启动画面，由 LauncherPresenter 依次完成启动流程后进入首页
 */
class MyLauncherActivity : BaseActivity() {

    private val presenter by lazy { LauncherPresenter(this) }

    override fun getLayoutId(): Int = R.layout.activity_launcher

    override fun initData() {
        presenter.start()
    }

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }
}
