/*
 * Shows paged wallpaper search results for one keyword in a two-column grid, with ad items mixed
 * in through ListDataHelper. searchKeyword sets the keyword and goes back to page 1, and loadData
 * asks WallPaperRequester for that page. The result comes back through onWallPaperListLoaded,
 * which replaces the list for page 1 or appends to it for later pages, and moves to the next page
 * only when a full page arrived. Collect and like events from EventBus update the matching item in
 * place. initData builds the adapter and registers with EventBus, and onDestroy unregisters.
 */
package com.dalritro.pipi.wallpaper.search

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.PreviewParams
import unnamed.SearchResultEvent
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListCallback3
import unnamed.WallPaperRequester

class WallpaperList4SearchFragment : BaseFragment(), WallPaperListCallback3 {


    /**
     * Created in initData with this fragment as its listener, so results and failures come back
     * through the WallPaperListCallback3 methods below.
     */
    var presenter: WallPaperRequester? = null
    var adapter: WallPaperListAdapter? = null
    /**
     * While this is empty, loadData sends no request.
     */
    var keyword = ""
    var listHelper = ListDataHelper()
    /**
     * Backing list handed to the adapter when it is built.
     */
    var wallpapers = ArrayList<WallPaperBean>()
    /**
     * One-based number of the next page to request; searchKeyword resets it and a full page moves
     * it forward.
     */
    var page = 1
    /**
     * Used as the request size, as the full-page threshold and as the preload distance.
     */
    private var pageSize = 10
    /**
     * Passed to the adapter, the requester, the detail screen and every SearchResultEvent, so
     * listeners can tell which result list sent it.
     */
    var sourceType = 0

    /**
     * Returns the fragment for chaining; call it before initData, because the adapter reads
     * sourceType when it is built.
     */
    fun withSourceType(sourceType: Int): WallpaperList4SearchFragment {
        this.sourceType = sourceType
        return this
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_wall_paper_list_search_result
    }


    override fun initData() {
        super.initData()
        presenter = WallPaperRequester().apply {
            setWallPaperListener(this@WallpaperList4SearchFragment)
        }

        adapter = WallPaperListAdapter(
            requireActivity(),
            wallpapers,
            true,
            sourceType
        ).apply {
            // 设置广告广告类型参数
            setPrimaryAdTag(AdTag.AD_33024)
            setSecondaryAdTag(AdTag.AD_33016)
        }
        adapter?.loadMoreModule?.loadMoreView = LoadMoreListener(requireContext(), StringDecoder.decode(""))
        // Load-more fires once the list is scrolled to within pageSize (10) items of its end.
        adapter?.loadMoreModule?.preLoadNumber = pageSize
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wallPaperActionEvent: WallPaperActionEvent) {
        val wallpapers = adapter?.data as ArrayList<WallPaperBean>
        var i = -1
        // 遍历查找当前操作的 index
        for (index in 0 until wallpapers.size) {
            val wallpaper = wallpapers[index]
            if (wallpaper.id == wallPaperActionEvent.wallPaperId) {
                if (wallPaperActionEvent.isCollect) {
                    // 添加收藏
                    wallpaper.collectNum = wallpaper.collectNum.plus(1)
                    wallpaper.collectStatus = true
                } else if (wallPaperActionEvent.isLike) {
                    // 添加点赞
                    wallpaper.likeNum = wallpaper.likeNum.plus(1)
                    wallpaper.likeStatus = true
                } else if (wallPaperActionEvent.isCancelCollect) {
                    // 取消收藏
                    wallpaper.collectNum = wallpaper.collectNum.minus(1)
                    wallpaper.collectStatus = false
                } else if (wallPaperActionEvent.isCancelLike) {
                    // 取消点赞
                    wallpaper.likeNum = wallpaper.likeNum.minus(1)
                    wallpaper.likeStatus = false
                }
                Tag.sharedTag(StringDecoder.decode("") + wallpaper)
                i = index
                // Only the first item with a matching id is updated.
                break
            }
        }
        adapter?.notifyItemChanged(i)
    }

