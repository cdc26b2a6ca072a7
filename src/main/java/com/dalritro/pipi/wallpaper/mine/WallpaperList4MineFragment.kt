/*
 * Shows a paged two-column grid of wallpapers for one keyword and source type, with
 * pull-to-refresh, load-more and an empty view. initData builds the adapter and presenter, and
 * loadData asks the presenter for the current page. The presenter answers through showWallPapers
 * or onLoadFailed, which decide from page whether to replace or append the list and whether to
 * advance page. EventBus events arriving on the main thread update like and collect state on items
 * already loaded.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LoadMoreListener
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListView2
import unnamed.WallPaperPresenter

/**
 * The keyword and source type must be set before initData runs, because pageSize, the load-more
 * view and the adapter are all fixed there.
 */
class WallpaperList4MineFragment : BaseFragment(), WallPaperListView2 {

    private var keyword = ""

    private var wallPaperList = arrayListOf<WallPaperBean>() // 本地内存列表

    /**
     * Holds the page the next request will fetch; it advances only after a full page arrives and
     * is reset to 1 on pull-to-refresh.
     */
    private var page = 1
    private var pageSize = 10
    private var sourceType = 0
    private lateinit var presenter: WallPaperPresenter
    private lateinit var adapter: WallPaperListAdapter

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setSourceType(type: Int) {
        this.sourceType = type
    }

    /**
     * Chainable form of setKeyword, returning this fragment so it can be configured while being
     * created.
     */
    fun withKeyword(keyword: String) = apply { this.keyword = keyword }

    fun withSourceType(type: Int) = apply { this.sourceType = type }

    fun setPage(page: Int) {
        this.page = page
    }

    fun setPresenter(presenter: WallPaperPresenter) {
        this.presenter = presenter
    }

    fun setAdapter(adapter: WallPaperListAdapter) {
        this.adapter = adapter
    }

    fun setWallPaperList(list: ArrayList<WallPaperBean>) {
        this.wallPaperList = list
    }

    fun getWallPaperList() = wallPaperList
    fun getKeyword() = keyword
    fun getSourceType() = sourceType
    fun getPage() = page
    fun getPresenter() = presenter
    fun getAdapter() = adapter

    override fun loadData() {
        super.loadData()
        // Requests the current page value; presenter is lateinit, so a call before initData or
        // setPresenter throws UninitializedPropertyAccessException.
        presenter.loadWallPapersBySort(page, keyword, pageSize, sourceType)
    }

    /**
     * Setting page to 1 first makes showWallPapers treat the reply as a refresh and replace the
     * list instead of appending.
     */
    private fun resetAndLoad() {
        page = 1
        loadData()
    }

    private fun resolveTitle(keyword: String): String {
        // Picks the empty-view text by matching keyword against StringDecoder results; a keyword
        // matching none of them gets a single space.
        return when (keyword) {
            StringDecoder.emptyString("") -> {
                StringDecoder.emptyString("")
            }
            StringDecoder.emptyString("") -> {
                StringDecoder.emptyString("")
            }
            StringDecoder.emptyString("") -> {
                StringDecoder.emptyString("")
            }
            StringDecoder.emptyString("") -> {
                StringDecoder.emptyString("")
            }
            else -> " "
        }
    }

    override fun initData() {
        super.initData()
        // The matching keyword loads one 50-item page; every other keyword pages 10 at a time.
        pageSize = if (keyword == StringDecoder.emptyString("")) 50 else 10
        adapter = WallPaperListAdapter(
            requireActivity(),
            wallPaperList,
            false,
            sourceType
        )
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(requireContext(), resolveSortOrder(keyword))
        // Load-more is triggered when this many items remain below the visible ones, so it scales
        // with the page size.
        adapter.loadMoreModule.preLoadNumber = pageSize
        // Any presenter passed to setPresenter earlier is replaced here.
        presenter = WallPaperPresenter(this)
        // Registration is paired with the unregister in onDestroy rather than onDestroyView, so
        // events keep arriving while the view is torn down.
        EventBus.getDefault().register(this)
    }

    private fun resolveSortOrder(order: String): String {
        val useNewOrder = order == StringDecoder.emptyString("")
        return if (useNewOrder) StringDecoder.emptyString("") else StringDecoder.emptyString("")
    }

    override fun initViews() {
        // Reads adapter, so initData or setAdapter must already have run.
        super.initViews()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
    }

    override fun setListeners() {
        super.setListeners()

        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            resetAndLoad()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val list = adapter.data as ArrayList<WallPaperBean>
            // The detail screen gets the whole loaded list plus the tapped position, not just the
            // one item.
            DetailPresenter.openDetail(requireContext(), PreviewParams(list, position), pageTag = PageTag.MINE, sourceType = sourceType)
            WallPaperModuleHelper.reportWallpaperUsage(4, list[position].id)
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            // Uses the page value already advanced by showWallPapers, so each load-more fetches
            // the next page.
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        // Updates only the first item whose id matches, then stops. Flags are checked in the order
        // collect, like, cancel collect, cancel like, and at most one is applied per event.
        for (bean in adapter.data) {
            if (bean.id == event.wallPaperId) {
                when {
                    event.isCollect -> {
                        bean.collectNum += 1
                        bean.collectStatus = true
                    }
                    event.isLike -> {
                        bean.likeNum += 1
                        bean.likeStatus = true
                    }
                    event.isCancelCollect -> {
                        bean.collectNum -= 1
                        bean.collectStatus = false
                    }
                    event.isCancelLike -> {
                        bean.likeNum -= 1
                        bean.likeStatus = false
                    }
                }
                Tag.log(StringDecoder.emptyString("") + bean)
                break
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_mine
    }

    override fun showWallPapers(list: ArrayList<WallPaperBean>) {
        // Example with pageSize 10: the first reply of 10 items replaces the list and moves page
        // to 2. A second reply of 7 items is appended and ends load-more.
        val isRefresh = page == 1
        if (isRefresh) {
            stopRefreshing()
            adapter.setList(list)

            val emptyContext = context
            // The empty view is added only for an empty first page and only while the fragment
            // still has a context.
            if (list.size == 0 && emptyContext != null) {
                val emptyView = LayoutInflater.from(emptyContext).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val tvEmpty = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                tvEmpty.text = resolveTitle(keyword)
                adapter.setEmptyView(emptyView)
            }
        } else {
            adapter.addData(list)
        }

        // End load-more on a short page or for the keyword that loads a single 50-item page
        if (list.size < pageSize || keyword == StringDecoder.emptyString("")) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
            // page advances only here, so a short or failed page never skips ahead.
            page++
        }
    }

    fun stopRefreshing() {
        try {
            // requireView throws once the view is gone, and the catch drops that exception.
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {

        }
    }

    /**
     * page is left unchanged, so the next load-more retries the same page. On a first-page failure
     * the empty view is shown as for an empty result.
     */
    override fun onLoadFailed(string: Int) {
        try {
            stopRefreshing()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {

        }
        val loadFailContext = context
        val isFirstPageFailure = page == 1
        val hasContext = loadFailContext != null
        if (isFirstPageFailure && hasContext) {
            val emptyView = LayoutInflater.from(loadFailContext).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            val tvEmpty = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
            tvEmpty.text = resolveTitle(keyword)
            adapter.setEmptyView(emptyView)
        }
    }

}
