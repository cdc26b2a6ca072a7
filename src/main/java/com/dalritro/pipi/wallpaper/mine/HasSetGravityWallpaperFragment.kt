/*
 * Shows a two-column grid of gravity wallpapers fetched page by page through WallPaperPresenter,
 * with pull-to-refresh and load-more. loadData requests the current pageIndex; onGravityListLoaded
 * either replaces the list (page 1) or appends to it, and advances pageIndex only when a full page
 * came back. onLoadFailed ends the spinners and shows an empty view on page 1. A main-thread
 * EventBus subscriber updates like and collect counters on a shown item, so the fragment stays
 * registered from initData until onDestroy.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.adapter.GravityWallpaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.LoadMoreListener
import unnamed.Item3DMineView
import unnamed.WallPaperPresenter
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent

//已设置重力壁纸Fragment
class HasSetGravityWallpaperFragment : BaseFragment(), Item3DMineView {
    /**
     * Built lazily on first loadData, with this fragment as the callback view.
     */
    private val minePresenter by lazy { WallPaperPresenter(this) }
    //重力壁纸列表数据
    lateinit var adapter: GravityWallpaperListAdapter
    var wallPaperList = ArrayList<WallPaperBean>()
    //加载的页码
    var pageIndex = 1
    //每页加载的数量
    private var pageSize = 10

    override fun getLayoutId(): Int = R.layout.fragment_has_set_wallpaper

    override fun initData() {
        super.initData()
        adapter = GravityWallpaperListAdapter()
        // The load-more footer gets the request tag from getRequestTag.
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(requireContext(), getRequestTag())
        // Uses the page size as the threshold, so the next page is requested while the user is
        // still within one page of the list's end.
        adapter.loadMoreModule.preLoadNumber = pageSize
        EventBus.getDefault().register(this)
    }

    /**
     * Caches views looked up by id from the current root view. onDestroyView clears it so views
     * from a destroyed hierarchy are not reused.
     */
    var viewCache = mutableMapOf<Int, View>()

    override fun clearViewCache() { viewCache.clear() }

    override fun findViewCached(id: Int): View? {
        var v = viewCache[id]
        if (v == null) {
            // Only non-null results are cached. Before the view exists, this returns null and the
            // casting callers throw.
            view?.let { v = it.findViewById(id); if (v != null) viewCache[id] = v!! }
        }
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun initView() {
        super.initView()
        (findViewCached(R.id.srlWallPaperList) as SmartRefreshLayout).setRefreshHeader(ClassicsHeader(requireContext()))
        (findViewCached(R.id.rcvWallpaperListFrag) as RecyclerView).layoutManager = GridLayoutManager(requireContext(), 2)
        (findViewCached(R.id.rcvWallpaperListFrag) as RecyclerView).adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        minePresenter.loadGravities(pageIndex, pageSize)
    }

    fun finishRefresh() {
        // Load results can arrive after the view is gone. The null cast then throws, and the catch
        // ignores it.
        try {
            (findViewCached(R.id.srlWallPaperList) as SmartRefreshLayout).finishRefresh()
        } catch (e: Exception) { }
    }

    override fun initEvent() {
        super.initEvent()
        (findViewCached(R.id.srlWallPaperList) as SmartRefreshLayout).setOnRefreshListener {
            // Resetting to 1 makes onGravityListLoaded replace the list instead of appending.
            pageIndex = 1
            loadData()
        }
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            GravityPreviewActivity.launch(requireContext(), GravityBeanList().apply {
                this.position = position
                // The preview gets the tapped position together with every item loaded so far.
                listData = baseAdapter.data as ArrayList<GravityBean>
            })
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun onGravityListLoaded(list: ArrayList<GravityBean>) {
        if (pageIndex == 1) {
            finishRefresh()
            adapter.setList(list)
            // The empty view is only inflated when the first page is empty and the fragment is
            // still attached.
            if (list.size == 0 && context != null) {
                val inflate = LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
                adapter.setEmptyView(inflate)
            }
        } else adapter.addData(list)
        // With pageSize 10, a result of 10 items marks loading complete and moves pageIndex from 1
        // to 2. A result of 7 ends load-more and leaves pageIndex unchanged.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            ++pageIndex
        } else adapter.loadMoreModule.loadMoreEnd()
    }

    override fun onLoadFailed(code: Int) {
        try {
            finishRefresh()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) { }
        // Failures on later pages keep the existing items; only a first-page failure sets the
        // empty view.
        if (pageIndex == 1 && context != null) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            inflate.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyText()
            adapter.setEmptyView(inflate)
        }
    }

    private fun getRequestTag(): String = StringDecoder.decode("")

    private fun getEmptyText(): String = StringDecoder.decode("")

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        for (item in adapter.data) {
            val wallpaperBean = item as WallPaperBean
            // Updates only the first item whose id matches; the break below stops the search.
            if (wallpaperBean.id != event.wallPaperId) continue
            // The flags are checked in order and only the first true one applies. If both
            // isCollect and isLike are set, only the collect count changes.
            when {
                event.isCollect -> {
                    wallpaperBean.collectNum++
                    wallpaperBean.collectStatus = true
                }
                event.isLike -> {
                    wallpaperBean.likeNum++
                    wallpaperBean.likeStatus = true
                }
                event.isCancelCollect -> {
                    wallpaperBean.collectNum--
                    wallpaperBean.collectStatus = false
                }
                event.isCancelLike -> {
                    wallpaperBean.likeNum--
                    wallpaperBean.likeStatus = false
                }
            }
            // Logs a decoded prefix followed by the updated bean's string form.
            Tag.sharedTag("${StringDecoder.decode("")}$wallpaperBean")
            break
        }
    }
}
