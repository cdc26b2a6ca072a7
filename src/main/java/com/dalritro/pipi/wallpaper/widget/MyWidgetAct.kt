/*
 * Shows a paged, vertical list of widget entries with pull-to-refresh and load-more, and reports
 * analytics events when items scroll into view. The launch intent supplies a source type and
 * column and row counts, read in onPreCreate and again in onNewIntent, which also clears the list
 * and restarts paging at page 1. Pages are delivered to onWidgetsLoaded: page 1 replaces the list,
 * later pages are appended, and pageIndex moves forward only after a full page. The exposure
 * listener is shared by the refresh, reset and scroll paths, and it reads adapter.data to decide
 * which positions can be reported.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import com.dalritro.pipi.wallpaper.widget_new.utils.ItemExposureOnScrollListener
import unnamed.ActivityTracker
import unnamed.Callback2
import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.StringDecoder
import unnamed.WidgetListView
import unnamed.WidgetTracker

class MyWidgetAct : BaseActivity(), WidgetListView {

    /**
     * Receives the activity in onPreCreate, then logs the grid size and paging values of each
     * request made by loadData.
     */
    private val tracker = WidgetTracker()

    /**
     * One-based page that is requested next; set back to 1 by resetPageIndex and increased only
     * after a full page arrives.
     */
    var pageIndex = 1
    var pageSize = 20
    /**
     * Stays -1 when the intent is null or lacks the extra; readIntent copies it into
     * adapter.position.
     */
    var sourceType = -1

    var colNum = 2
    var rowNum = 2


    /**
     * Built on first access, which can be readIntent during onPreCreate, before initViews attaches
     * it to the list.
     */
    val adapter by lazy {
        WidgetListAdapter()
    }


    /**
     * Called only for page 1 results, so it ends the pull-to-refresh animation once the first page
     * arrives.
     */
    private fun hideRefreshing() {
        findViewById<SmartRefreshLayout>(R.id.srlMyWidget)?.finishRefresh()
    }


    /**
     * Used by pull-to-refresh and onNewIntent, so the next onWidgetsLoaded call sees page 1 and
     * replaces the list instead of appending to it.
     */
    private fun resetPageIndex() {
        pageIndex = 1
        loadData()
    }


    override fun getLayoutId() = R.layout.activity_my_widget

    private fun readIntent(intent: Intent?) {
        // Each extra falls back to its default both when the intent is null and when the key is
        // absent.
        sourceType = intent?.getIntExtra(StringDecoder.decode(""), -1) ?: -1
        colNum = intent?.getIntExtra(StringDecoder.decode(""), 2) ?: 2
        rowNum = intent?.getIntExtra(StringDecoder.decode(""), 2) ?: 2
        Tag.logDefault(
            StringDecoder.decode("") + colNum + StringDecoder.decode("") + rowNum +
                    StringDecoder.decode("") + sourceType
        )
        adapter.position = sourceType

        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )

        exposureListener.scheduleRefresh(findViewById<RecyclerView>(R.id.rcvList))
    }

    override fun onBackPressed() {
        super.onBackPressed()

        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Cleared before the new intent is read, so items from the previous intent are neither
        // shown nor exposed while page 1 loads.
        adapter.setList(arrayListOf())
        readIntent(intent)

        resetPageIndex()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun initViews() {
        super.initViews()
        adapter.loadMoreModule.loadMoreView = LoadMoreListener(this, getPageName())

        findViewById<View>(R.id.titleLine).visibility = View.GONE
        findViewById<TextView>(R.id.tvTitle).text = StringDecoder.decode("")

        findViewById<SmartRefreshLayout>(R.id.srlMyWidget).setRefreshHeader(ClassicsHeader(this))

        // Vertical and not reversed; colNum and rowNum only reach logging and the tracker, not
        // this layout.
        findViewById<RecyclerView>(R.id.rcvList).layoutManager =
            LinearLayoutManager(this, (RecyclerView.VERTICAL), false)

        findViewById<RecyclerView>(R.id.rcvList).adapter = adapter
    }

    override fun onWidgetsLoaded(widgets: ArrayList<WidgetBean>) {
        // Only a page 1 result stops the refresh and replaces the adapter contents; any later page
        // is appended.
        if (pageIndex == 1) {
            hideRefreshing()
            adapter.setList(widgets)
            // An empty first page gets a placeholder view; if inflating or filling it throws, the
            // error is swallowed and the list stays empty with no placeholder.
            if (widgets.size == 0) {
                try {
                    val v = LayoutInflater.from(this)
                        .inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    v.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                    adapter.setEmptyView(v)
                } catch (ignore: Exception) {

                }
            }
            // Replacing the list changes every position, so exposure is checked again here;
            // appended pages rely on the scroll listener instead.
            exposureListener.scheduleRefresh(findViewById<RecyclerView>(R.id.rcvList))
        } else {
            adapter.addData(widgets)
        }

        // With pageSize 20, a page of 20 items completes the load-more and moves pageIndex from 1
        // to 2, while a page of 13 ends load-more and leaves pageIndex unchanged.
        if (widgets.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageIndex++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onStatusChanged(status: Int) {

    }

    override fun initListeners() {
        super.initListeners()

        findViewById<SmartRefreshLayout>(R.id.srlMyWidget).setOnRefreshListener {
            // Forgetting the reported items lets every item be reported again after the list
            // reloads.
            exposureListener.clearExposedItems()

            resetPageIndex()
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

        // Only result code 300 shows a toast and closes the screen; any other code is ignored.
        adapter.resultCallback = Callback2 {
            if (it == 300) {
                ToastUtils.showShort(StringDecoder.decode(""))
                finish()
            }
        }

        findViewById<LinearLayout>(R.id.llBackTitle).setOnClickListener {
            onBackPressed()
        }

        findViewById<RecyclerView>(R.id.rcvList).addOnScrollListener(exposureListener)
    }

    private fun getPageName(): String {
        return StringDecoder.decode("")
    }

    override fun loadData() {
        super.loadData()

        // Logs after super.loadData, using the pageIndex of the request that is being made.
        tracker.logPage(colNum.toString(), rowNum.toString(), pageIndex.toString(), pageSize.toString())
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // readIntent runs before tracker.attachActivity, so the source type and grid values are
        // already set.
        ActivityTracker.register(this)

        readIntent(intent)
        tracker.attachActivity(this)
    }


    /**
     * The exposure item is the adapter position itself, so the Int payload and the position carry
     * the same value.
     */
    private val exposureListener = object: ItemExposureOnScrollListener<Int>() {
        override fun getExposureLimit() = adapter.data.size

        override fun onItemExposed(position: Int, item: Int) {
            exposeItem(position, item)
        }

        override fun checkItemExposure(position: Int): Pair<Boolean, Int?> {
            // Positions outside adapter.data, including negative ones, are not reported; a valid
            // position is returned as its own item.
            return if (position < 0 || position >= (adapter.data?.size ?: 0)) {
                Pair(false, null)
            } else Pair(true, position)
        }

        // Checks the bounds again because adapter.data can change between the check and this
        // callback. Sends one event per item, carrying its grid as colNum*rowNum, for example
        // "2*4" for 2 columns and 4 rows, and its code, or an empty value when the code is null.
        fun exposeItem(itemPosition: Int, recyclerId: Int) {
            if (itemPosition < 0 || itemPosition >= (adapter.data?.size ?: 0)) return

            (adapter.data[itemPosition]).let { bean ->
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        "${bean.colNum}*${bean.rowNum}",
                        bean.code ?: ""
                    )
                )
            }
        }
    }
}
