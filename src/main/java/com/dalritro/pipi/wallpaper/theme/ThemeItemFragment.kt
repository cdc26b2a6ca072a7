/*
 * Shows one theme tab's themes in a two-column grid with pull-to-refresh and load-more paging. A
 * refresh resets page to 1 and calls loadData, which asks the lazily attached presenter for the
 * current page of the tab's code. setThemeList, the ThemeListView callback this fragment
 * implements, then replaces or appends the adapter's items and moves page forward. The page
 * counter is shared state: only a refresh or setPage lowers it, and only a full page raises it.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.theme.bean.ThemeTabBean
import com.dalritro.pipi.wallpaper.theme.guide.ThemeListHintDialog

import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.RecyclerViewHelper
import unnamed.StringDecoder
import unnamed.ThemeHintHelper
import unnamed.ThemeListView
import unnamed.WidgetTracker

/**
 * 主题分类下的列表页面
 */
class ThemeItemFragment : BaseFragment(), ThemeListView {

    /**
     * Next page to request; starts at 1 and is set back to 1 by reloadFirstPage.
     */
    private var page = 1
    /**
     * Threshold used in setThemeList: a raw result at least this long counts as a full page, so
     * more may follow.
     */
    private var pageSize = 10
    private val listDataHelper = ListDataHelper()
    private var adapter: ThemeListAdapter = ThemeListAdapter()


    private var themeTab: ThemeTabBean? = null

    /**
     * Created on first use and attached to this fragment as its view.
     */
    private val presenter: WidgetTracker by lazy {
        WidgetTracker().attachView(this)
    }

    // 下拉刷新时从第一页重新加载
    private fun reloadFirstPage() {
        page = 1
        loadData()
    }

    fun setPage(page: Int) {
        this.page = page
    }


    fun setThemeTab(tab: ThemeTabBean?) {
        this.themeTab = tab
    }

    /**
     * 显示指引提示弹窗
     */
    fun showHintDialog() {
        // Needs at least one loaded item because the dialog is built from the first one; the
        // dialog is not cancelable.
        if (adapter.data.size > 0 && ThemeHintHelper.canShowHint()) {
            DialogHelper.Builder(requireActivity()).setCancelable(false)
                .setView(ThemeListHintDialog(requireContext(), adapter.data[0]))
                .show()
        }
    }

    override fun onPageResume() {
        super.onPageResume()
        // Redraws all bound items each time the page becomes visible again.
        adapter?.notifyDataSetChanged()
    }

    /**
     * 设置列表数据
     */
    override fun setThemeList(list: ArrayList<ThemeBean>) {
        // Page 1 means a fresh load or refresh, so the refresh spinner is stopped and the helper's
        // state is cleared before the list is rebuilt.
        if (page == 1) {
            finishRefresh()
            listDataHelper.reset()
            // buildList receives the raw list plus getAdBean, so the adapter holds what buildList
            // returns rather than the raw input.
            var themeList = listDataHelper.buildList(list, getListDataHelper()::getAdBean)
            adapter.setList(themeList)
            // The empty view is only installed when there is a context to inflate it with.
            if (themeList.size == 0 && context != null) {
                var view = LayoutInflater.from(context)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                adapter.setEmptyView(view)
            }
        } else {
            adapter.addData(listDataHelper.buildList(list, getListDataHelper()::getAdBean))
        }
        // Checks the raw result, not the built list; with pageSize 10, a result of 10 completes
        // loading and moves page from 2 to 3, while a result of 7 ends loading and leaves page
        // unchanged.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    fun getPage(): Int {
        return page
    }

    fun getThemeTab(): ThemeTabBean? {
        return themeTab
    }

    fun finishRefresh() {
        // requireView throws when no view exists; any exception here is swallowed and the call
        // does nothing.
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlTheme).finishRefresh()
        } catch (e: Exception) {
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onPageChanged(page: Int) {
    }

    override fun loadData() {
        super.loadData()
        // No request is made when the tab or its code is null; the page sent is the one
        // setThemeList last moved to.
        getThemeTab()?.code?.let {
            presenter.track(getPage(), 20, it)
        }
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun getPageSize(): Int {
        return this.pageSize
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_theme_item
    }

    override fun initView() {
        super.initView()
        // Needs the view to exist already; sets the grid to two columns and attaches the same
        // adapter that setThemeList fills.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlTheme)
            .setRefreshHeader(ClassicsHeader(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.rcvThemeList)
            .layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvThemeList).adapter = adapter
    }

    fun getListDataHelper(): ListDataHelper {
        return listDataHelper
    }

    override fun initViewEvent() {
        super.initViewEvent()
        requireView().findViewById<SmartRefreshLayout>(R.id.srlTheme).setOnRefreshListener {
            reloadFirstPage()
        }
        RecyclerViewHelper.bindRecyclerView(requireView().findViewById<RecyclerView>(R.id.rcvThemeList))
        requireView().findViewById<RecyclerView>(R.id.rcvThemeList).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // An event is recorded each time scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.newEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                }
            }
        })
    }

    override fun initListener() {
        super.initListener()

        // The click is tracked with the theme id before any navigation.
        adapter.setOnItemClickListener { _, _, position ->
            var themeBean = adapter.data[position]
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.newEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    themeBean.id.toString()
                )
            )
            // Only type 0 items open the detail screen; items of other types are tracked but not
            // opened.
            if (themeBean.itemType == 0) {
                var intent = Intent(requireContext(), ThemeDetailAct::class.java)
                intent.putExtra(ThemeDetailAct.getSourceExtraKey(), themeBean.id.toString())
                startActivity(intent)
            }
        }
        // Load-more requests the current page without changing it, since setThemeList has already
        // moved page forward after a full page.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

}
