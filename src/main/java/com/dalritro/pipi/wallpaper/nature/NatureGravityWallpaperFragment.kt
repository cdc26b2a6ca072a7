/*
 * Shows a paged two-column grid of gravity wallpapers with pull-to-refresh and load-more,
 * receiving results from HomePresenter through the GravityDataCallback methods below. initView
 * binds the presenter and wires the list, load-more and no-network retry, and initEvent adds item
 * clicks and refresh. The shared page counter decides whether a result replaces or extends the
 * list, and it advances only on a non-empty result. A failure on the first page shows the
 * no-network layout, while a later failure only ends the load-more state.
 */
package com.dalritro.pipi.wallpaper.nature

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.gravity.GravityAdapter
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.EventTracker
import unnamed.GravityDataCallback
import unnamed.LoadMoreListener
import unnamed.NewUserGiftPresenter
import unnamed.StringDecoder

class NatureGravityWallpaperFragment : BaseFragment() ,GravityDataCallback {

    private val adapter = GravityAdapter()
    private val presenter = HomePresenter()
    /**
     * One-based number of the next page to request. Pull-to-refresh resets it to 1, so a failed or
     * empty request leaves it unchanged and a retry asks for the same page again.
     */
    private var page = 1
    private val dataHelper = ListDataHelper()

    override fun getLayoutId(): Int {
        return R.layout.fragment_gravity_wallpaper_nature
    }

    /**
     * Called from both callbacks so the refresh header stops whatever the outcome. Exceptions are
     * swallowed, such as the IllegalStateException requireView throws once the view is gone.
     */
    private fun finishRefreshing() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh4D).finishRefresh()
        } catch (ignored: Exception) {
        }
    }

    private fun getCacheName() = StringDecoder.emptyString("")

    private fun getSourceTag() = StringDecoder.emptyString("")

    /**
     * Load-more, the no-network tap and pull-to-refresh all come through here, and each requests
     * whatever page currently holds.
     */
    override fun loadData() {
        presenter.loadGravityList(page)
    }

    override fun initView() {
        // Passes this fragment to the presenter as the GravityDataCallback that receives list
        // results.
        presenter.bindGravityView(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView4D).run {
            layoutManager = GridLayoutManager(this@NatureGravityWallpaperFragment.context, 2)
            NewUserGiftPresenter.bindRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a settled scroll is logged and checked, not every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        EventTracker.track(
                            StringDecoder.emptyString(""),
                            EventTracker.copy(
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString("")
                            )
                        )

                        val layoutManager = requireView().findViewById<RecyclerView>(R.id.recyclerView4D).layoutManager
                            ?: throw NullPointerException(StringDecoder.emptyString(""))

                        // The cast holds because the layout manager was set to a GridLayoutManager
                        // above.
                        val manager = layoutManager as GridLayoutManager
                        val lastPos = manager.findLastCompletelyVisibleItemPosition()
                        // Reached the bottom with nothing more to load
                        if (lastPos == manager.itemCount - 1) {
                            // An event is logged only when the user rests at the last item after
                            // load-more has already been marked End by an empty page.
                            if (this@NatureGravityWallpaperFragment.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                                EventTracker.track(
                                    StringDecoder.emptyString(""),
                                    EventTracker.copy(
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
        // The !! throws if the fragment has no context at this point.
        adapter.loadMoreModule.loadMoreView =
            LoadMoreListener(
                context?.applicationContext!!,
                getCacheName()
            )
        // Load-more fires once scrolling comes within 3 items of the end, before the list runs
        // out.
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView4D).adapter = adapter
        // Tapping the no-network layout retries the same page, since a failure never advances
        // page.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            loadData()
        }
    }

    override fun initEvent() {
        // The preview receives the whole adapter list plus the tapped index, with an unchecked
        // cast to ArrayList.
        adapter.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            GravityPreviewActivity.launch(
                requireContext(),
                GravityBeanList().apply {
                    this.position = position
                    this.listData = adapter.data as ArrayList<GravityBean>
                }
            )
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refresh4D).setRefreshHeader(ClassicsHeader(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh4D).setOnRefreshListener {
            // Resetting first makes the coming result replace the list instead of appending.
            page = 1
            loadData()
        }
    }

    override fun onGravityDataLoaded(list: ArrayList<GravityBean>) {
        finishRefreshing()
        // Page 1 clears the helper's state and replaces all data. Later pages append, both after
        // conversion through dataHelper.
        if (page == 1) {
            dataHelper.reset()
            adapter.replaceData(dataHelper.convertList(list) { bean, type ->
                dataHelper.bindItem(bean, type)
            })
        } else {
            adapter.addData(dataHelper.convertList(list) { bean, type ->
                dataHelper.bindItem(bean, type)
            })
        }

        // For example, if page 1 returns 20 items, page becomes 2. If page 2 then returns nothing,
        // page stays 2 and load-more is marked End.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful load hides the no-network layout.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    override fun onLoadFailed(requestId: Int) {
        finishRefreshing()
        // Only a first-page failure shows the retry layout. Later failures just complete load-more
        // so scrolling can try the same page again.
        if (page == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
