/*
 * Shows a two-column grid of touch wallpapers fetched page by page through HomePresenter, 20 items
 * per request. loadData asks for the current page; matching results go to onDataLoaded, and
 * failures go to showLoadError. The shared page counter decides whether results replace or extend
 * the list. It advances only after a page returns items, and pull-to-refresh resets it to 1.
 * Load-more, the no-network panel and refresh all go back through loadData, and tapping an item
 * opens the detail screen for its bean.
 */
package com.dalritro.pipi.wallpaper.touch_wallpaper

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.home.HomePresenter
import kotlinx.android.synthetic.main.fragment_touch_wallpaper_list.*
import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.NewUserGiftPresenter
import unnamed.StringDecoder
import unnamed.UnitObject

/**
 * 触屏壁纸
 */
class TouchWallpaperListFragment : BaseFragment() {
    private var presenter: HomePresenter = HomePresenter()
    /**
     * 1-based index of the next page to request; it stays put after a failed or empty response, so
     * a retry asks for the same page again.
     */
    private var page = 1
    private var adapter = TouchWallpaperListAdapter()
    override fun getLayoutId(): Int = R.layout.fragment_touch_wallpaper_list

    override fun onFirstShow() {
    }

    override fun setupLoadMore() {
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(requireContext(), sourceTag())
        // Starts the next load when two items remain before the end of the list, rather than
        // waiting for the very last item.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    private fun hideRefreshing() {
        refreshView?.finishRefresh()
    }

    private fun sourceTag(): String {
        return StringDecoder.decode("")
    }

    //加载失败了。。。。。
    fun showLoadError() {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        hideRefreshing()
        // On page 1 the list has nothing to show, so the no-network panel covers the failure; on
        // later pages the list stays and only the load-more footer is reset, so scrolling can try
        // again.
        if (page == 1) {
            clNoNetRoot?.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun loadData() {
        // Asks for 20 items of the current page; the first lambda handles failure and the trailing
        // lambda receives the results.
        presenter.searchWithCallback(
            page,
            20,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            { showLoadError(); UnitObject }
        ) { list ->
            val list1 = arrayListOf<TouchWallpaperBean>()
            // Results arrive untyped, so only TouchWallpaperBean entries are kept and any other
            // element is dropped.
            list.forEach {
                if (it is TouchWallpaperBean) {
                    list1.add(it)
                }
            }
            onDataLoaded(list1)
            UnitObject
        }
    }

    override fun initViews() {
        rcvList.layoutManager = GridLayoutManager(requireContext(), 2)
        rcvList.adapter = adapter
        refreshView.setRefreshHeader(ClassicsHeader(requireContext()))
    }

    fun onDataLoaded(list: ArrayList<TouchWallpaperBean>) {
        hideRefreshing()
        // Page 1 replaces the whole list, which covers the first load and refresh; later pages are
        // appended, e.g. page 3 adds its 20 items after the 40 already shown.
        if (page == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        // An empty page marks the end so load-more stops firing, and page is not advanced past it.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Hides the no-network panel after every successful response, including one triggered from
        // that panel.
        clNoNetRoot.visibility = View.GONE
    }

    override fun bindListeners() {
        super.bindListeners()
        NewUserGiftPresenter.bindRecyclerView(rcvList)
        rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reports only once scrolling settles, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.buildParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        // The scroll callback can run after the view is gone, so the synthetic
                        // view reference is checked before it is used.
                        if (rcvList == null) return
                        val layoutManager = rcvList.layoutManager as GridLayoutManager
                        val lastCompletelyVisibleItemPosition =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        val itemCount = layoutManager.itemCount
                        // scrolled to the last item while there is nothing more to load
                        if (lastCompletelyVisibleItemPosition == (itemCount - 1) && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            // Example: with 40 items this fires when position 39 is fully visible
                            // and load-more has already reached its end state.
                            EventTracker.track(
                                StringDecoder.decode(""),
                                EventTracker.buildParams(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode("")
                                )
                            )
                        }
                    }
                }
            })
        // Retries with the unchanged page value, which after a first-load failure is still 1.
        clNoNetRoot.setOnClickListener {
            loadData()
        }
        refreshView.setOnRefreshListener {
            // Resetting to 1 makes onDataLoaded replace the list instead of appending to it.
            page = 1
            loadData()
        }
    }

    override fun bindAdapterEvents() {
        super.bindAdapterEvents()
        adapter.setOnItemClickListener { adapter1, view, position ->
            val bean = adapter1.data[position] as TouchWallpaperBean
            // bean.id is converted with toInt() for tracking; if that throws, the catch still lets
            // navigation to the detail screen go ahead.
            try {
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        bean.id.toInt()
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            TouchWallpaperDetailAct.start(requireContext(), bean, pageTag = PageTag.TOUCH_WALLPAPER_TAB)
        }
        // Load-more reuses loadData, which reads the page value already advanced by the last
        // successful load.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
