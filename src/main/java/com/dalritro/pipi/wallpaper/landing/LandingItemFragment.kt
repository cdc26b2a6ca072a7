/*
 * Shows a paged list of LandingBean items in a two-column grid, with pull-to-refresh, load-more
 * paging and ads mixed in through ListDataHelper. Tapping an item opens LandingPreviewActivity.
 * loadData registers this fragment with HomePresenter. requestData asks for the current page, and
 * the presenter answers through onLandingBeansLoaded or onLoadFailed. The shared `page` counter
 * decides what happens to the result: refresh sets it back to 1, so the loaded list replaces the
 * old one, and it only moves forward after a successful non-empty load. Several lifecycle points
 * and user actions send tracking events.
 */
package com.dalritro.pipi.wallpaper.landing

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
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.landing.data.LandingBeanList
import com.dalritro.pipi.wallpaper.landing.preview.LandingPreviewActivity
import unnamed.EventTracker
import unnamed.LandingListener
import unnamed.LoadMoreListener
import unnamed.NewUserGiftPresenter
import unnamed.StringDecoder
import unnamed.VipNavigator

open class LandingItemFragment : BaseFragment, LandingListener {
    var presenter: HomePresenter = HomePresenter()
    private var adapter: LandingItemFragmenAdapter = LandingItemFragmenAdapter()
    /**
     * Next page to request; a response that arrives while this is 1 replaces the list, and any
     * later page is appended.
     */
    var page = 1
    /**
     * Reused on every item tap to carry the tapped position and the current list into the preview
     * screen.
     */
    private var beanList = LandingBeanList()
    private val listDataHelper = ListDataHelper()
    /**
     * Stays null when the no-argument constructor is used; it is passed to the preview and checked
     * before the default header is added.
     */
    private var category: CategoryBean? = null

    constructor(categoryBean: CategoryBean) : super() {
        category = categoryBean
    }

    /**
     * Android recreates fragments through a no-argument constructor, so this one is needed even
     * though it leaves category unset.
     */
    constructor() : super()

    override fun getLayoutId(): Int {
        return R.layout.fragment_landing_item_layout
    }

    /**
     * Sends a tracking event each time the fragment resumes, not only the first time.
     */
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

    /**
     * The fragment must be bound as the presenter's listener before any request, or results would
     * have nowhere to go; preLoadNumber 2 starts the next page load shortly before the user
     * reaches the bottom.
     */
    override fun loadData() {
        presenter.bindLandingListView(this)
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(requireContext(), getPageTag())
        adapter.loadMoreModule.preLoadNumber = 2
    }

    /**
     * Sends whatever `page` currently holds, so callers set `page` first (refresh sets it to 1)
     * and load-more relies on the earlier increment.
     */
    override fun requestData() {
        presenter.loadLandingByKeyword(StringDecoder.decode(""), page)
    }

    /**
     * Example: on page 1, ten items replace the list and `page` becomes 2; the next load-more
     * appends page 2; if page 3 comes back empty, loadMoreEnd stops paging and `page` stays 3.
     */
    override fun onLandingBeansLoaded(list: ArrayList<LandingBean>) {
        finishRefreshing()
        if (page == 1) {
            if (list.isEmpty()) {
                //显示空数据内容
                showEmptyView()
            }
            // Clears the helper's ad-insertion state so a refreshed first page is laid out from
            // scratch rather than continuing the previous list.
            listDataHelper.reset()
            adapter.setList(listDataHelper.insertAds(list) { bean, type ->
                listDataHelper.applyAdType(bean, type)
            })
        } else adapter.addData(listDataHelper.insertAds(list) { bean, type ->
            listDataHelper.applyAdType(bean, type)
        })

        // `page` only advances on a non-empty success, so after a failure the same page is
        // requested again.
        if (list.isEmpty()) adapter.loadMoreModule.loadMoreEnd()
        else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful response hides the no-network panel, including one that comes from a
        // retry.
        requireView().findViewById<View>(R.id.clNoNetRoot).visibility = View.GONE

    }