    override fun onWallPaperListLoaded(
        paperList: ArrayList<WallPaperBean>,
        imgHost: String
    ) {
        if (page == 1) {// 第一页
            // A new search starts at the top instead of keeping the old scroll position.
            requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).scrollToPosition(0)
            // Reset before the first page so ad insertion starts over for the new list, and
            // setList replaces the earlier results.
            listHelper.reset()
            adapter?.setList(listHelper.insertAdData(paperList) { wallpaperBean: WallPaperBean, adType: ListDataHelper.ListAdType ->
                listHelper.handleAdItem(
                    wallpaperBean,
                    adType
                )
            })
            // Zero results show the search empty layout and tell listeners there is nothing for
            // this sourceType. Otherwise listeners are told results exist.
            if (paperList.size == 0) {
                val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_empty_for_search_wallpaper_list, null)
                adapter?.setEmptyView(view)
                EventBus.getDefault().post(SearchResultEvent(sourceType, false))
            } else {
                EventBus.getDefault().post(SearchResultEvent(sourceType, true))
            }

            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEventParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (paperList.size == 0) "" else ""),
                    StringDecoder.decode(if (sourceType == 0) "" else "")
                )
            )

        } else {
            // Later pages are appended after ads are inserted by the same helper, so its state
            // carries on from the earlier pages.
            adapter?.addData(listHelper.insertAdData(paperList) { wallpaperBean: WallPaperBean, adType: ListDataHelper.ListAdType ->
                listHelper.handleAdItem(
                    wallpaperBean,
                    adType
                )
            })
        }

        // 判断是否继续加载数据
        if (paperList.size >= pageSize) {
            // With pageSize 10, a page of 10 items resets the footer and moves page from 1 to 2. A
            // page of 7 goes to loadMoreEnd, which ends paging for this keyword.
            adapter?.loadMoreModule?.loadMoreComplete()
            page += 1
        } else {
            adapter?.loadMoreModule?.loadMoreEnd()
        }
    }

    fun searchKeyword(keyword: String) {
        // Going back to page 1 makes the next result replace the list rather than append to it.
        this.keyword = keyword
        page = 1
        loadData()
    }

    override fun setListener() {
        super.setListener()
        // Opens the detail screen with the adapter's whole list and the tapped position, so the
        // detail view can page through the same results. It then reports usage for the tapped
        // wallpaper's id.
        adapter?.setOnItemClickListener { baseQuickAdapter, _, i ->
            val wallPapers = baseQuickAdapter.data as ArrayList<WallPaperBean>
            DetailPresenter.startDetail(
                requireContext(),
                PreviewParams(wallPapers, i),
                pageTag = PageTag.SEARCH,
                sourceType = sourceType
            )
            WallPaperModuleHelper.reportWallpaperUsage(4, wallPapers[i].id)
        }
        // Requests the page already advanced by the last full result.
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadData() }
    }

    override fun loadData() {
        super.loadData()
        if (!TextUtils.isEmpty(keyword)) {
            presenter?.fetchWallPapers(
                keyword,
                page,
                pageSize,
                sourceType
            )
        }
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Two columns per row.
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).adapter = adapter
    }

    /**
     * Resets the load-more footer so it can be triggered again. If the first page failed, it shows
     * the empty layout and posts a no-result event. requireContext throws when the fragment is not
     * attached, and the catch absorbs that.
     */
    override fun onLoadFailed(type: Int) {
        try {
            adapter?.loadMoreModule?.loadMoreComplete()
            if (page == 1) {
                val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.layout_empty_for_search_wallpaper_list, null)
                adapter?.setEmptyView(view)
                EventBus.getDefault().post(SearchResultEvent(sourceType, false))
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
