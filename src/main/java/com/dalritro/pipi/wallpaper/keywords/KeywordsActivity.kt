/*
 * Shows a two-column grid of wallpapers for one keyword picked before launch. start logs an event,
 * stores the keyword in a shared companion field and then launches the activity, and initView
 * reads that field for the title. loadData asks HomePresenter for wallpapers by the keyword id.
 * The presenter answers through showWallPapers, which replaces the list, or through onLoadError,
 * which only stops the refresh spinner. Pull-to-refresh and load-more both call loadData.
 */
package com.dalritro.pipi.wallpaper.keywords

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.KeyWordsBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.make.history.MakeHistoryAdapter
import kotlinx.android.synthetic.main.activity_keywords.*
import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.WallPaperListView2

class KeywordsActivity : BaseActivity(), WallPaperListView2 {

    val homePresenter by lazy {
        HomePresenter(this)
    }
    private val historyAdapter = MakeHistoryAdapter()

    companion object {

        // This lives in the companion so the value set in start is still there when the new
        // activity runs initView. Every instance shares it, so a later start replaces it. When it
        // is null the title is empty and loadData sends no request.
        private var currentKeyword: KeyWordsBean? = null

        private fun trackKeyword(bean: KeyWordsBean) {
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.createParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), bean.wd
                )
            )
        }

        fun start(context: Context, bean: KeyWordsBean) {
            trackKeyword(bean)
            // This must be set before startActivity, because initView and loadData read it.
            currentKeyword = bean
            context.startActivity(Intent(context, KeywordsActivity::class.java))
        }
    }

    override fun initView() {
        tvTitle.text = currentKeyword?.wd
        keywordsRecyclerView.layoutManager = GridLayoutManager(this, 2)
        keywordsRecyclerView.adapter = historyAdapter
        srlWallPaperList.setRefreshHeader(ClassicsHeader(this))
    }

    override fun setListeners() {
        super.setListeners()
        historyAdapter.setOnItemClickListener { adapter, view, i ->
            val list = adapter.data as ArrayList<WallPaperBean>?
            list?.let {
                DetailPresenter.startDetail(
                    this, params = PreviewParams(it, i),
                    pageTag = PageTag.KEYWORDS_VIEW, type = 0
                )
            }
        }
        srlWallPaperList.setOnRefreshListener {
            loadData()
        }
    }

    override fun initData() {
        homePresenter.bindWallpaperView(this)
        val pageKey = getPageKey()
        historyAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        historyAdapter.loadMoreModule.loadMoreView = LoadMoreListener(this, pageKey)
        // Load-more fires when the user is two items from the end of the list.
        historyAdapter.loadMoreModule.preLoadNumber = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_keywords
    }

    override fun loadData() {
        // Without a keyword id, no request is made.
        currentKeyword?.id?.let {
            homePresenter.loadWallpapersByType(it)
        }
    }


    private fun getPageKey(): String {
        return StringDecoder.decode("")
    }

    /**
     * The safe call and the empty catch mean that any exception thrown while finishing the refresh
     * is ignored.
     */
    private fun finishRefresh4() {
        try {
            srlWallPaperList?.finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun showWallPapers(walls: ArrayList<WallPaperBean>) {
        finishRefresh4()
        historyAdapter.setList(walls)
        // Each result replaces the whole list and ends load-more at once, so the grid only ever
        // holds the latest response.
        historyAdapter.loadMoreModule.loadMoreEnd()
    }

    override fun onLoadError(size: Int) {
        finishRefresh4()
    }
}
