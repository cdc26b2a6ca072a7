/*
 * Hosts the vertically paged detail screen. On init it hands DetailView the data that
 * DetailPresenter.openDetail stored in current, attaches itself, and then forwards start, resume,
 * stop and destroy to the view.
 */
package com.dalritro.pipi.wallpaper.detail.activity

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.detail.view.DetailView

/**
 * 壁纸详情页：DetailPresenter.openDetail 记下的列表，竖向一屏一张，由 DetailView 展示（下载、设为壁纸等），
 * 本页把自己的生命周期转给它。
 */
class DetailActivity : BaseActivity() {

    val detailView = DetailView()

    override fun getLayoutId() = R.layout.activity_detail

    override fun initView() {
        // showAd is a process-wide flag, true from initView until onDestroy and read through
        // getShowAd.
        showAd = true
        // When no session is stored in current, no presenter is set, but the view is still
        // attached.
        DetailPresenter.current?.let { detailView.setPresenter(it) }
        detailView.attachActivity(this)
    }

    /** 本次详情中已解锁的操作（0 设为壁纸，1 文字锁屏），由打开本页的 Intent 带来 */
    fun getExtraIds(): List<Int>? = intent.getIntegerArrayListExtra(EXTRA_IDS)

    override fun onStart() {
        super.onStart()
        detailView.onStart()
    }

    override fun onResume() {
        super.onResume()
        detailView.onResume()
    }

    override fun onStop() {
        super.onStop()
        detailView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        showAd = false
        detailView.onDestroy()
    }

    companion object {
        const val EXTRA_IDS = "detail_extra_ids"

        private var showAd = false

        /** 详情页是否正在显示（其中的弹窗关闭后要通知它） */
        @JvmStatic
        fun getShowAd() = showAd
    }
}
