/*
 * Shows one category's wallpapers as a two-column paged grid and opens a preview when an item is
 * tapped. loadData asks HomePresenter for the page in pageIndex. Results return through
 * onLandingBeansLoaded or onLoadFailed, which replace or append the list, advance pageIndex, and
 * drive the adapter's load-more state and the no-network view. Pull-to-refresh resets to page 1,
 * the no-network view retries the current page, load-more requests the next one, and taps and
 * scroll stops report analytics events.
 */
package com.dalritro.pipi.wallpaper.landing

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity

import unnamed.EventTracker
import unnamed.LandingListener
import unnamed.LoadMoreFooterView
import unnamed.NewUserGiftPresenter
import unnamed.StringDecoder

class NatureLandingItemFragment() : BaseFragment(), LandingListener {
    private val viewCache = mutableMapOf<Int, View>()
    private var presenter = HomePresenter()
    private var adapter = LandingItemFragmenAdapter()
    /**
     * Next page to request, starting at 1; a result for page 1 replaces the list instead of
     * extending it.
     */
    private var pageIndex = 1
    /**
     * Reused on each item tap to carry the tapped position and the full list to the preview
     * screen.
     */
    private var listData = LandingBeanList()


    private var category: CategoryBean? = null
    private fun getCategoryCode(): String = StringDecoder.decode("")

    /**
     * Sets the category whose code loadData sends; with the no-argument constructor category stays
     * null and loadData throws at the !! operator.
     */
    constructor(categoryBean: CategoryBean) : this() {
        this.category = categoryBean
    }


    override fun onResume() {
        super.onResume()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }


    override fun initData() {
        // Registers this fragment as the listener that receives loaded pages and failures.
        presenter.bindLandingListView(this)
        adapter.loadMoreModule.loadMoreView = LoadMoreFooterView(requireContext(), getCategoryCode())
        // Load-more is triggered while 2 items are still left before the end, so the next page
        // starts loading before the user reaches the bottom.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_landing_item_layout
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    override fun onLandingBeansLoaded(list: ArrayList<LandingBean>) {
        finishRefresh5()
        // Example: a first page of 20 items replaces the list and pageIndex becomes 2; a later
        // page of 20 is appended and pageIndex becomes 3; an empty page ends load-more and leaves
        // pageIndex unchanged.
        if (pageIndex == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            pageIndex += 1
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful load hides the no-network view, including one started by its own retry
        // click.
        findCachedView(R.id.clNoNetRoot)!!.visibility = View.GONE
    }

    override fun loadData() {
        presenter.loadLandingByKeyword(category?.code!!, pageIndex)
    }

    fun getPageIndex(): Int {
        return pageIndex
    }

    override fun initViews() {
        (findCachedView(R.id.recyclerViewLandingItem) as RecyclerView).layoutManager =
            GridLayoutManager(requireContext(), 2)
        (findCachedView(R.id.recyclerViewLandingItem) as RecyclerView).adapter = adapter
        (findCachedView(R.id.refreshLandingItem) as SmartRefreshLayout).setRefreshHeader(
            ClassicsHeader(
                requireContext()
            )
        )
    }

    //加载失败回调
    override fun onLoadFailed(i: Int) {
        finishRefresh5()
        // A failed first page shows the no-network view; a failed later page only returns the
        // footer to its idle state, and because pageIndex was not advanced, the next load-more
        // asks for the same page again.
        if (pageIndex == 1) {
            findCachedView(R.id.clNoNetRoot)!!.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        // Retrying keeps pageIndex, which is still 1 when the first page failed.
        findCachedView(R.id.clNoNetRoot)!!.setOnClickListener {
            loadData()
        }
        (findCachedView(R.id.refreshLandingItem) as SmartRefreshLayout).setOnRefreshListener {
            // Reset before loading so the result takes the replace branch of onLandingBeansLoaded.
            pageIndex = 1
            loadData()
        }
    }


    override fun bindAdapter() {
        super.bindAdapter()
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val landingList =
                adapter.data as java.util.ArrayList<LandingBean>
            // Position is the index of the tapped item within the adapter data handed over with
            // it.
            listData.setPosition(position)
            listData.setListData(landingList)
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            activity?.let {
                LandingPreviewActivity.start(
                    it,
                    listData,
                    category
                )
            }
        }
        NewUserGiftPresenter.bindRecyclerView(findCachedView(R.id.recyclerViewLandingItem) as RecyclerView)
        (findCachedView(R.id.recyclerViewLandingItem) as RecyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is RecyclerView's idle state, so the checks below run once scrolling stops,
                // and only when the grid holds items.
                if (newState == 0) {
                    if (adapter.data.isNotEmpty()) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.buildParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        // The grid counts as at the bottom when the last completely visible
                        // position is the last item, for example position 19 of 20 items.
                        val layoutManager =
                            (findCachedView(R.id.recyclerViewLandingItem) as RecyclerView).layoutManager as GridLayoutManager
                        //当前最后一个完全可见的item的position
                        val lastItemPosition =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        //数据集的条目数
                        val itemCount = layoutManager.getItemCount()
                        //判断RecyclerView是否滑到底部
                        if (lastItemPosition == itemCount - 1) {
                            //判断上拉加载更多是否结束
                            if (adapter.loadMoreModule
                                    .loadMoreStatus == LoadMoreStatus.End
                            ) {
                                // This second event is recorded only when the bottom is reached
                                // after load-more has ended, which here follows an empty page.
                                EventTracker.track(
                                    StringDecoder.decode(""),
                                    EventTracker.buildParams(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode("")
                                    )
                                )
                            }
                        }
                    }
                }
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns a cached view or searches the root view, which is null when no view exists; only
     * found views are cached, so a miss is retried.
     */
    override fun findCachedView(i: Int): View? {
        var view = viewCache[i]
        if (view == null) {
            view = this@NatureLandingItemFragment.getView()?.findViewById(i)
            if (view != null) {
                viewCache[i] = view
            }
        }
        return view
    }

    private fun finishRefresh5() {
        // Any exception, such as the cast failing when no refresh layout is found, is ignored so
        // the calling callback goes on updating the list.
        try {
            (findCachedView(R.id.refreshLandingItem) as SmartRefreshLayout).finishRefresh()
        } catch (e: Exception) {

        }

    }
}
