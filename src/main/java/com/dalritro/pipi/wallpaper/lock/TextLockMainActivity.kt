/*
 * Shows a paged two-column grid of wallpapers for the text lock screen, with pull-to-refresh and
 * load-more, and opens a tapped item in the detail screen aimed at setting a text lock. The shared
 * `page` counter drives loading: refresh resets it to 1, loadData requests that page with this
 * activity as the callback, and onWallPaperListLoaded replaces the list on page 1 or appends
 * otherwise. Each batch passes through ListDataHelper to insert ads before reaching the adapter.
 * setupListeners needs initAdapter to have run first, because the lateinit adapter receives
 * listeners there.
 */
package com.dalritro.pipi.wallpaper.lock

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.expand.setGroupClickListener
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterActivity
import unnamed.AppNavigator
import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.WallPaperListCallback2

/**
 * desc:  锁屏文字
 */
class TextLockMainActivity : BaseActivity(), WallPaperListCallback2 {
    /**
     * Next page to request: reset to 1 by pull-to-refresh and advanced only after a full batch
     * arrives.
     */
    private var page = 1
    private lateinit var adapter: WallPaperListAdapter
    /**
     * Kept across pages so ad insertion continues over appended batches; reset before page 1 so a
     * fresh list starts over.
     */
    private val listDataHelper = ListDataHelper()

    /**
     * Initial backing list for the adapter; later contents arrive through setList and addData.
     */
    private var wallPapers = ArrayList<WallPaperBean>()

    override fun getLayoutId() = R.layout.activity_text_lock_main

    private fun getPlacement() = StringDecoder.decode("")

    override fun initAdapter() {
        adapter = WallPaperListAdapter(this, wallPapers, type = 0)
        adapter.firstAdTag = AdTag.AD_33030
        adapter.secondAdTag = AdTag.AD_33031
        adapter.adapterMode = WallPaperListAdapter.AdapterMode.TEXT_LOCK
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(applicationContext, getPlacement())
        // The next page is requested while the user is still 10 items from the end.
        adapter.loadMoreModule.preLoadNumber = 10
    }

    override fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.textLockRecycler).run {
            layoutManager = GridLayoutManager(applicationContext, 2)
            adapter = this@TextLockMainActivity.adapter
        }
        findViewById<SmartRefreshLayout>(R.id.textLockRefresh).run {
            setRefreshHeader(ClassicsHeader(applicationContext))
        }
    }

    override fun setupListeners() {
        findViewById<ImageView>(R.id.close).setOnClickListener {
            logEvent(StringDecoder.decode(""))
            finish()
        }
        // Refresh always restarts from the first page, so the result replaces the list instead of
        // appending.
        findViewById<SmartRefreshLayout>(R.id.textLockRefresh).setOnRefreshListener {
            page = 1
            loadData()
        }
        findViewById<Group>(R.id.textLockSetting).setGroupClickListener {
            logEvent(StringDecoder.decode(""))
            TextLockParameterActivity.start(this)
        }
        findViewById<Group>(R.id.tutorial).setGroupClickListener {
            logEvent(StringDecoder.decode(""))
            AppNavigator.openTutorial(this)
        }
        // Retry from the no-network view keeps the current page value.
        findViewById<View>(R.id.clNoNetRoot).setOnClickListener { loadData() }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data
            // The item id is logged as text; a null item logs the string "null".
            logEvent(StringDecoder.decode(""), itemId = "${adapter.data[position]?.id}")
            // 构造包含所有图片资源的相同预览参数对象
            val previewParams = buildPreviewParams(ArrayList(data), position)
            // Preview holds only the filtered wallpapers, with the position of the tapped one
            // among them.
            DetailPresenter.openDetail(
                this,
                previewParams,
                pageTag = PageTag.TEXT_LOCK_LIST_VIEW,
                targetScene = DetailPresenter.TargetScene.SET_TEXT_LOCK
            )
            // 上报壁纸使用行为
            WallPaperModuleHelper.reportWallpaperUsage(
                type = 4,
                sn = data[position].id
            )
        }
        findViewById<RecyclerView>(R.id.textLockRecycler).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Logs only when scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logEvent("", StringDecoder.decode(""))
                }
            }
        })

    }

    /**
     * 只保留类型为 0、1、2 的壁纸，并定位被点击项在其中的位置，找不到时为 0
     */
    private fun buildPreviewParams(allData: java.util.ArrayList<WallPaperBean>, clickPosition: Int): PreviewParams {
        // The tapped bean is flagged so it can be found after filtering, then unflagged so the
        // shared bean does not mark later taps. Example: data [A type 0, X of another type, B type
        // 1], tap at 2 gives filtered [A, B] and target 1; tapping X gives -1, raised to 0.
        val clickedItem = allData[clickPosition]
        clickedItem.isClick = true
        val allPictures = allData.filterTo(ArrayList<WallPaperBean>()) { it.type == 0 || it.type == 1 || it.type == 2 }
        val finalTargetPosition = allPictures.indexOfFirst { it.isClick }.coerceAtLeast(0)
        clickedItem.isClick = false
        
        return PreviewParams(allPictures, finalTargetPosition)
    }

    override fun loadData() {
        // A new presenter is built on every call; results come back through onWallPaperListLoaded
        // or onLoadFailed.
        val presenter = HomePresenter(this)
        presenter.loadWallpapers(page)
    }

    override fun onLoadFailed(errorType: Int) {
        finishRefreshing()
        // Only a first-page failure shows the no-network view; later failures just end the
        // load-more state.
        if (page == 1) {
            findViewById<View>(R.id.clNoNetRoot).isVisible = true
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onWallPaperListLoaded(items: ArrayList<WallPaperBean>) {
        finishRefreshing()
        if (page == 1) {
            listDataHelper.reset()
            // insertAds mixes ads into the batch, with bindItem binding each item to its type.
            adapter.setList(listDataHelper.insertAds(items) { item, type ->
                listDataHelper.bindItem(item, type)
            })
        } else {
            adapter.addData(listDataHelper.insertAds(items) { item, type ->
                listDataHelper.bindItem(item, type)
            })
        }
        // A batch under 20 means no more pages. Example: 20 items move page from 1 to 2; 7 items
        // end loading and leave page unchanged.
        if (items.size < 20) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful load hides the no-network view, including one started from its retry
        // click.
        findViewById<View>(R.id.clNoNetRoot).isVisible = false
    }

    private fun finishRefreshing() {
        // Exceptions from finishRefresh are swallowed so the load callbacks still run to
        // completion.
        try {
            findViewById<SmartRefreshLayout>(R.id.textLockRefresh).finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * Wraps EventTracker: the first argument is the module type, contentType has a default, and
     * itemId defaults to empty.
     */
    private fun logEvent(moduleType: String, contentType: String = StringDecoder.decode(""), itemId: String = "") {
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            EventTracker.createEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                moduleType,
                contentType,
                itemId
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Logged each time the screen becomes visible, not only on first creation.
        logEvent("", StringDecoder.decode(""))

    }
}
