/*
 * Shows a paged two-column grid of wallpapers for one list type, which the caller sets before the
 * fragment loads. The presenter is asked for page and pageSize, and its callbacks either replace
 * the adapter list on page one or append later pages. The page number advances only after a full
 * page arrives. Pull-to-refresh resets to page one, and the adapter's load-more module fetches the
 * next page. An EventBus subscription patches the like and collect state of shown wallpapers in
 * place.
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
import unnamed.MineHasSetView
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.WallPaperActionEvent
import unnamed.WallPaperPresenter

class HasSetWallpaperFragment : BaseFragment(), MineHasSetView {

    /**
     * Created in initData, so initData must run before initViews and initListeners, which read it;
     * otherwise the lateinit access throws.
     */
    lateinit var listAdapter: WallPaperListAdapter
    /**
     * Passed unchanged to the adapter, the presenter and the detail screen; set it via setListType
     * or withListType before initData so all three see the same value.
     */
    private var listType = 0
    private var wallPaperList = arrayListOf<WallPaperBean>()
    /**
     * Next page to request, starting at 1; it only advances after a full page arrives and is reset
     * to 1 by refresh.
     */
    private var page: Int = 1
    private var pageSize: Int = 10

    private val presenter: WallPaperPresenter by lazy { WallPaperPresenter(this) }

    fun setListType(listType: Int) {
        this.listType = listType
    }

    fun getListType(): Int {
        return listType
    }

    fun withListType(listType: Int): HasSetWallpaperFragment {
        this.listType = listType
        return this
    }

    override fun getLayoutId(): Int = R.layout.fragment_has_set_wallpaper

    override fun initListeners() {
        super.initListeners()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            resetPage()
        }
        // The detail screen receives the whole current adapter list plus the tapped position, not
        // just the tapped item.
        listAdapter.setOnItemClickListener { adapter, _, position ->
            val wallPaperList = adapter.data as ArrayList<WallPaperBean>

            DetailPresenter.openDetail(
                requireContext(),
                PreviewParams(wallPaperList, position),
                pageTag = PageTag.MINE,
                type = listType
            )

            WallPaperModuleHelper.reportWallpaperUsage(4, wallPaperList[position].id)
        }
        listAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    private fun resetPage() {
        page = 1
        loadData()
    }

    override fun initData() {
        super.initData()
        listAdapter = WallPaperListAdapter(requireActivity(), wallPaperList, false, listType)
        listAdapter.loadMoreModule.loadMoreView = LoadMoreListener(requireContext(), getEmptyHint())
        // Uses the page size as the load-more preload threshold, so the next request can start
        // before the last row is reached.
        listAdapter.loadMoreModule.preLoadNumber = pageSize
        // Registered here and unregistered in onDestroy; EventBus rejects a second registration of
        // the same subscriber, so this must run once per instance.
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
        super.loadData()
        presenter.loadWallPapers(page, pageSize, listType)
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(ClassicsHeader(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.rcvWallpaperListFrag).apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = listAdapter
        }
    }

    private fun getEmptyText(): String = StringDecoder.decode("")

    private fun getEmptyHint(): String = StringDecoder.decode("")

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Page one replaces the list, for example after a refresh, and shows an empty view when
     * nothing came back; later pages are appended.
     */
    override fun onSetWallPapersLoaded(wallPaperList: ArrayList<WallPaperBean>) {
        if (page == 1) {
            finishRefresh()
            listAdapter.setList(wallPaperList)
            if (wallPaperList.isEmpty() && context != null) {
                val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                val tvEmptyForWallpaperList = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
                tvEmptyForWallpaperList.text = getEmptyText()

                listAdapter.setEmptyView(emptyView)
            }
        } else {
            listAdapter.addData(wallPaperList)
        }

        // With pageSize 10, a page of 10 items marks load-more complete and moves page from 1 to
        // 2, while a page of 4 ends load-more and leaves page unchanged.
        if (wallPaperList.size >= pageSize) {
            listAdapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            listAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * requireView throws once the fragment has no view, so a late presenter callback is swallowed
     * here instead of crashing.
     */
    fun finishRefresh() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * Load-more is marked complete rather than ended, so page stays where it was and the next
     * scroll retries the same page.
     */
    override fun onLoadFailed(exception: Int) {
        //只有第一次才显示空，之后的请求是上拉加载，不用显示空数据
        try {
            finishRefresh()
            listAdapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
        // The context check keeps requireContext from throwing when the fragment is detached.
        if (page == 1 && context != null) {
            val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            val tvEmptyForWallpaperList = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
            tvEmptyForWallpaperList.text = getEmptyText()
            listAdapter.setEmptyView(emptyView)
        }
    }

    fun getWallPaperList(): ArrayList<WallPaperBean> {
        return wallPaperList
    }

    fun setWallPaperList(wallPaperList: ArrayList<WallPaperBean>) {
        this.wallPaperList = wallPaperList
    }

    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread; the else-if chain applies only the first flag that is set, and
     * break stops after the first wallpaper whose id matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(action: WallPaperActionEvent) {
        // Counts and statuses are changed in place on the adapter's own bean objects.
        for (wallPaper in listAdapter.data as ArrayList<WallPaperBean>) {
            if (wallPaper.id == action.wallPaperId) {
                if (action.isCollect) {
                    wallPaper.collectNum++
                    wallPaper.collectStatus = true
                } else if (action.isLike) {
                    wallPaper.likeNum++
                    wallPaper.likeStatus = true
                } else if (action.isCancelCollect) {
                    wallPaper.collectNum--
                    wallPaper.collectStatus = false
                } else if (action.isCancelLike) {
                    wallPaper.likeNum--
                    wallPaper.likeStatus = false
                }
                Tag.sharedTag(StringDecoder.decode("") + wallPaper)
                break
            }
        }
    }

}
