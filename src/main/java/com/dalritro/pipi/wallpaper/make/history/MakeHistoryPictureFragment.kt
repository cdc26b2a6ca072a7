/*
 * Shows the user's made wallpapers in a two-column grid with pull-to-refresh and paged load-more.
 * currentPage is the next page to request, and loadData asks homePresenter for it.
 * onWallPaperLoaded either replaces the list (page 1) or appends to it, then advances the page on
 * a non-empty result or marks the end on an empty one. Refresh resets the page to 1. Tapping an
 * item opens the detail screen over the whole loaded list.
 */
package com.dalritro.pipi.wallpaper.make.history

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.LoadMoreListener
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.WallPaperListView2

open class MakeHistoryPictureFragment : BaseFragment(), WallPaperListView2 {
    /**
     * Next page to request, starting at 1; for example, after two non-empty loads it is 3, and a
     * pull-to-refresh sets it back to 1.
     */
    var currentPage = 1
    private val adapter: MakeHistoryAdapter = MakeHistoryAdapter()

    val homePresenter: HomePresenter by lazy {
        HomePresenter(this)
    }

    private fun showEmptyView() {
        val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
        adapter.setEmptyView(emptyView)
    }

    private fun getListTag(): String = StringDecoder.decode("")

    private fun finishRefreshing() {
        // The cast throws if findViewCached returns null, such as when a result arrives after the
        // view is destroyed; the empty catch keeps that from crashing.
        try {
            (findViewCached(R.id.srlWallPaperList) as SmartRefreshLayout).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun initData() {
        homePresenter.bindWallpaperView(this)
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(
            requireContext(), getListTag()
        )
        // Load-more starts when two items remain before the end of the list.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    open fun openDetail(list: ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.start(
            requireContext(),
            PreviewParams(list, position), pageTag = PageTag.MAKE_FOR_MINE, type = 1
        )
    }

    override fun loadData() {
        homePresenter.loadWallpapersByType(currentPage)
    }

    override fun onWallPaperLoaded(list: ArrayList<WallPaperBean>) {
        finishRefreshing()

        if (currentPage == 1) { //第一页
            // An empty first page shows the placeholder; setList still runs so that rows from an
            // earlier load are cleared.
            if (list.size == 0) {
                showEmptyView()
            }
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // An empty page tells the load-more module that the data has ended. currentPage is not
        // advanced, so it counts only pages that returned data.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            currentPage++
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initViews() {
        (findViewCached(R.id.rcvWallpaperListFrag) as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 2)
        (findViewCached(R.id.rcvWallpaperListFrag) as RecyclerView).adapter = adapter
        (findViewCached(R.id.srlWallPaperList) as SmartRefreshLayout).setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun onRequestFailed(page: Int) {
        // Only the refresh indicator is stopped; currentPage stays the same, so the next load asks
        // for the same page again.
        finishRefreshing()
    }

    override fun bindListeners() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            //加载更多
            loadData()
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            openDetail(
                adapter.data as ArrayList<WallPaperBean>, position
            )
        }
        (findViewCached(R.id.srlWallPaperList) as SmartRefreshLayout).setOnRefreshListener { //加载最新
            currentPage = 1
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理视图缓存
        clearViewCache()
    }

    override fun getLayoutId(): Int = R.layout.fragment_wall_paper_list_mine

    // 添加视图缓存
    open val viewCache = mutableMapOf<Int, View>()

    // 自定义 findViewById 优化方法
    override fun findViewCached(id: Int): View? = viewCache.getOrPut(id) {
        view?.findViewById<View>(id) ?: return null
    }

    // 销毁时清理缓存
    override fun clearViewCache() {
        viewCache.clear()
    }

}