    /**
     * On the first page the no-network panel appears and tapping it retries; on later pages the
     * load-more state is completed, so scrolling can try that page again. requireView throws if
     * the view is already gone, which the catch absorbs.
     */
    override fun onLoadFailed(code: Int) {
        try {
            finishRefreshing()
            if (page == 1) requireView().findViewById<View>(R.id.clNoNetRoot).visibility =
                View.VISIBLE else {
                adapter.loadMoreModule.loadMoreComplete()
            }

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
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stops the pull-to-refresh animation after either a success or a failure; any exception, such
     * as a missing view, is swallowed.
     */
    private fun finishRefreshing() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem).finishRefresh()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * The adapter shows this view in place of rows while its data is empty.
     */
    private fun showEmptyView() {
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_empty_for_wallpaper_list, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
        adapter.setEmptyView(emptyView)
    }

    /**
     * Adds a header that opens the VIP screen, but only when a category was supplied and its
     * defaultShow flag is true.
     */
    private fun addDefaultHeader() {
        if (category != null && category?.defaultShow!!) {
            val defaultHead = LayoutInflater.from(context)
                .inflate(R.layout.fragment_landing_item_default_head, null)

            defaultHead.setOnClickListener {
                VipNavigator.navigateToVip(requireContext(),
                    EventHelper().apply { fromPage = StringDecoder.decode("") })
            }

            adapter.addHeaderView(defaultHead)
        }
    }

    private fun getPageTag(): String {
        return StringDecoder.decode("")
    }

    override fun initRecyclerView() {
        with(requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem)) {
            layoutManager = GridLayoutManager(requireContext(), 2)
            // The this@ label is needed because inside `with`, a plain `adapter` would refer to
            // the RecyclerView's own property.
            adapter = this@LandingItemFragment.adapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem)
            .setRefreshHeader(ClassicsHeader(requireContext()))

    }

    /**
     * Redraws every row, for example after shared state shown in the items has changed.
     */
    override fun onAdapterRefresh() {
        super.onAdapterRefresh()
        adapter.notifyDataSetChanged()
    }

    override fun bindListeners() {
        super.bindListeners()
        // Retries without touching `page`, so the request repeats the page that failed.
        requireView().findViewById<View>(R.id.clNoNetRoot).setOnClickListener {
            requestData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLandingItem)
            .setOnRefreshListener {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1
                requestData()
            }
    }

    override fun initAdapterListeners() {
        super.initAdapterListeners()
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestData()
        }
        adapter.setOnItemClickListener { baseAdapter, _, pos ->
            val listBeans = baseAdapter.data as ArrayList<LandingBean>
            // The whole adapter list and the tap position are passed along, so the preview can
            // page through every loaded item.
            beanList.setPosition(pos)
            beanList.setListData(listBeans)

            try {
                // The tracking parameters include the tapped item's id; a failure here is only
                // logged and does not block navigation.
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildParams(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        (listBeans[pos]).id
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // If the fragment is no longer attached to an activity, the tap is ignored.
            activity?.let { LandingPreviewActivity.start(it, beanList, category) }
        }

        NewUserGiftPresenter.bindRecyclerView(requireView().findViewById(R.id.recyclerViewLandingItem))
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Tracking only happens once scrolling has stopped and the list holds data.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.data
                            .isNotEmpty()
                    ) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.buildParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )

                        val layoutManager =
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewLandingItem).layoutManager as GridLayoutManager
                        // Example: with itemCount 21, totalCount is 20, so the end event fires
                        // only when position 20 is fully visible and paging has already ended.
                        val lastComplete = layoutManager.findLastCompletelyVisibleItemPosition()
                        val totalCount = layoutManager.itemCount - 1
                        if (lastComplete == totalCount && adapter.loadMoreModule
                                .loadMoreStatus == LoadMoreStatus.End
                        ) {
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
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
