/*
 * Shows a two-column grid of wallpapers that loads page by page, with pull-to-refresh and
 * load-more, by asking HomePresenter for a page and taking the result back through the
 * WallPaperListCallback methods. The field page is the shared cursor: loadData requests it,
 * onWallPapersLoaded replaces the list on page 1 or appends otherwise, and it moves forward only
 * after a full page arrives. initData creates the adapter and presenter that initView and
 * initEvent use, so it has to have run before them. While registered on EventBus, the activity
 * updates collect and like counts in the list when a WallPaperActionEvent arrives.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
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
import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.PreviewParams
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListCallback

/**
 * ClassName: WallPaperList44KActivity
 * Description: 分页查看更多
 */
class WallPaperList44KActivity : BaseActivity(), WallPaperListCallback {

    /**
     * Created in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var wallPaperListAdapter: WallPaperListAdapter
    lateinit var presenter: HomePresenter
    var intentExtra = ""
    /**
     * Cleared after the first page-1 load, so a later pull-to-refresh, which also requests page 1,
     * shows no progress dialog.
     */
    var firstLoad = true //是否第一次显示loading页
    /**
     * Handed to the adapter's constructor in initData.
     */
    var wallPaperList = ArrayList<WallPaperBean>()
    /**
     * 1-based number of the next page to request.
     */
    var page = 1
    /**
     * Also used as the adapter's preload distance and as the size below which a page counts as the
     * last one.
     */
    var pageSize = 10

