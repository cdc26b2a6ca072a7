/*
 * Shows one author's wallpapers in a two-column paged grid with pull-to-refresh and load-more.
 * Requests go through HomePresenter.searchWallpapers with the author name and the current page.
 * Results come back through the WallPaperListView2 callbacks onDataLoaded and onLoadError. The
 * page field is the shared state: at 1 a result replaces the list, each non-empty result moves it
 * on, and an empty result ends load-more. Tapping an item opens the detail preview with the
 * adapter's list and the tapped position.
 */
package com.dalritro.pipi.wallpaper.author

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
import unnamed.LazyFactory
import unnamed.LoadMoreListener
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.WallPaperListView2

/**
 * 类描述：作者图片列表Fragment
 */
open class AuthorPictureFragment(private var authorName: String = "") : BaseFragment(), WallPaperListView2 {
    
    private val authorAdapter = AuthorAdapter()
    
    /**
     * This is the next page to request, starting at 1. It moves on only after a non-empty result,
     * so a failed request is retried with the same number.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_wall_paper_list_mine
    
    private fun getSourceType() = StringDecoder.emptyString("")
    
    val homePresenter by LazyFactory.create { HomePresenter(this) }
    
    //弹出预览界面
    open fun openDetail(wallPaperList: ArrayList<WallPaperBean>, position: Int) {
        DetailPresenter.openDetail(
            context = requireContext(),
            params = PreviewParams(
                wallPaperList, position
            ),
            pageTag = PageTag.AUTHOR_VIEW,
            type = 1
        )

    }

    /**
     * 隐藏刷新动画
     */
    private fun hideRefreshing() {
        // requireView throws once the view is gone, so a late callback is swallowed here instead
        // of crashing.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun loadData() {
        // The presenter is bound to this view so that its results reach onDataLoaded and
        // onLoadError.
        homePresenter.bindWallpaperView(this)
        //初始化加载更多
        authorAdapter.loadMoreModule.loadMoreView =
            LoadMoreListener(
                requireContext(),
                getSourceType()
            )
        // Load-more fires when the list is within 2 items of its end, before the user reaches the
        // bottom.
        authorAdapter.loadMoreModule.preLoadNumber = 2
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter =
            authorAdapter
        //设置刷新组件的样式
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(
            ClassicsHeader(requireContext())
        )
    }

    override fun setListeners() {
        //设置加载更多监听
        authorAdapter.loadMoreModule.setOnLoadMoreListener {
            loadPictures()
        }
        authorAdapter.setOnItemClickListener { adapter, _, position ->
            openDetail(adapter.data as ArrayList<WallPaperBean>, position)
        }
    }

    override fun loadPictures() {
        // The page is not advanced here; onDataLoaded does that only when a result succeeds.
        homePresenter.searchWallpapers(page, authorName, 1)
    }

    override fun onDataLoaded(wallPapers: ArrayList<WallPaperBean>) {
        hideRefreshing()
        // With page 1, a result of 20 items replaces the list and page becomes 2. The next result
        // is then appended.
        if (page == 1) {
            authorAdapter.setNewData(wallPapers)
        } else {
            authorAdapter.addData(wallPapers)
        }

        //判断是否应该加载更多
        if (wallPapers.size == 0) {
            // Passing false keeps the end-of-list footer visible rather than hiding it, and
            // load-more stops firing.
            authorAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            page++
            authorAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Only the refresh animation stops here. The page stays unchanged, so the next loadPictures
     * asks for the same page.
     */
    override fun onLoadError(errorCode: Int) {
        hideRefreshing()
    }

    fun setAuthorName(name: String) {
        authorName = name
    }
    
    fun getAuthorName(): String {
        return authorName
    }
    
    /**
     * Setting this to 1 before loadPictures makes the next result replace the list instead of
     * appending to it.
     */
    fun setPage(pageNum: Int) {
        page = pageNum
    }
    
    fun getPage(): Int {
        return page
    }
}
