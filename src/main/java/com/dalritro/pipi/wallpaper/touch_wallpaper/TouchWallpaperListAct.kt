/*
 * Shows a two-column grid of touch wallpapers, fetched page by page through HomePresenter, that
 * grows as the user scrolls. loadData requests the current page with a page size of 20. The
 * success callback passes the items to showList and the failure callback calls showError, and both
 * stop the pull-to-refresh animation. The shared page counter starts at 1, is reset by a refresh
 * and moves forward only after a non-empty page, so a failed request retries the same page.
 * Tapping a cell reports a tracking event and opens TouchWallpaperDetailAct for that wallpaper.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.PageTagHelper
import unnamed.StringDecoder
import unnamed.UnitObject

class TouchWallpaperListAct() : BaseActivity() {


    private var presenter: HomePresenter = HomePresenter()

    /**
     * Number of the next page to request; it stays the same after errors and after empty pages.
     */
    private var page = 1

    private var adapter: TouchWallpaperListAdapter = TouchWallpaperListAdapter()

    private var category: CategoryBean? = null

    constructor(categoryBean: CategoryBean) : this() {
        this.category = categoryBean;
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_touch_wallpaper_list
    }

    /**
     * Reports a tracking event, carrying the page tag's info, each time the screen becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getPageTag().info
            )
        )
    }

    override fun initViews() {
        findViewById<RecyclerView>(R.id.rcvList).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.refreshView).setRefreshHeader(ClassicsHeader(this))
    }

    override fun bindListeners() {
        super.bindListeners()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { onBackClick() }
        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Reports only when scrolling comes to rest, not on every scroll frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.trackEvent(
                        StringDecoder.decode(""),
                        EventTracker.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            getPageTag().info
                        )
                    )
                }
            }
        })
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener { onNoNetClick() }
        findViewById<SmartRefreshLayout>(R.id.refreshView).setOnRefreshListener { onRefresh() }
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        // The load-more module calls onRetry when the list nears its end, which fetches whatever
        // page number is currently held in page.
        adapter.loadMoreModule.setOnLoadMoreListener { onRetry() }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast relies on the adapter holding only TouchWallpaperBean items, which holds
        // because loadData filters the results by type before showList adds them.
        val touchWallpaperBean = adapter.data[position] as TouchWallpaperBean
        // The event carries the wallpaper id, the page tag info and one of two values chosen by
        // whether execVipFeatures equals 1.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                touchWallpaperBean.id,
                getPageTag().info,
                StringDecoder.decode(if (touchWallpaperBean.execVipFeatures == 1) "" else "")
            )
        )
        // Launches the detail screen with TOUCH_WALLPAPER_LIST as the source page tag.
        TouchWallpaperDetailAct.start(this, touchWallpaperBean, pageTag = PageTag.TOUCH_WALLPAPER_LIST)
    }

    /**
     * Restarting from page 1 makes showList replace the whole list instead of appending.
     */
    private fun onRefresh() {
        page = 1
        loadData()
    }

    private fun onRetry() {
        loadData()

    }
    private fun onBackClick() {
        finish()
    }
    fun showList(touchWallpaperBeans: ArrayList<TouchWallpaperBean>) {
        finishRefreshing()
        // Page 1 (first load or refresh) replaces the contents, and later pages append. For
        // example, after a 20-item first page, page becomes 2 and the next load-more appends.
        if (page == 1) {
            adapter.setList(touchWallpaperBeans)
        } else {
            adapter.addData(touchWallpaperBeans)
        }
        // An empty page means there is nothing more to load
        if (touchWallpaperBeans.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            // For example, if page 2 returns 20 items, the next request asks for page 3.
            page ++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Hides the no-network view after any success, including a retry started from that view.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    fun showError() {
        finishRefreshing()
        // Only a failed first page shows the full-screen no-network view. A failure while loading
        // more just ends the load-more state so it can be tried again.
        if (page == 1) {
            findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Results that are not TouchWallpaperBean are dropped before display.
     */
    override fun loadData() {
        presenter.searchWithCallback(page, 20, StringDecoder.decode(""),
            StringDecoder.decode(""),
            {
                showError()
                UnitObject
            },
            {
                val touchWallpaperBeans = it.filterIsInstance<TouchWallpaperBean>()
                showList(ArrayList(touchWallpaperBeans))
                UnitObject
            })
    }

    /**
     * Called from both showList and showError so the refresh header stops whether the request
     * succeeds or fails.
     */
    private fun finishRefreshing() {
        findViewById<SmartRefreshLayout>(R.id.refreshView)?.finishRefresh()
    }

    /**
     * Retries with the unchanged page, which is still 1 after a first-page failure.
     */
    private fun onNoNetClick() {
        loadData()
    }

    override fun initData() {
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(this, getPageKey())
        // With 2, the load-more module fires while two items remain before the end, so the next
        // page is requested before the user reaches the bottom.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    private fun getPageKey(): String {
        return StringDecoder.decode("")
    }


    companion object Launcher {
        /**
         * Attaches the caller's page tag to the intent, or UNKNOWN when none is given, before
         * starting this screen.
         */
        fun start(context: Context, tag: PageTag = PageTag.UNKNOWN) {
            val intent = Intent(context, TouchWallpaperListAct::class.java)
            PageTagHelper.putPageTag(intent, tag)
            context.startActivity(intent)
        }
    }
}
