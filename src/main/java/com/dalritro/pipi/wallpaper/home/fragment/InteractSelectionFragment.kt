/*
 * Shows a two-column grid of items loaded page by page through HomePresenter, with
 * pull-to-refresh, load-more paging and a no-network overlay. loadData asks for the current page
 * at 20 items per page. A success goes to onExecListData and a failure goes to onLoadFailed, and
 * both stop the refresh animation. The shared page counter is reset to 1 by refresh and moves
 * forward only after a non-empty result. The lateinit adapter has to be set by initAdapter before
 * any other member touches it, and scrolling to rest sends tracking events.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.bean.BaseBean
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.adapter.InteractSelectionListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.NewUserGiftPresenter
import unnamed.StringDecoder
import unnamed.UnitObject

class InteractSelectionFragment() : BaseFragment() {
    var presenter: HomePresenter = HomePresenter()
    /**
     * Number of the next page to request. A value of 1 means the first page, which replaces the
     * list instead of adding to it.
     */
    var page = 1;
    private lateinit var adapter: InteractSelectionListAdapter

    private val dataHelper: ListDataHelper = ListDataHelper()

    private val mSourceTag: String
        get() = StringDecoder.emptyString("")

    private var category: CategoryBean? = null

    /**
     * With the no-argument constructor, category stays null.
     */
    constructor(categoryBean: CategoryBean) : this() {
        category = categoryBean
    }

    /**
     * Both the pull-to-refresh gesture and a tap on the no-network overlay come here, so the whole
     * list is reloaded from page 1.
     */
    private fun refresh() {
        page = 1
        loadData()
    }

    private fun showEmptyView() {
        val emptyView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_empty_for_wallpaper_list, null)
        val tvEmptyForWallpaperList = emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList)
        tvEmptyForWallpaperList.text = StringDecoder.emptyString("")
        adapter.setEmptyView(emptyView)

    }

    /**
     * requireView throws once the fragment has no view, for example when a late network callback
     * arrives. The exception is swallowed so that callback does nothing.
     */
    private fun finishRefresh() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The no-network overlay is shown only when the first page fails. A failed later page just
     * completes the load-more state, so the existing items stay and paging can be tried again. The
     * tracking event is sent even if the view work threw.
     */
    fun onLoadFailed() {
        try {
            finishRefresh()
            if (page == 1) {
                requireView().findViewById<View>(R.id.clNoNetRoot).visibility = View.VISIBLE
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        EventTracker.track(
            StringDecoder.emptyString(""),
            EventTracker.buildParams(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString("")
            ),
        )

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_interact_selection
    }

    override fun initAdapter() {
        adapter = InteractSelectionListAdapter(requireActivity())
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(requireContext(), mSourceTag)
        // Load-more fires once the user scrolls within 20 items of the end, which matches the page
        // size of 20 used in loadData.
        adapter.loadMoreModule.preLoadNumber = 20
    }

    override fun refreshAdapter() {
        super.refreshAdapter()
        adapter.notifyDataSetChanged()
    }

    override fun loadData() {
        // The first lambda is the failure path and the second is the success path. Each one
        // returns UnitObject as the callback result.
        presenter.searchWithCallback(
            page,
            20, StringDecoder.emptyString(""), StringDecoder.emptyString(""),
            {
                onLoadFailed()
                UnitObject
            },
            {
                onExecListData(it)
                UnitObject
            })
    }

    /**
     * Page 1 replaces the adapter's list and page 2 or later appends to it. In both cases each
     * bean's coverAdType is set by dataHelper.applyAdTypes before the result reaches the adapter.
     */
    fun onExecListData(list: ArrayList<BaseBean>) {
        finishRefresh()
        if (page == 1) {
            if (list.size == 0) {
                showEmptyView()
            }
            // The helper is reset only for the first page, so later pages keep using the same
            // helper state.
            dataHelper.reset()
            dataHelper.applyAdTypes(list) { bean, adType ->
                bean.coverAdType = adType
                UnitObject
            }.also {
                adapter.setList(it)
            }
        } else {
            dataHelper.applyAdTypes(list) { bean, adType ->
                bean.coverAdType = adType
                UnitObject
            }.also {
                adapter.addData(it)
            }
        }
        // An empty page ends paging without moving page forward. For example, page 1 returning 20
        // items makes page 2, and if page 2 then returns 0 items, loadMoreEnd is called and page
        // stays 2.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any earlier failure overlay is hidden after a successful response, whether or not it had
        // items.
        requireView().findViewById<View>(R.id.clNoNetRoot).visibility = View.GONE
    }

    override fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager =
            GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun bindViewListeners() {
        super.bindViewListeners()
        requireView().findViewById<View>(R.id.clNoNetRoot).setOnClickListener {
            refresh()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshListener {
            refresh()
        }
        NewUserGiftPresenter.bindRecyclerView(requireView().findViewById(R.id.rcvList))
        requireView().findViewById<RecyclerView>(R.id.rcvList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Events are sent only when scrolling stops, and nothing is sent while the
                    // list is empty.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (adapter.data.isEmpty()) {
                            return
                        }
                        EventTracker.track(
                            StringDecoder.emptyString(""),
                            EventTracker.buildParams(
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString("")
                            )
                        )
                        val gridLayoutManager =
                            requireView().findViewById<RecyclerView>(R.id.rcvList).layoutManager as GridLayoutManager
                        val lastVisibleItemPosition =
                            gridLayoutManager.findLastCompletelyVisibleItemPosition()
                        // This is the index of the final item. For example, with 40 items the last
                        // completely visible position must be 39.
                        val itemCount = gridLayoutManager.itemCount - 1
                        if (lastVisibleItemPosition == itemCount) {
                            // The bottom event fires only after paging has ended, so reaching the
                            // end while more pages may still load sends nothing.
                            if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                                //触底埋点
                                EventTracker.track(
                                    StringDecoder.emptyString(""),
                                    EventTracker.buildParams(
                                        StringDecoder.emptyString(""),
                                        StringDecoder.emptyString(""),
                                        StringDecoder.emptyString(""),
                                        StringDecoder.emptyString(""),
                                        StringDecoder.emptyString("")
                                    )
                                )
                            }
                        }
                    }
                }
            })
    }


    override fun bindAdapterListeners() {
        super.bindAdapterListeners()

        // This uses the current page value, which onExecListData already moved forward after the
        // previous non-empty result.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.handleItemClick(position)
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
}
