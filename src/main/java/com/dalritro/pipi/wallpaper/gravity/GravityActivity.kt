/*
 * Shows a paged three-column grid of GravityBean items, fetched through HomePresenter, which
 * reports back through onGravityDataLoaded and onLoadFailed. The page counter is shared state.
 * Pull-to-refresh resets it to 1, and each non-empty successful load advances it. Refresh,
 * load-more and the no-network panel all call reloadData with its current value. gravityList is
 * kept in step with the adapter so a tapped grid position can be passed to GravityPreviewActivity
 * together with the whole list.
 */
package com.dalritro.pipi.wallpaper.gravity

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.gravity.core3.GravityBeanList
import com.dalritro.pipi.wallpaper.gravity.core3.GravityPreviewActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.GravityBean
import unnamed.EventTracker
import unnamed.GravityDataCallback
import unnamed.LoadMoreListener
import unnamed.StringDecoder

/**
 * 4D 页面
 */
class GravityActivity : BaseActivity() , GravityDataCallback {
    /**
     * Multi-type grid adapter whose load-more module drives paging through reloadData.
     */
    private val adapter = GravityAdapter()

    /**
     * Created in init, and bound to this activity as its data callback in initRecyclerView.
     */
    private var presenter: HomePresenter

    /**
     * Next page to request; page 1 replaces the shown data instead of appending to it.
     */
    private var page = 1
    /**
     * 底部提示文字
     */
    private val hintText: String
        get() = StringDecoder.decode("")

    private val emptyText: String
        get() = StringDecoder.decode("")

    /**
     * Mirrors the adapter's data in the same order, so a grid position indexes the same item here.
     */
    private val gravityList = mutableListOf<GravityBean>()

    init {
        presenter = HomePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gravity
    }

    override fun setupListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            GravityPreviewActivity.launch(
                this@GravityActivity,
                GravityBeanList().also {
                    it.position = position
                    // The cast succeeds because mutableListOf creates a java.util.ArrayList on the
                    // JVM.
                    it.listData = gravityList as ArrayList<GravityBean>
                })
        }
        findViewById<SmartRefreshLayout>(R.id.refresh4D).setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.refresh4D).setOnRefreshListener {
            // Refresh restarts from the first page, so the result handler clears the list and
            // replaces it.
            page = 1
            reloadData()
        }
    }

    override fun bindViews() {
        super.bindViews()
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { finish() }
    }

    override fun reloadData() {
        presenter.loadGravityList(page)
    }

    override fun onGravityDataLoaded(data: java.util.ArrayList<GravityBean>) {
        dismissRefresh()

        // Page 1 replaces both the backing list and the adapter data, while later pages append to
        // both, which keeps positions aligned.
        if (page == 1) {
            gravityList.clear()
            gravityList.addAll(data)
            adapter.setList(data)
        } else {
            gravityList.addAll(data)
            adapter.addData(data)
        }
        // An empty page marks the end of paging. Otherwise page advances: after page 1 returns
        // items, the next load-more requests page 2.
        if (data.size == 0) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            page++
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Any successful load hides the retry panel that a failed first page shows.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.GONE
    }

    override fun onLoadFailed(errorCode: Int) {
        dismissRefresh()
        // A failed first page shows the retry panel. A failed later page only completes the
        // load-more state, and page stays unchanged, so the retry asks for the same page again.
        if (page == 1) {
            findViewById<ConstraintLayout>(R.id.clNoNetRoot).visibility = View.VISIBLE
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun initRecyclerView() {
        presenter.bindGravityView(this)
        findViewById<RecyclerView>(R.id.recyclerView4D).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView4D).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each time scrolling stops, one event is tracked, and a second one is tracked
                // when the end of the list is reached after paging has ended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    val layoutManager = findViewById<RecyclerView>(R.id.recyclerView4D).layoutManager as GridLayoutManager
                    val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition() // 获取最后一个完全显示的 item position
                    val itemCount = layoutManager.itemCount // 获取总的数量
                    // For example, with 30 items, a last fully visible position of 29 equals
                    // itemCount - 1.
                    if (lastPosition == itemCount - 1) { // 如果滑动到最后一个，则触发事件
                        if (adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                            EventTracker.track(StringDecoder.decode(""), EventTracker.buildEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            ))
                        }
                    }
                }
            }
        })
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(this, hintText)
        // Starts the next page request when the grid comes within three items of its end.
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener {
            reloadData()
        }
        findViewById<RecyclerView>(R.id.recyclerView4D).adapter = adapter
        // Tapping the no-network panel retries with the current page value.
        findViewById<ConstraintLayout>(R.id.clNoNetRoot).setOnClickListener {
            reloadData()
        }
    }

    /**
     * Failures from finishRefresh are swallowed so the result handling that follows still runs.
     */
    private fun dismissRefresh() {
        try {
            findViewById<SmartRefreshLayout>(R.id.refresh4D).finishRefresh()
        } catch (e: Exception) {
            // 结束刷新失败时忽略
        }
    }

}
