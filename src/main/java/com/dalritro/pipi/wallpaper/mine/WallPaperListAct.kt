/*
 * Shows a paged two-column grid of wallpapers for a list type read from the launching intent. It
 * loads pages through WallPaperPresenter and receives the results through the WallPaperListView2
 * callbacks onDataLoaded and onLoadFailed. initData creates the adapter that initView and
 * initListener use, so it has to run before them. The shared page counter goes back to 1 on
 * pull-to-refresh and moves forward only after a full page arrives. EventBus action events update
 * the like and collect state of loaded items in place.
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
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.LoadMoreListener
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent
import unnamed.WallPaperListView2
import unnamed.WallPaperPresenter

class WallPaperListAct : BaseActivity(), WallPaperListView2 {

    /**
     * Backing list given to the adapter when the adapter is built; the adapter's data is read
     * through adapter.data afterwards.
     */
    var wallPapers = ArrayList<WallPaperBean>()
    lateinit var adapter: WallPaperListAdapter
    lateinit var loader: WallPaperPresenter
    /**
     * One-based number of the page that the next loadData call requests.
     */
    var page = 1
    /**
     * Set again in initData from the type. It also serves as the preload distance and as the size
     * a page must reach before more pages are requested.
     */
    var pageSize = 10
    var type = ""
    var pageTitle = ""

    override fun getLayoutId() = R.layout.layout_act_wall_paper_list



    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTitle).text = pageTitle
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(this))
        findViewById<RecyclerView>(R.id.listWallPaperListAct).apply {
            layoutManager = GridLayoutManager(this@WallPaperListAct, 2)
            adapter = this@WallPaperListAct.adapter
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener { resetAndLoad() }
        // Passes the whole current adapter list and the tapped position to the detail page, then
        // reports usage with code 4 and the tapped item's id.
        adapter.setOnItemClickListener { clickedAdapter, _, position ->
            val wallPapers = clickedAdapter.data as ArrayList<WallPaperBean>
            val model = PreviewParams(wallPapers, position)
            DetailPresenter.toDetailPage(this, model, pageTag = PageTag.MINE)
            WallPaperModuleHelper.reportWallpaperUsage(4, wallPapers[position].id)
        }
        // Requests the page currently stored in page, which only onDataLoaded advances.
        adapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty type instead of null, so the later comparisons need no
        // null checks.
        type = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        pageSize = if (type == StringDecoder.decode("")) 50 else 10
        pageTitle = when (type) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        adapter = WallPaperListAdapter(this, wallPapers, false)
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(this, getLoadMoreText(type))
        // Load-more is triggered while pageSize items are still ahead, so the next page is
        // requested before the user reaches the end.
        adapter.loadMoreModule.preLoadNumber = pageSize
        loader = WallPaperPresenter(this)
        // Needed for onMessageEvent to receive events; it is balanced by the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
        super.loadData()
        // The result arrives later in onDataLoaded or onLoadFailed, which decide whether page
        // advances.
        loader.loadWallPapersBySort(page, type, pageSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        // Matches by id and stops at the first match. The flags are checked in a fixed order, so
        // an event with several flags set applies only the first one.
        for (wallPaper in adapter.data as ArrayList<WallPaperBean>) {
            if (wallPaper.id == event.wallPaperId) {
                if (event.isCollect) {
                    wallPaper.collectNum++
                    wallPaper.collectStatus = true
                } else if (event.isLike) {
                    wallPaper.likeNum++
                    wallPaper.likeStatus = true
                } else if (event.isCancelCollect) {
                    wallPaper.collectNum--
                    wallPaper.collectStatus = false
                } else if (event.isCancelLike) {
                    wallPaper.likeNum--
                    wallPaper.likeStatus = false
                }
                Tag.sharedTag(StringDecoder.decode("") + wallPaper)

                break
            }
        }
    }

    override fun onDataLoaded(list: ArrayList<WallPaperBean>) {
        // Page 1 comes from the first load or a refresh, so it replaces the list and closes the
        // refresh header. The empty view is installed only when that first page is empty. Later
        // pages are appended.
        if (page == 1) {
            finishRefresh7()
            adapter.setList(list)
            if (list.size == 0) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyDes()
                adapter.setEmptyView(view)
            }
        } else {
            adapter.addData(list)
        }
        // With pageSize 10, a page of 10 items marks load-more complete and moves page from 2 to
        // 3. A page of 7 ends loading and leaves page unchanged. For the excluded type, loading
        // ends after any page.
        if (list.size >= pageSize && type != StringDecoder.decode("")) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Only the counter is reset; the old items stay visible until page 1 arrives and replaces
     * them.
     */
    private fun resetAndLoad() {
        page = 1
        loadData()
    }

    /**
     * page is not advanced on failure, so the next load-more retries the same page. The empty view
     * is shown only when page 1 fails.
     */
    override fun onLoadFailed(errorCode: Int) {
        try {
            finishRefresh7()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
        if (page == 1) {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            view.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = getEmptyDes()
            adapter.setEmptyView(view)
        }
    }

    /**
     * Called from onDataLoaded for page 1 and from onLoadFailed for every page.
     */
    fun finishRefresh7() {
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

    // Text shown by the load-more footer, chosen by list type
    private fun getLoadMoreText(type: String): String {
        return if (type == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
    }

    /**
     * Empty-state text for the list type; any type not listed gets a single space.
     */
    private fun getEmptyDes(): String {
        when (type) {
            StringDecoder.decode("") -> {
                return StringDecoder.decode("")
            }
            StringDecoder.decode("") -> {
                return StringDecoder.decode("")
            }
            StringDecoder.decode("") -> {
                return StringDecoder.decode("")
            }
            StringDecoder.decode("") -> {
                return StringDecoder.decode("")
            }
            else -> {
                return " "
            }
        }
    }

}
