/*
 * Shows a paged two-column grid of wallpapers for the charging-animation section. Pages are
 * requested through HomePresenter and come back through onDataLoaded or onLoadError.
 * Pull-to-refresh restarts at page 1, while the adapter's load-more module and a scroll listener
 * ask for the next page, and pageNumber advances only after a full page arrives. Each batch passes
 * through markAdItems, whose shared adCounter decides which items get an ad overlay. Collect and
 * like events from EventBus update matching items in place; registration happens in initData and
 * removal in onDestroy.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LoadMoreListener
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListCallback
import unnamed.WallPaperListView2

/**
 * @description 充电动画全部壁纸列表页面
 */
class Wallpaper4ChargeActivity : BaseActivity(), WallPaperListView2, WallPaperListCallback {
    
    /**
     * 适配器
     */
    lateinit var wallPaperAdapter: WallPaperListAdapter
    
    /**
     * Presenter
     */
    lateinit var homePresenter: HomePresenter
    
    /**
     * 来源
     */
    var pageSource: String = ""
    
    /**
     * 首次加载时是否展示加载提示（仅一次）
     */
    var showEntryAd: Boolean = true
    
    /**
     * 数据
     */
    var wallPaperList: ArrayList<WallPaperBean> = ArrayList()
    
    /**
     * 页码
     */
    var pageNumber: Int = 1
    
    /**
     * 每页多少条
     */
    var pageSize: Int = 10
    
    /**
     * 已加载总数
     */
    var loadedCount: Int = 0
    
