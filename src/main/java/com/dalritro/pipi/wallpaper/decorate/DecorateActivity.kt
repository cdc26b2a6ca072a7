/*
 * Shows wallpapers in a two-column paged grid loaded through HomePresenter, with pull-to-refresh,
 * load-more paging, a back-to-top button and item clicks that open DecorateDetailActivity.
 * initData builds the adapter and presenter, and initViews and bindListeners use that adapter.
 * onPageShown, refresh and load-more all go through requestPageData with the current pageNumber,
 * and the presenter answers through onDataLoaded or onLoadFailed. onDataLoaded marks ad slots with
 * assignItemTypes, using position counters kept across pages. EventBus events change like and
 * collect state in the loaded items.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.activity_decorate.*
import kotlinx.android.synthetic.main.layout_empty_for_wallpaper_list.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DecorateView
import unnamed.LoadMoreFooterAdapter
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent

class DecorateActivity : BaseActivity(), DecorateView {
    /**
     * Backing list passed to the adapter when it is created in initData; later pages go through
     * setList and addData.
     */
    private var wallPaperList = ArrayList<WallPaperBean>()
    var pageNumber = 1
    var pageSize = 26
    /**
     * Running position across all loaded pages, used to place ad slots; reset to 0 only when page
     * 1 arrives.
     */
    var itemPosition = 0
    var itemCount = 0
    /**
     * Stays 0 until the post in initData runs after layout, so any downward scroll before then
     * shows the top button.
     */
    var rootHeight = 0
    var scrollOffset = 0
    lateinit var homePresenter: HomePresenter
    lateinit var wallPaperAdapter: WallPaperListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events are only received between the two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        val bean = wallPaperAdapter.data as ArrayList<WallPaperBean>
        // Only the first item with a matching id is changed, because of the break below.
        for (wth in bean) {
            if (wth.id == event.wallPaperId) {
                // Only the first true flag in this order is applied: collect, like, cancel
                // collect, cancel like.
                if (event.isCollect) {
                    wth.collectNum = wth.collectNum + 1
                    wth.collectStatus = true
                } else if (event.isLike) {
                    wth.likeNum = wth.likeNum + 1
                    wth.likeStatus = true
                } else if (event.isCancelCollect) {
                    wth.collectNum = wth.collectNum - 1
                    wth.collectStatus = false
                } else if (event.isCancelLike) {
                    wth.likeNum = wth.likeNum - 1
                    wth.likeStatus = false
                }
                val si = StringDecoder.emptyString("") +
                        wth
                Tag.logDefault(si)
                break
            }
        }
    }

    /**
     * 第 showInterval 项为首个广告位，之后每隔 slideInterval 项再放一个广告位
     */
    private fun assignItemTypes(list: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        val adConfig = AdManager.adConfig
        //A.first_ad_show_index
        val first_ad_show_index = adConfig?.showInterval ?: 3
        val a = first_ad_show_index
        val baseLength = adConfig?.slideInterval ?: 7
        var finalList = ArrayList<WallPaperBean>()
        for (item in list) {
            // With the defaults a = 3 and baseLength = 7, position 3 gets the fixed banner and
            // positions 10, 17, 24 and so on get N21 banners. An item whose type is not 0 keeps
            // its slot without an ad, and later slots do not move.
            if (a == itemPosition && item.type == 0) {
                //首个广告位
                item.coverAdType = ListDataHelper.ListAdType.BANNER_FIXED_AD
            } else if (itemPosition - a > 0 && (itemPosition - a) % baseLength == 0 && item.type == 0) {
                //之后按间隔放置的广告位
                item.coverAdType = ListDataHelper.ListAdType.BANNER_N21_AD
            }
            finalList.add(item)
            // itemPosition keeps counting from the previous page, so the ad pattern continues
            // across load-more pages.
            itemPosition++
            itemCount++
        }
        return finalList
    }

    override fun initViews() {
        super.initViews()
        srlHomeTab.setRefreshHeader(ClassicsHeader(this))
        val gridLayoutManager = GridLayoutManager(this, 2)
        listHomeTab.layoutManager = gridLayoutManager
        listHomeTab.adapter = wallPaperAdapter
    }

    override fun getLayoutId(): Int = R.layout.activity_decorate

    override fun bindListeners() {
        super.bindListeners()
        imgClose.setOnClickListener {
            finish()
        }
        srlHomeTab.setOnRefreshListener {
            resetAndReload()
        }
        listHomeTab.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                // Example: if rootHeight is 1800, the button shows once the total scroll passes
                // 3600 px.
                if (scrollOffset > rootHeight * 2) {
                    imgHomeListTop?.visibility = View.VISIBLE
                } else {
                    imgHomeListTop?.visibility = View.GONE
                }
            }
        })
        //点击回到顶部
        imgHomeListTop.setOnClickListener {
            // Resets the accumulated offset to match the jump, or the button would come back on
            // the next small scroll.
            scrollOffset = 0
            listHomeTab.scrollToPosition(0)
            imgHomeListTop?.visibility = View.GONE
        }
        //条目点击
        wallPaperAdapter.setOnItemClickListener { adapter, view, i ->
            openDetail(adapter, view, i)
        }
        //加载更多
        wallPaperAdapter.loadMoreModule.setOnLoadMoreListener {
            requestPageData()
        }
    }

    override fun onPageShown() {
        super.onPageShown()
        requestPageData()
    }

    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        // Page 1 comes from the first load or a refresh, so the list is replaced and the ad
        // counters restart.
        if (pageNumber == 1) {
            finishRefreshing()
            itemCount = 0
            itemPosition = 0
            val downWallList = assignItemTypes(list)
            wallPaperAdapter.setList(downWallList)
            if (list.size == 0) {
                try {
                    val emptyLayout = LayoutInflater.from(this)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    emptyLayout.tvEmptyForWallpaperList.text =
                        StringDecoder.emptyString("")
                    wallPaperAdapter.setEmptyView(emptyLayout)
                } catch (e: Exception) {
                }
            }
        } else {
            val downWallList = assignItemTypes(list)
            wallPaperAdapter.addData(downWallList)
        }
        //返回数量不少于分页数量时，还有下一页
        if (list.size >= pageSize) {
            wallPaperAdapter.loadMoreModule.loadMoreComplete()
            pageNumber++
        } else {
            wallPaperAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onLoadFailed(errorCode: Int) {
        try {
            finishRefreshing()
            // Marks load-more complete rather than ended, so scrolling again retries the same
            // pageNumber.
            wallPaperAdapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
    }

    private fun finishRefreshing() {
        try {
            srlHomeTab.finishRefresh()
        } catch (e: Exception) {
        }
    }

    private fun openDetail(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Ignores a second click on the same view within 1000 ms, so detail is not opened twice.
        if (!DebouncingUtils.isValid(view, 1000L)) return
        val bean = (adapter.data as ArrayList<*>)[i] as WallPaperBean
        DecorateDetailActivity.Launcher.start(this, bean)
    }

    private fun resetAndReload() {
        // Only the page number is reset here; the counters and the list are reset when page 1 data
        // arrives.
        pageNumber = 1
        requestPageData()
    }

    override fun initData() {
        super.initData()
        wallPaperAdapter =
            WallPaperListAdapter(
                this,
                wallPaperList,
                false
            ).apply {
                adapterMode = WallPaperListAdapter.AdapterMode.DECORATE
            }
        //设置加载更多
        wallPaperAdapter.loadMoreModule.loadMoreView = LoadMoreFooterAdapter(this)
        //设置预加载数量
        wallPaperAdapter.loadMoreModule.preLoadNumber = pageSize

        //初始化数据请求
        homePresenter = HomePresenter()
        homePresenter.bindLatestView(this)

        // Height is only known after layout, so it is read in a posted runnable.
        rootView?.post {
            rootHeight = rootView?.height ?: 0
        }
    }

    private fun requestPageData() {
        homePresenter.loadDecorateList(pageNumber, pageSize)
    }
}
