/*
 * Shows one category's wallpapers as a paged two-column grid with pull-to-refresh, load-more and a
 * back-to-top button. Pages are requested from HomePresenter with the current pageNumber, and the
 * presenter answers through onWallPapersLoaded or onLoadFailed. Page 1 replaces the adapter's
 * data, while later pages are appended. Clicking an item opens the detail screen with the openable
 * items around it, and EventBus events change like and collect counts on the loaded beans. The
 * category must be set through setCategory before initData and initView run, because both read
 * isDefaultShowCategory only once.
 */
package com.dalritro.pipi.wallpaper.cp

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import kotlinx.android.synthetic.main.layout_fragment_home_tab.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListCallback

class WallpaperList4CpFragment : BaseFragment(), WallPaperListCallback {

    lateinit var adapter: WallPaperListAdapter
    lateinit var presenter: HomePresenter
    /**
     * Passed to the presenter with every request; the first item is marked as a title only while
     * this is 0.
     */
    var loadState = 0
    private var wallPaperList = arrayListOf<WallPaperBean>()


    var pageNumber = 1
    /**
     * Used for three things: the page size requested, the load-more preload distance, and the
     * full-page test. For example, 26 results mean more pages may follow, while 25 results end
     * loading.
     */
    var pageSize = 26
    // 当前的分类
    var category: CategoryBean? = null
    //是否分类是默认出现的分类
    private fun isDefaultShowCategory() = category?.defaultShow == true && loadState == 0
    // 列表页已经显示条数
    var listScrollY = 0
    var detailIndex = 0
    //添加了多少条新数据
    var addedCount = 0
    // 列表滑动的y值
    var scrollDistance = 0
    /**
     * Measured in a posted runnable after layout, so it stays 0 until then.
     */
    var rootHeight = 0
    // 列表滑动的y值
    var scrollOffset = 0

    private fun reloadFirstPage() {
        pageNumber = 1
        loadPage()
    }

    /**
     * Does nothing while category is null, so a fragment without a category stays empty. The
     * presenter gets whatever pageNumber currently holds.
     */
    override fun loadPage() {
        category?.let { category ->
            presenter.loadLiveList(category.id, pageNumber, pageSize, loadState, this.category?.name)
        }
    }