    /**
     * 自然序号计数器（用于每N个插入广告）
     */
    var adCounter: Int = 0
    
    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper4_charge
    }
    
    override fun shouldShowBanner(): Boolean {
        return false
    }
    
    /**
     * Reads wallPaperAdapter, so initData must already have assigned it, or the lateinit access
     * throws.
     */
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.emptyString("")
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.listWallPaperListAct).adapter = wallPaperAdapter
    }
    
    override fun bindListeners() {
        super.bindListeners()
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            reloadFirstPage()
        }
        // The detail screen receives the whole adapter list plus the tapped position, so it can
        // page through the same items.
        wallPaperAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as ArrayList<WallPaperBean>
            DetailPresenter.openDetail(this@Wallpaper4ChargeActivity, PreviewParams(data, position), pageTag = PageTag.CHARGE_ANIM)
            WallPaperModuleHelper.reportWallpaperUsage(4, data[position].id)
        }
        wallPaperAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        // Backup trigger for load-more: when scrolling stops with the last item fully visible,
        // loading is forced unless the module is already at End.
        findViewById<RecyclerView>(R.id.listWallPaperListAct).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager as GridLayoutManager
                    val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                    val totalItemCount = layoutManager.itemCount
                    // With 20 items, position 19 fully visible and status not End,
                    // loadMoreToLoading runs, which fires the load-more listener and so loadData.
                    if (lastVisibleItem == (totalItemCount - 1) && wallPaperAdapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End) {
                        //滑动到底部时，加载更多
                        wallPaperAdapter.loadMoreModule.loadMoreToLoading()
                    }
                }
            }
        })
    }
    
    override fun initData() {
        super.initData()
        pageSource = intent.getStringExtra(StringDecoder.emptyString("")) ?: ""
        // The adapter is built over wallPaperList; setList and addData later replace or extend
        // what it shows.
        wallPaperAdapter = WallPaperListAdapter(this, wallPaperList, true, 2)
        wallPaperAdapter.loadMoreModule.loadMoreView = LoadMoreListener(this, getDefaultPageSource())
        // preLoadNumber equal to pageSize lets the module ask for the next page about a page's
        // worth of items before the end.
        wallPaperAdapter.loadMoreModule.preLoadNumber = pageSize
        homePresenter = HomePresenter(this)
        homePresenter.view = this
        // Paired with the unregister in onDestroy; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this)
    }
    
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        // Stops at the first bean whose id matches; only one of the four flags is applied, checked
        // in the order collect, like, cancel collect, cancel like.
        for (data: WallPaperBean in wallPaperAdapter.data as ArrayList<WallPaperBean>) {
            if (data.id == event.wallPaperId) {
                if (event.isCollect) {
                    data.collectNum = data.collectNum + 1
                    data.collectStatus = true
                } else if (event.isLike) {
                    data.likeNum = data.likeNum + 1
                    data.likeStatus = true
                } else if (event.isCancelCollect) {
                    data.collectNum = data.collectNum - 1
                    data.collectStatus = false
                } else if (event.isCancelLike) {
                    data.likeNum = data.likeNum - 1
                    data.likeStatus = false
                }
                Tag.logDefault(StringDecoder.emptyString("") + data)
                break
            }
        }
    }
    
    override fun loadData() {
        super.loadData()
        // The progress indicator appears only on the very first page-1 load; later refreshes also
        // request page 1 but skip it because showEntryAd is then false.
        if (pageNumber == 1 && showEntryAd) {
            UserSettingsManager.showProgress(context = this)
            showEntryAd = false
        }
        
        homePresenter.loadWallpaperList(pageNumber, pageSize)
    }
    
    /**
     * pageNumber still holds the page just requested, so it tells a first page (replace list) from
     * a later one (append).
     */
    override fun onDataLoaded(result: ArrayList<WallPaperBean>) {
        if (pageNumber == 1) {
            // 第一页重置插广告标记
            loadedCount = 0
            // Restarting the counter makes ad positions on a refreshed list match those of a fresh
            // start.
            adCounter = 0
            UserSettingsManager.hideProgress(this)
            finishRefreshSafely()
            val processed = markAdItems(result)
            wallPaperAdapter.setList(processed)
            // An empty first page gets an empty-state view with the hint text; an empty later page
            // only ends load-more below.
            if (result.size == 0) {
                val view = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyHint()
                wallPaperAdapter.setEmptyView(view)
            }
        } else {
            val processed = markAdItems(result)
            wallPaperAdapter.addData(processed)
        }
        // A full page, for example 10 of pageSize 10, moves pageNumber to the next page; 7 items
        // means no more data and pageNumber stays put.
        if (result.size >= pageSize) {
            //代表下一页还有数据
            wallPaperAdapter.loadMoreModule.loadMoreComplete()
            pageNumber++
        } else {
            //代表下一页没有数据了
            wallPaperAdapter.loadMoreModule.loadMoreEnd()
        }
    }
    
    /**
     * Both callback interfaces deliver lists, and both end in the same handling.
     */
    override fun onWallPapersLoaded(wallPapers: ArrayList<WallPaperBean>) = onDataLoaded(wallPapers)

    /**
     * pageNumber is not changed here, so the next load or refresh requests the same page again.
     */
    override fun onLoadError(statusCode: Int) {
        UserSettingsManager.hideProgress(this)
        // Any exception from stopping the refresh or load-more state is swallowed so the
        // empty-state step below still runs.
        try {
            finishRefreshSafely()
            wallPaperAdapter.loadMoreModule.loadMoreComplete()
        } catch (exception: Exception) {
        
        }
        // Only a failed first page replaces the list area with the empty-state view; a failed
        // later page leaves the loaded items shown.
        if (pageNumber == 1) {
            val view = LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyHint()
            wallPaperAdapter.setEmptyView(view)
        }
    }
    
    /**
     * 标记广告项：计数超过showInterval后，每隔slideInterval条标上N21广告位（列表项上盖一层广告）
     */
    private fun markAdItems(result: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        // Without an ad config, the defaults are slideInterval 7 and showInterval 3.
        val adConfig = AdManager.adConfig
        val slideInterval = adConfig?.slideInterval ?: 7
        val showInterval = adConfig?.showInterval ?: 3
        val newList = ArrayList<WallPaperBean>()
        for (bean in result) {
            // adCounter is the item's position counted across pages since the last page-1 load.
            // With 3 and 7, it is true when adCounter is 10, 17, 24 and so on, i.e. the 11th, 18th
            // and 25th items.
            val shouldOriginalAndAddAdIndex = (showInterval != adCounter) && ((adCounter - showInterval) > 0) && ((adCounter - showInterval) % slideInterval == 0)
            if (shouldOriginalAndAddAdIndex) {
                // The bean is marked in place and kept, so the list size is unchanged and the ad
                // covers that wallpaper's cell.
                bean.coverAdType = ListDataHelper.ListAdType.BANNER_N21_AD            }
            newList.add(bean)
            // Counted after the check, so the first item of each batch is tested with the total
            // from earlier batches.
            adCounter++
            loadedCount++
        }
        return newList
    }

    private fun getDefaultPageSource(): String = StringDecoder.emptyString("")
    
    private fun getEmptyHint(): String = StringDecoder.emptyString("")
    
    /**
     * Used on both success and error paths so a finished load always closes any open
     * pull-to-refresh header.
     */
    private fun finishRefreshSafely() {
        try { findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh() } catch (_: Exception) {}
    }
    
    /**
     * Resetting pageNumber before loadData is what makes onDataLoaded treat the reply as a first
     * page and replace the list.
     */
    private fun reloadFirstPage() {
        pageNumber = 1
        loadData()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
