/*
 * Shows a two-column grid of magic items fetched page by page through HomePresenter, which answers
 * through the MagicListCallback methods onMagicListReady and onLoadFailed. The page counter drives
 * both paths: page 1 replaces the list and resets the ad-insertion helper, later pages append, and
 * only a non-empty result advances the counter. Pull-to-refresh, load-more and the no-network
 * overlay all go through requestMagicList, so each one asks for whatever page is current. Scroll
 * settling, item taps and failures are sent to EventTracker, and taps open MagicPreviewActicity
 * with the tapped bean and this fragment's category.
 */
package com.dalritro.pipi.wallpaper.magic

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean

import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.MagicListCallback
import unnamed.NewUserGiftPresenter
import unnamed.StringDecoder

/**
 * 魔法
 */
open class MagicItemFragment() : BaseFragment(), MagicListCallback {

    /**
     * Bound to this fragment in initData; its results come back through the callback methods
     * below.
     */
    var presenter = HomePresenter()

    /**
     * Next page to request, starting at 1; raised only after a non-empty page arrives and set back
     * to 1 by pull-to-refresh. After pages 1 and 2 each return items it holds 3.
     */
    var page = 1

    private var adapter = MagicAdapter()

    /**
     * Inserts ad entries into each fetched page; reset whenever page 1 arrives so a refreshed list
     * starts over.
     */
    private val dataHelper = ListDataHelper()

    /**
     * Stays null when the no-argument constructor is used, and is then passed on as null to the
     * preview screen.
     */
    private var category: CategoryBean?=null

    constructor(categoryBean: CategoryBean):this(){
        this.category = categoryBean
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fetches the current page, so callers set page first when they need a particular one.
     */
    override fun requestMagicList() {
        presenter.loadMagicByKeyword(page, StringDecoder.decode(""))
    }

    override fun initData() {
        presenter.bindMagicView(this)
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(requireContext(),getDataKey() )
        // Starts the next load-more request once the list is scrolled to within two items of its
        // end.
        adapter.loadMoreModule.preLoadNumber = 2
    }

    private fun getDataKey()= StringDecoder.decode("")

    override fun refreshView() {
        super.refreshView()
        adapter.notifyDataSetChanged()
    }

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).layoutManager = GridLayoutManager(requireContext(),2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).setRefreshHeader(ClassicsHeader(requireContext()))
    }

    /**
     * On page 1 the adapter's list is replaced, otherwise the new items are appended; both go
     * through insertAds, with setAdType tagging each inserted entry.
     */
    override fun onMagicListReady( list: ArrayList<MagicBean>) {
        stopRefreshing()
        if (page == 1) {
            dataHelper.reset()
            adapter.setList(dataHelper.insertAds(list) { bean, type ->
                dataHelper.setAdType(bean, type)
            })
        } else {
            adapter.addData(dataHelper.insertAds(list) { bean, type ->
                dataHelper.setAdType(bean, type)
            })
        }

        // An empty page marks the end so load-more stops firing and leaves page unchanged; a
        // non-empty one advances it, so after a 10-item page 1 the next load-more asks for page 2.
        if (list.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page += 1
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful response, even an empty one, hides the no-network overlay.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    /**
     * Because page only grows on success, a failure leaves it at the page that failed, so a retry
     * asks for that same page again.
     */
    override fun onLoadFailed(errorCode: Int) {
        stopRefreshing()
        // A failed first page shows the overlay, whose click handler retries; a failed later page
        // is marked complete so load-more can fire again.
        if(page == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        }else{
            adapter.loadMoreModule.loadMoreComplete()
        }
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")
        ))

    }

    override fun setListeners() {
        super.setListeners()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).let {
            NewUserGiftPresenter.bindRecyclerView(it)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Work is done only once scrolling settles, not on every drag or fling state
                    // change.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(
                            StringDecoder.decode(""), StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        ))
                        // The fragment's view may already be gone when the scroll settles
                        val rvNormal = view?.findViewById<RecyclerView>(R.id.recyclerViewMagic) ?: return
                        val layoutManager = rvNormal.layoutManager as GridLayoutManager
                        var lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        // The second event is sent only when the last item is fully visible and
                        // load-more has already reached its end.
                        if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                            if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                                EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(
                                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                                    StringDecoder.decode(""), StringDecoder.decode("")
                                ))
                            }
                        }
                    }
                }
            })
        }
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            requestMagicList()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).setOnRefreshListener {
            // Resetting to 1 makes the response replace the list instead of appending to it.
            page = 1
            requestMagicList()
        }
    }

    override fun setAdapterListeners() {
        super.setAdapterListeners()

        // Looks up the tapped entry by position in the adapter's data and casts it to MagicBean
        // before tracking its id and opening the preview.
        adapter.setOnItemClickListener{quickAdapter, _, position ->
            val imageBean = quickAdapter.data[position] as MagicBean
            EventTracker.track(StringDecoder.decode(""), EventTracker.buildParams(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), imageBean.id
            ))
            MagicPreviewActicity.startPreview(requireContext(), imageBean,category)
        }

        adapter.loadMoreModule.setOnLoadMoreListener{
            requestMagicList()
        }
    }

    override fun getLayoutId() = R.layout.fragment_nature_magic_item_layout


    /**
     * Called at the start of both callbacks; requireView throws once the view is destroyed, so any
     * exception while finishing the refresh is ignored.
     */
    private fun stopRefreshing(){
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).finishRefresh()
        }catch (e:Exception){}
    }
}