    /**
     * These handlers take the activity as an explicit parameter named `this`, so the listeners in
     * initEvent pass this@WallPaperList44KActivity to them.
     */
    companion object{

        private fun onRefresh(`this`: WallPaperList44KActivity,refreshLayout: RefreshLayout) {
            `this`.reloadFromFirstPage()
        }
        private fun onItemClick(
            `this`:WallPaperList44KActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            EventTracker.apply {
                track(StringDecoder.decode(""), copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
            }
            // The cast requires the adapter's data to be an ArrayList<WallPaperBean>; any other
            // list type throws ClassCastException.
            val wallPaperList =
                adapter.data as ArrayList<WallPaperBean>
            // The whole list and the tapped index go to the detail screen together, which lets it
            // open at that wallpaper.
            val previewParams = PreviewParams(wallPaperList, position)
            DetailPresenter.openDetail(
                `this`,
                previewParams,
                pageTag = PageTag.UNKNOWN
            )
            WallPaperModuleHelper.reportWallpaperUsage(4, wallPaperList[position].id)
        }
        private fun onLoadMore(`this`: WallPaperList44KActivity) {
            `this`.loadData()
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).let {
            it.text = StringDecoder.decode("")
        }
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).let {
            it.setRefreshHeader(ClassicsHeader(this))
        }
        findViewById<RecyclerView>(R.id.listWallPaperListAct).let {
            // Two items per row.
            it.layoutManager = GridLayoutManager(this, 2)
            it.adapter = wallPaperListAdapter
        }
    }
    override fun initEvent() {
        super.initEvent()
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            `onRefresh`(this@WallPaperList44KActivity,it)
        }
        wallPaperListAdapter.setOnItemClickListener { adapter, view, position ->
            `onItemClick`(this@WallPaperList44KActivity,adapter, view, position)
        }
        // The adapter's load-more module calls this listener as the list scrolls toward its end.
        wallPaperListAdapter.loadMoreModule.run {
            setOnLoadMoreListener({
                `onLoadMore`(this@WallPaperList44KActivity)
            })
        }
        findViewById<RecyclerView>(R.id.listWallPaperListAct).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checks run only once scrolling has stopped, not for each scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.run {
                        track(StringDecoder.decode(""), copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                        // 判断页面是否滚动到最底部位置
                        val layoutManager = findViewById<RecyclerView>(R.id.listWallPaperListAct).layoutManager
                        val gridLayoutManager = layoutManager as GridLayoutManager
                        // Bottom reached: with 20 items, the last fully visible position must be
                        // 19.
                        if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.itemCount - 1) {
                            // Tracks only when no further pages will be loaded.
                            if (wallPaperListAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                                EventTracker.run {
                                    track(StringDecoder.decode(""), copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun reloadFromFirstPage() {
        // With page reset to 1, onWallPapersLoaded replaces the list instead of appending to it.
        page = 1
        loadData()
    }

    private fun loadMore() {
        presenter.loadWallpaperList(page, pageSize)
    }
    override fun loadData() {
        super.loadData()
        // Only the first page-1 request shows the progress dialog; onWallPapersLoaded or
        // onLoadFailed hides it.
        if (page == 1 && firstLoad) {
            UserSettingsManager.showProgress(activity = this@WallPaperList44KActivity)
            firstLoad = false
        }
        loadMore()
    }

    override fun onWallPapersLoaded(list: ArrayList<WallPaperBean>) {
        // Page 1 comes from the first load or a refresh, so it replaces the data and stops the
        // refresh header.
        if (page == 1) {
            UserSettingsManager.hideProgress(this@WallPaperList44KActivity)
            finishRefreshLayout()
            wallPaperListAdapter.setList(list)
            // An empty first page shows the empty-view layout in place of the grid.
            if (list.size == 0) {
                val inflate =
                    LayoutInflater.from(this@WallPaperList44KActivity)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text =
                    getEmptyText()
                wallPaperListAdapter.setEmptyView(inflate)
            }
        } else {
            wallPaperListAdapter.addData(list)
        }
        // A short page means no more data: with pageSize 10, a page of 7 calls loadMoreEnd and
        // page stays put, while a page of 10 calls loadMoreComplete and moves page from 2 to 3.
        // Load-more also ends after any page when intentExtra equals the decoded constant.
        if (list.size < pageSize || intentExtra == StringDecoder.decode("")) {
            wallPaperListAdapter.loadMoreModule.loadMoreEnd()
        } else {
            wallPaperListAdapter.loadMoreModule.loadMoreComplete()
            page++
        }
    }

    /**
     * page is not advanced on failure, so the next load-more or refresh asks for the same page
     * again.
     */
    override fun onLoadFailed(type: Int) {
        UserSettingsManager.hideProgress(this@WallPaperList44KActivity)
        // Exceptions here are ignored, so the empty-view step below still runs.
        try {
            finishRefreshLayout()
            wallPaperListAdapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
        // Only a failed first page shows the empty view; on later pages the items already shown
        // stay.
        if (page == 1) {
            val inflate =
                LayoutInflater.from(this@WallPaperList44KActivity)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
            wallPaperListAdapter.setEmptyView(inflate)
        }
    }
    override fun isFullScreen(): Boolean {
        return false
    }
    override fun getLayoutId(): Int {
        return R.layout.layout_act_wall_paper_list_for_4k
    }
    override fun initData() {
        super.initData()
        EventTracker.run {
            track(StringDecoder.decode(""), copy(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
        }
        val intentExtra = intent.getStringExtra(StringDecoder.decode(""))
        // A missing extra becomes "" so that intentExtra stays non-null.
        this.intentExtra = intentExtra ?: ""
        wallPaperListAdapter = WallPaperListAdapter(this, wallPaperList, false)
        // preLoadNumber equal to pageSize makes the adapter request the next page while the last
        // 10 items are still on their way into view.
        wallPaperListAdapter.loadMoreModule.loadMoreView = LoadMoreListener(this, getSourceName())
        wallPaperListAdapter.loadMoreModule.preLoadNumber = pageSize
        presenter = HomePresenter(this)
        // The presenter delivers its results to this activity through the callback methods.
        presenter.view = this
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so the adapter data can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        // The beans are changed in place in the adapter's own list.
        val dataList = wallPaperListAdapter.data as ArrayList<WallPaperBean>
        dataList.size.also {
            var i = 0
            while (i < it) {
                // Only the first bean with a matching id is updated, and the method then returns.
                if (dataList[i].id == event.wallPaperId) {
                    // Only one flag is applied per event, checked in this order: collect, like,
                    // cancel collect, cancel like.
                    if (event.isCollect) {
                        dataList[i].collectNum = dataList[i].collectNum + 1
                        dataList[i].collectStatus = true
                    } else if (event.isLike) {
                        dataList[i].likeNum = dataList[i].likeNum + 1
                        dataList[i].likeStatus = true
                    } else if (event.isCancelCollect) {
                        dataList[i].collectNum = dataList[i].collectNum - 1
                        dataList[i].collectStatus = false
                    } else if (event.isCancelLike) {
                        dataList[i].likeNum = dataList[i].likeNum - 1
                        dataList[i].likeStatus = false
                    }
                    Tag.logTagged(StringDecoder.decode("") + dataList[i])
                    return@onMessageEvent
                }
                i++
            }
        }
    }
    private fun getEmptyText(): String {
       return StringDecoder.decode("")
    }
    private fun getSourceName(): String {
        return StringDecoder.decode("")
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    private fun finishRefreshLayout() {
        // Any exception thrown while finishing the refresh header is ignored.
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (_: Exception) {
        }
    }
}
