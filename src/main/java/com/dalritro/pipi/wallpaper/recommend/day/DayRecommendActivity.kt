/*
 * Shows a paged list of daily wallpaper recommendations with pull-to-refresh and load-more.
 * initView sets up the list and the refresh header, and initContent binds this activity to
 * HomePresenter and attaches RecommendTimeAdapter with its load-more hook. Both refresh and
 * load-more call loadData, which asks the presenter for page pageNum. The presenter answers
 * through showDayList or showError. The shared pageNum decides whether a result replaces the list
 * (page 1) or is appended, and it advances after each non-empty page.
 */
package com.dalritro.pipi.wallpaper.recommend.day

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.bean.DayRecommendListBean
import org.json.JSONObject
import unnamed.DayRecommendView
import unnamed.EventTracker
import unnamed.LoadMoreListener
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class DayRecommendActivity :BaseActivity(), DayRecommendView {
    companion object {

        /**
         * Takes the message from the intent's data string, or from a string extra under a decoded
         * key when the data is empty. It returns true only when that message is JSON holding a
         * nested object, under a decoded key, whose decoded boolean field is true; every other
         * case returns false.
         */
        fun isPushIntent(intent: Intent): Boolean {

            val data = intent.dataString
            var msg = if (TextUtils.isEmpty(data)) {
                if (intent.extras != null) {
                    intent.extras?.getString(StringDecoder.decode(""))
                } else {
                    null
                }
            } else {
                data
            }
            if (!TextUtils.isEmpty(msg) && JSONObject(msg).has(StringDecoder.decode(""))) {
                val jsonObject: JSONObject = JSONObject(msg).getJSONObject(StringDecoder.decode(""))
                if (jsonObject != null && jsonObject.optBoolean(StringDecoder.decode(""), false)) {
                    return true
                }
            }

            return false
        }

        /**
         * The flag is stored as a boolean extra under a decoded key and defaults to false.
         */
        fun start(context: Context, flag: Boolean = false ) {

            val intent = Intent(context, DayRecommendActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), flag)
            context.startActivity(intent)
        }
    }
    /**
     * Holds one entry per day, and its load-more module drives paging through loadData.
     */
    private val timeAdapter = RecommendTimeAdapter()
    private var homePresenter = HomePresenter()

    private fun getPageTagName() = StringDecoder.decode("")
    override fun getLayoutId(): Int {
        return R.layout.activity_day_recommend
    }

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.timeRecyclerView).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The progress shown here is hidden by showDayList on any page, or by showError on the
        // first page.
        UserSettingsManager.showProgress(context = this)
        findViewById<SmartRefreshLayout>(R.id.refreshDayRecommend).apply {
            setRefreshHeader(ClassicsHeader(this@DayRecommendActivity))
            setOnRefreshListener {
                // Resetting to page 1 makes the next showDayList replace the list instead of
                // appending to it.
                this@DayRecommendActivity.pageNum = 1
                loadData()
            }
        }


    }

    override fun showDayList(data: DayRecommendListBean) {

        // All adapter and view updates are posted with runOnUiThread, so they run on the main
        // thread whichever thread the presenter answers on.
        runOnUiThread {
            UserSettingsManager.hideProgress( this )
            // A null list leaves pageNum and the adapter unchanged.
            if (data.list == null) return@runOnUiThread
            if (pageNum == 1) {
                finishRefresh8()
                data.list?.let {
                    // Only the first day of page 1 gets type 1, so RecommendTimeAdapter binds it
                    // with the current-day layout.
                    if (it.size > 0) it[0].type = 1
                }
                timeAdapter.setList(data.list)
            } else {
                timeAdapter.addData(data.list!!)
            }
            // For example, page 1 with three days moves pageNum to 2 and completes load-more. A
            // later empty page calls loadMoreEnd, which stops further loads.
            if (data.list!!.size == 0) {
                timeAdapter.loadMoreModule.loadMoreEnd()
            } else {
                pageNum++
                timeAdapter.loadMoreModule.loadMoreComplete()
            }
        }

    }

    /**
     * On the first page, the error replaces the list with an empty view. On later pages, load-more
     * is only completed, and pageNum stays the same, so the next load asks for the same page
     * again.
     */
    override fun showError(errCode: Int) {
        if (pageNum == 1) {
            UserSettingsManager.hideProgress( this)
            finishRefresh8()

            val emptyView =
                LayoutInflater.from(this)
                    .inflate(R.layout.layout_empty_for_wallpaper_list, null)
            emptyView.findViewById<TextView>(R.id.tvEmptyForWallpaperList).apply {
                text = getEmptyText()
            }
            timeAdapter.setEmptyView(emptyView)
        } else {
            finishRefresh8()
            timeAdapter.loadMoreModule.loadMoreComplete()
        }
    }
    override fun initContent() {
        super.initContent()
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Binding comes before the load-more listener is set, so presenter callbacks reach this
        // view.
        homePresenter.bindDayRecommendView(this)
        timeAdapter.loadMoreModule.loadMoreView =
            LoadMoreListener(
                this@DayRecommendActivity,
                getPageTagName())
        // Triggers the next page when the list is within one item of its end.
        timeAdapter.loadMoreModule.preLoadNumber = 1
        timeAdapter.loadMoreModule.setOnLoadMoreListener{
            loadData()
        }
        findViewById<RecyclerView>(R.id.timeRecyclerView).adapter = timeAdapter
    }

    /**
     * Holds the next page to request, starting at 1.
     */
    private var pageNum = 1

    override fun bindClickListeners() {
        // The safe call skips binding when the layout has no back image.
        findViewById<ImageView>(R.id.imgBack)?.apply {
            setOnClickListener{
                onBackPressed()
            }
        }
    }

    private fun getEmptyText(): String {
        return StringDecoder.decode("")
    }

    override fun loadData() {
        homePresenter.loadDayRecommendList(pageNum)
    }

    /**
     * Stops the refresh animation, and any exception thrown while finishing is ignored.
     */
    private fun finishRefresh8() {
        try {
            findViewById<SmartRefreshLayout>(R.id.refreshDayRecommend).finishRefresh()
        } catch (e: java.lang.Exception) {
        }
    }
}