    override fun onWallPapersLoaded(wallpapers: ArrayList<WallPaperBean>) {
        // Page 1 means a first load or a refresh. The counters are reset before markWallPapers
        // runs so that the new first item can be marked as a title again.
        if (pageNumber == 1) {
            finishRefreshing()
            detailIndex = 0
            listScrollY = 0
            addedCount = 0

            adapter.setNewData(markWallPapers(wallpapers))
            // 当数据为 0 时的显示
            if (wallpapers.size == 0) {
                // requireContext throws when the fragment is detached. The exception is swallowed,
                // and then no empty view is set.
                try {
                    @SuppressLint("InflateParams")
                    val emptyView: View = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                    adapter.setEmptyView(emptyView)
                } catch (e: Exception) {
                }
            }
        } else {
            adapter.addData(markWallPapers(wallpapers))
        }
        // pageNumber advances only on a full page. A page of 26 moves it from 1 to 2, while a page
        // of 10 ends load-more and leaves it at 1.
        if (wallpapers.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageNumber += 1
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * 默认分类的第一条数据标记为标题类型
     */
    private fun markWallPapers(wallpapers: ArrayList<WallPaperBean>): ArrayList<WallPaperBean> {
        // Changes the beans in place. With the default category and loadState 0, a first page of
        // 26 sets item 0 to type 7 and addedCount to 26, so no item on a later page is marked.
        val mutableWallpapers = arrayListOf<WallPaperBean>()
        for (wallPaperBean in wallpapers) {
            if (isDefaultShowCategory() && addedCount == 0) {
                wallPaperBean.type = 7
            }
            mutableWallpapers.add(wallPaperBean)
            addedCount++
            listScrollY++
        }
        return mutableWallpapers
    }

    /**
     * pageNumber is unchanged, so the next load-more or refresh asks for the same page again.
     * Marking load-more complete lets it fire again.
     */
    override fun onLoadFailed(errorCode: Int) {
        try {
            finishRefreshing()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
    }

    override fun getLayoutId() = R.layout.layout_fragment_home_tab

    override fun initData() {
        super.initData()
        adapter = WallPaperListAdapter(requireActivity(), wallPaperList, false, 0)
        adapter.run {
            // The next page is requested once scrolling comes within pageSize items of the end.
            loadMoreModule.preLoadNumber = pageSize
           // This is decided once, when the adapter is built, from the category set at that
           // moment.
           if(isDefaultShowCategory()) {
               setOwner(this@WallpaperList4CpFragment)
           }
        }

        presenter = HomePresenter()
        presenter?.view = this

        // post defers the read until after layout, when the root view has a real height.
        rootView?.post { rootHeight = rootView?.height ?: 0 }
    }

    /**
     * Returns the fragment itself, so the call can be chained when the fragment is created.
     */
    fun setCategory(category: CategoryBean?) = apply {
        this.category = category
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        loadPage()
    }

    override fun initView() {
        super.initView()

        // 下拉刷新头部
        srlHomeTab.setRefreshHeader(ClassicsHeader(context))

        val gridLayoutManager = GridLayoutManager(context, 2)
        if (isDefaultShowCategory()) {
            // Position 0 takes both spans so that the type 7 item from markWallPapers fills a
            // whole row.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 标题项占满一行
                    return if (position == 0) 2 else 1
                }
            }
        }
        listHomeTab.run {
            layoutManager = gridLayoutManager
            adapter = this@WallpaperList4CpFragment.adapter
        }
    }

    override fun bindScrollListeners() {
        super.bindScrollListeners()
        srlHomeTab.setOnRefreshListener {
            reloadFirstPage()
        }

        // 列表滑动监听
        listHomeTab.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs only when a scroll stops, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildParams(
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )

                    // The synthetic view accessor gives null once the view is destroyed.
                    if (listHomeTab == null) return
                    val manager = listHomeTab.layoutManager as GridLayoutManager
                    // 滑到底部且没有更多数据
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        Tag.logMessage(StringDecoder.decode(""))
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.buildParams(
                                StringDecoder.decode(""), StringDecoder.decode(""),
                                StringDecoder.decode(""), StringDecoder.decode("")
                            )
                        )
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is positive when scrolling down, so the sum is the net distance. With
                // rootHeight 1000, the button shows past 2000.
                scrollDistance += dy
                scrollOffset += dy
                // 滑动超过两屏时显示回到顶部按钮
                if (scrollDistance > rootHeight * 2) {
                    imgHomeListTop?.visibility = View.VISIBLE
                } else {
                    imgHomeListTop?.visibility = View.GONE
                }
            }
        })

        imgHomeListTop.setOnClickListener {
            // scrollToPosition reports onScrolled with dy 0, so without this reset the old
            // distance would show the button again.
            scrollDistance = 0
            listHomeTab.scrollToPosition(0)
            imgHomeListTop?.visibility = View.GONE
        }
    }

    override fun bindAdapterListeners() {
        super.bindAdapterListeners()
        adapter.apply {
            setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
            // loadPage uses the pageNumber that onWallPapersLoaded already advanced after the last
            // full page.
            loadMoreModule.setOnLoadMoreListener { loadPage() }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 连续点击间隔要超过 1000 毫秒
        if (!DebouncingUtils.isValid(view, 1000)) {
            return
        }
        val wallPaperBeans = adapter.data as ArrayList<WallPaperBean>
        val itemType = wallPaperBeans[position].type
        // Items of any other type do nothing when clicked.
        if (itemType == 0 || itemType == 1 || itemType == 2 || itemType == 7) {


            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode("")
                )
            )

            val params = buildDetailList(wallPaperBeans, position)
            // 跳转详情页
            DetailPresenter.openDetail(requireContext(), params, pageTag = PageTag.UNKNOWN, category = category)
            WallPaperModuleHelper.reportWallpaperUsage( 4, wallPaperBeans[position].id)
        }
    }

    /**
     * Keeps only types 0, 1, 2 and 7, then finds the clicked bean's index by id. For data [A type
     * 0, B type 5, C type 1] and a click at position 2, the list is [A, C] and the index is 1. If
     * the id is not found the index is 0, and if it repeats the last match wins.
     */
    private fun buildDetailList(wallPaperBeans: ArrayList<WallPaperBean>, position: Int): PreviewParams {
        val wallPaperBean = wallPaperBeans[position]
        val previewList = arrayListOf<WallPaperBean>()
        for (item in wallPaperBeans) {
            if (item.type == 0 || item.type == 1 || item.type == 2 || item.type == 7) {
                previewList.add(item)
            }
        }
        var selectPosition = 0
        for ((index, item) in previewList.withIndex()) {
            if (item.id == wallPaperBean.id) {
                selectPosition = index
            }
        }
        val params = PreviewParams(previewList, selectPosition)
        return params
    }

    /**
     * Delivered on the main thread. Only the first bean whose id matches is changed, and only the
     * first true flag is applied, checked in the order collect, like, cancel collect, cancel like.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        val wallPaperBeans = adapter.data as ArrayList<WallPaperBean>
        for (item in wallPaperBeans) {
            if (item.id != event.wallPaperId) continue
            if (event.isCollect) {
                item.collectNum = item.collectNum + 1
                item.collectStatus = true
            } else if (event.isLike) {
                item.likeNum = item.likeNum + 1
                item.likeStatus = true
            } else if (event.isCancelCollect) {
                item.collectNum = item.collectNum - 1
                item.collectStatus = false
            } else if (event.isCancelLike) {
                item.likeNum = item.likeNum - 1
                item.likeStatus = false
            }
            Tag.logMessage(StringDecoder.decode("") + item)
            break
        }
    }

    /**
     * 完成刷新
     */
    private fun finishRefreshing() {
        // The synthetic accessor can give null after the view is destroyed, and that exception is
        // swallowed here.
        try {
            srlHomeTab.finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events keep arriving while the fragment
        // exists, even without a view.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
