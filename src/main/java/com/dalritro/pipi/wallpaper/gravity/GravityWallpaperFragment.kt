/*
 * Shows a paged two-column grid of gravity wallpaper items with pull-to-refresh and load-more,
 * fetching pages through HomePresenter, which answers through onGravityDataLoaded or onLoadFailed.
 * The page field is the shared cursor: loadPage asks for the current page, a refresh resets it to
 * 1, and each non-empty result advances it. Page 1 replaces the list, while later pages are
 * appended. An empty page ends load-more, and a failure on page 1 shows the no-network view, whose
 * click retries. Tapping an item records an event and opens GravityPreviewActivity with the
 * position and a copy of the list.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import kotlinx.android.synthetic.main.fragment_gravity_wallpaper.*
import unnamed.LoadMoreListener
import unnamed.GravityDataCallback
import unnamed.EventTracker
import unnamed.NewUserGiftPresenter
import unnamed.StringDecoder

/**
 * 重力壁纸
 */
class GravityWallpaperFragment : BaseFragment(), GravityDataCallback {

    /**
     * Holds the rows and the load-more footer state that the data callbacks drive.
     */
    private val adapter = GravityAdapter()

    private var presenter = HomePresenter()

    /**
     * Next page to request; only a non-empty result increments it. For example, after pages 1 and
     * 2 return items it is 3, and it stays 3 until that request returns data.
     */
    private var page = 1
    private val listDataHelper = ListDataHelper()

    override fun getLayoutId(): Int {
        return R.layout.fragment_gravity_wallpaper
    }

    override fun initView() {
        // Bound first so that results of later loadPage calls come back to this fragment.
        presenter.bindGravityView(this)
        recyclerView4D.layoutManager = GridLayoutManager(context, 2)
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(context?.applicationContext!!, getCacheKey())
        // Starts fetching the next page while 3 items are still left before the end.
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener { loadPage() }
        recyclerView4D.adapter = adapter
        // Retries the same page, since a failed request leaves page unchanged.
        clNoNetRoot.setOnClickListener { loadPage() }
    }

    override fun onPageResume() {
        super.onPageResume()
        // Rebinds the current rows on resume without fetching any data.
        adapter.notifyDataSetChanged()
    }

    override fun onGravityDataLoaded(data: ArrayList<GravityBean>) {
        // The refresh indicator is ended on success here and on failure in onLoadFailed.
        finishRefreshSafely()
        // Page 1 comes from the first load or a refresh, so the helper is cleared and the adapter
        // list replaced. Each batch goes through listDataHelper.process with bindAd as its
        // per-item callback.
        if (page == 1) {
            listDataHelper.clear()
            adapter.setList(listDataHelper.process(data) { item, type -> listDataHelper.bindAd(item, type) })
        } else {
            adapter.addData(listDataHelper.process(data) { item, type -> listDataHelper.bindAd(item, type) })
        }
        // An empty batch marks the end so load-more stops firing; otherwise page advances for the
        // next request.
        if (data.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any success hides the no-network view.
        clNoNetRoot.visibility = View.GONE
    }

    override fun loadPage() {
        presenter.loadGravityList(page)
    }

    override fun bindListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data
            //上报点击
            try {
                // The lookup and tracking are inside try so an error there does not stop the
                // preview from opening.
                val bean = data[position]
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        bean.id
                    ))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val context = requireContext()
            val beanList = GravityBeanList()
            beanList.setPosition(position)
            // A new ArrayList is passed, so items appended here later do not change the preview's
            // list.
            beanList.setListData(ArrayList(data))

            GravityPreviewActivity.launch(context, beanList)
        }
        refresh4D.setRefreshHeader(ClassicsHeader(context))
        refresh4D.setOnRefreshListener {
            // Resetting to 1 makes onGravityDataLoaded replace the list rather than append.
            page = 1
            loadPage()
        }
    }

    override fun onLoadFailed(type: Int) {
        finishRefreshSafely()
        // A failed first page leaves nothing to show, so the no-network view appears. A failed
        // later page only completes the footer so load-more can fire again.
        if (page == 1) {
            clNoNetRoot.visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }

        // Tracked on every failure, whatever the page.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ))
    }

    override fun setupLoadMore() {
        NewUserGiftPresenter.bindRecyclerView(recyclerView4D)
        recyclerView4D.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Events are tracked only when scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )

                    val layoutManager = recyclerView4D.layoutManager as GridLayoutManager

                    // The extra event fires only when the last item is fully visible and
                    // loadMoreEnd was already called after an empty page.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 &&
                        // 当前状态为已经增加了没有更多的状态
                        adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        // 展示没有更多
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.buildEvent(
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

    private fun getCacheKey(): String {
        return StringDecoder.decode("")
    }

    private fun getPageName(): String {
        return StringDecoder.decode("")
    }

    /**
     * 安全地结束下拉刷新
     */
    private fun finishRefreshSafely() {
        try {
            // Wrapped so an exception from finishRefresh does not propagate out of the data
            // callbacks.
            refresh4D.finishRefresh()
        } catch (e: Exception) {
        }
    }
}
