/*
 * Shows one category's items as a two-column paged grid with pull-to-refresh, load-more and a
 * no-network retry panel. initData reads the category from the arguments and hands this fragment
 * to HomePresenter. loadMagicList then asks the presenter for page pageIndex by the category code,
 * and results come back through onMagicListReady or onLoadFailed. pageIndex is the shared paging
 * state: refresh resets it to 1, each non-empty page advances it, page 1 replaces the list and
 * later pages append. Tapping an item opens MagicPreviewActicity with that item's MagicBean.
 */
package com.dalritro.pipi.wallpaper.nature

import android.content.Intent
import android.os.Bundle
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
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MagicBean
import com.dalritro.pipi.wallpaper.magic.MagicAdapter
import com.dalritro.pipi.wallpaper.magic.MagicPreviewActicity
import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.MagicListCallback
import unnamed.NewUserGiftPresenter
import unnamed.StringDecoder

class NatureMagicItemFragment : BaseFragment(), MagicListCallback {
    /**
     * Stays null when the fragment has no arguments; loadMagicList then falls back to orEmpty
     * instead of failing.
     */
    private var category: CategoryBean? = null

    private val presenter = HomePresenter()
    /**
     * Next page to request. For example, after pages 1 and 2 both return items it is 3.
     */
    private var pageIndex = 1

    /**
     * One adapter lives for the whole fragment, and its loadMoreModule status drives paging.
     */
    private val magicAdapter = MagicAdapter()

    override fun initData() {
        arguments?.let {
            // The nullable cast turns a missing entry into null instead of throwing.
            category = it.getSerializable(categoryArgKey) as CategoryBean?
        }
        presenter.bindMagicView(this)
        magicAdapter.loadMoreModule.loadMoreView = LoadMoreListener(requireContext(), getSourceTag())
        // Load-more fires once the grid is within 2 items of the end, before the user reaches the
        // very bottom.
        magicAdapter.loadMoreModule.preLoadNumber = 2
    }

    /**
     * Requests whatever page pageIndex currently holds, so a retry after a failure asks for the
     * same page again.
     */
    override fun loadMagicList() = presenter.loadMagicByKeyword(pageIndex, category?.code.orEmpty())
    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).adapter = magicAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).setRefreshHeader(ClassicsHeader(requireContext()))
    }

    override fun onMagicListReady(list: ArrayList<MagicBean>) {
        finishRefreshing()
        // Page 1 comes from a first load or a refresh, so it replaces the list. Any later page is
        // appended.
        if (pageIndex == 1) {
            magicAdapter.setList(list)
        } else {
            magicAdapter.addData(list)
        }
        // An empty page marks the end, so load-more stops triggering. pageIndex is not advanced
        // here.
        if (list.size == 0) {
            magicAdapter.loadMoreModule.loadMoreEnd()
        } else {
            pageIndex++
            magicAdapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful page hides the no-network panel, including a retry made from that panel.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    override fun onLoadFailed(i: Int) {
        finishRefreshing()
        // Only a failed first page shows the panel. Later failures just finish the load-more, and
        // pageIndex is unchanged, so the next scroll retries that page.
        if (pageIndex == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else {
            magicAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun setListeners() {
        super.setListeners()
        NewUserGiftPresenter.bindRecyclerView(requireView().findViewById(R.id.recyclerViewMagic))
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMagic).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Reports a scroll event when scrolling stops, and an end-of-list event once everything is loaded
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                EventTracker.trackEvent(
                    StringDecoder.emptyString(""),
                    EventTracker.buildParams(
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString("")
                    )
                )
                // findViewById returns null when this fragment's view has no such id, so the check
                // stops early instead of throwing.
                if (requireView().findViewById<RecyclerView>(R.id.listHomeTab) == null) {
                    return
                }
                val layoutManager = requireView().findViewById<RecyclerView>(R.id.listHomeTab).layoutManager
                val linearLayout = layoutManager as GridLayoutManager
                val lastVisibleItem = linearLayout.findLastCompletelyVisibleItemPosition()
                val totalItemCount = linearLayout.itemCount
                // With 20 items, a last fully visible position of 19 passes on, while 18 returns.
                if (lastVisibleItem != totalItemCount - 1) {
                    return
                }
                // End is the status set by loadMoreEnd in onMagicListReady after an empty page.
                if (magicAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                    EventTracker.trackEvent(
                        StringDecoder.emptyString(""),
                        EventTracker.buildParams(
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString("")
                        )
                    )
                }
            }
        })
        // Tapping the panel reloads the current page, which is the one that failed.
        requireView().findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener { loadMagicList() }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).setOnRefreshListener {
            // Resetting before the load makes onMagicListReady replace the list rather than append
            // to it.
            pageIndex = 1
            loadMagicList()
        }
    }

    override fun setAdapterListeners() {
        super.setAdapterListeners()
        // The position indexes adapter.data directly, and the entry is cast to MagicBean for the
        // extra.
        magicAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _, position: Int ->
            startActivity(Intent(requireContext(), MagicPreviewActicity::class.java).also { intent ->
                adapter.data[position].let {
                    intent.putExtra(StringDecoder.emptyString(""), it as MagicBean)
                }
            })
        }
        // Loads pageIndex, which was already advanced past the last non-empty page.
        magicAdapter.loadMoreModule.setOnLoadMoreListener { loadMagicList() }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nature_magic_item_layout
    }

    /**
     * Source tag passed to LoadMoreListener in initData.
     */
    private fun getSourceTag(): String {
        return StringDecoder.emptyString("")
    }

    /**
     * newInstance builds the fragment with the category placed in its arguments Bundle.
     */
    companion object NatureMagicItemFactory{
        private val categoryArgKey = StringDecoder.emptyString("")
        fun newInstance(category: CategoryBean?): NatureMagicItemFragment {
            return NatureMagicItemFragment().apply {
                arguments = Bundle().apply {
                    this.putSerializable(StringDecoder.emptyString(""), category)
                }
            }
        }

    }
    /**
     * requireView throws IllegalStateException once the view is gone, so a late callback is
     * ignored here.
     */
    private fun finishRefreshing() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshMagic).finishRefresh()
        } catch (e: Exception) {
        }
    }

}
