/*
 * Shows one topic tag's wallpapers in a two-column grid under a collapsible header that holds the
 * topic's name, description, follower count, blurred background and a follow button. initData
 * reads the tag id and title from the launching intent, builds the adapter and presenter, and
 * registers on EventBus. onInitView and bindListeners both use the adapter built there, so
 * initData must run before them. Pages are requested through HomePresenter.loadTopicPage from
 * onPageResumed and come back through onTopicLoaded into showWallPapers. currentPage is the shared
 * paging cursor: resetAndLoad sets it to 1, and it advances only when a full page arrives.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.view.behavior.ContentBehavior
import com.dalritro.pipi.wallpaper.home.act.view.behavior.HeaderBehavior
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.TopicWallPaperBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean

import kotlinx.android.synthetic.main.layout_act_wall_paper_list_for_tag.*
import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

import unnamed.BlurTransformation
import unnamed.EventTracker
import unnamed.FollowStateListener
import unnamed.HeaderScrollCallback
import com.bumptech.glide.Glide
import unnamed.ImageOptions
import unnamed.LoadMoreListener
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.TopicDataListener
import unnamed.UserSettingsManager
import unnamed.WallPaperActionEvent

/**
 * 专题列表
 */
class WallPaperListByTagActivity : BaseActivity(), TopicDataListener, FollowStateListener {
    /**
     * Set from the intent, falling back to -1 when the extra is absent; sent with every page
     * request and with each follow toggle.
     */
    var tagId = 0
    private var listDataHelper: ListDataHelper = ListDataHelper()
    var tagTitle: String? = null
    /**
     * Guards the one-time requestAd call in onPageResumed; after the first page-1 load it stays
     * false, so pull-to-refresh, which also resets currentPage to 1, does not request again.
     */
    var firstLoad = true
    lateinit var wallPaperListAdapter: WallPaperListAdapter
    lateinit var homePresenter: HomePresenter
    /**
     * Millisecond time of the last accepted follow click; 0 means no click yet, which lets the
     * first click through the debounce.
     */
    var lastConcernClickTime: Long = 0

    /**
     * 设置关注状态：颜色切换和显示文字
     * @param flag Boolean
     */
    private fun postFollowState(flag: Boolean) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so callers on any thread can use this method.
        runOnUiThread {
            // The large header button and the compact title-bar button always change together:
            // true gives both the e6e6e6 background, false gives both the fae14d background.
            if (flag) {
                detailed_follow_state!!.text = StringDecoder.emptyString("")
                detailed_follow_state!!.setBackgroundResource(R.drawable.bg_e6e6e6_c16)
                simple_follow_state!!.text = StringDecoder.emptyString("")
                simple_follow_state!!.setBackgroundResource(R.drawable.bg_e6e6e6_c16)
            } else {
                detailed_follow_state!!.text = StringDecoder.emptyString("")
                detailed_follow_state!!.setBackgroundResource(R.drawable.bg_fae14d_c16)
                simple_follow_state!!.text = StringDecoder.emptyString("")
                simple_follow_state!!.setBackgroundResource(R.drawable.bg_fae14d_c16)
            }
        }
    }

    /**
     * 给自定义View 设置行为。
     */
    private fun setupBehaviors() {
        // Refresh starts disabled and is switched on only in onCollapsed, then off again in
        // onExpanded.
        val ssr = findViewById<SmartRefreshLayout>(R.id.srlWallPaperList)
        ssr.setEnableRefresh(false)
        // Both behaviors are read from CoordinatorLayout params; the casts throw if the layout
        // attaches behaviors of other types.
        val params = findViewById<FrameLayout>(R.id.details_head).layoutParams as CoordinatorLayout.LayoutParams
        val headerLayoutBehavior = params.behavior as HeaderBehavior
        //设置RecycleView 的内容Behavior
        val params2 = findViewById<LinearLayout>(R.id.behavior_content).layoutParams as CoordinatorLayout.LayoutParams
        val contentLayoutBehavior = params2.behavior as ContentBehavior
        val res: Resources = applicationContext.resources
        // The header may move up by at most this dimension, passed as a negative pixel offset; a
        // dimension of 576 px becomes -576.
        val maxOffset = res.getDimension(R.dimen.pipi_dp_192)
        headerLayoutBehavior.setMaxOffset((-maxOffset).toInt())
        //启用滑动HeaderBehavior
        headerLayoutBehavior.setNestedScrollEnabled(true)
        // The content behavior follows details_head, and the collapse offset is truncated to whole
        // pixels by toInt.
        contentLayoutBehavior.setHeaderViewId(R.id.details_head)
        contentLayoutBehavior.setCollapseOffset(resources.getDimension(R.dimen.pipi_dp_80).toInt())
        headerLayoutBehavior.setCallback(object : HeaderBehavior.OffsetCallback {
            override fun onOffsetChanged(
                ongoing: Boolean,
                verticalOffset: Int,
                totalDragDistance: Int
            ) {
                // Once a drag is no longer ongoing, the title-bar background is cleared to color
                // 0, which is fully transparent, and the compact title and follow button are
                // hidden.
                if (!ongoing) {
                    simple_title!!.setBackgroundColor(0)
                    tvTitle!!.visibility = View.GONE
                    simple_follow_state!!.visibility = View.GONE
                }
            }

            override fun onExpanded() {
                tvTitle!!.visibility = View.VISIBLE
                simple_follow_state!!.visibility = View.VISIBLE
                ssr.setEnableRefresh(false)
            }

            override fun onCollapsed() {
                simple_title!!.setBackgroundColor(0)
                tvTitle!!.visibility = View.GONE
                simple_follow_state!!.visibility = View.GONE
                ssr.setEnableRefresh(true)
            }
        })

        headerLayoutBehavior.setListener(object : HeaderScrollCallback.ScrollCallbackAdapter() {
            override fun onScrollStarted() {}
            override fun onScrollEnded() {}
            override fun onScrollIdle() {}
            override fun onVerticalFling(
                target: View?,
                consumed: View?,
                velocityX: Float,
                velocityY: Float
            ) {
                // Only negative vertical velocities are passed on, used as a scroll distance in
                // pixels; velocityY -1500 smooth-scrolls the list by 1500 px.
                if (velocityY < 0) {
                    listWallPaperListAct!!.smoothScrollBy(
                        0,
                        abs(velocityY).toInt(),
                        AccelerateDecelerateInterpolator()
                    )
                }
            }
        })
    }

    /**
     * 重置搜索数据，加载数据，保证加载的数据是第一页的数据。
     */
    private fun resetAndLoad() {
        // Page 1 makes showWallPapers replace the adapter data instead of appending to it.
        currentPage = 1
        onPageResumed()
    }

    /**
     *动画效果显示结束。
     */
    private fun stopRefreshing() {
        // Failures from finishRefresh are ignored so the load and error paths carry on.
        try {
            findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).finishRefresh()
        } catch (ignored: Exception) {
        }
    }

    @Throws(JSONException::class)
    fun concernClickEvent(v: View) {
        // A click within 2000 ms of the last accepted one only shows a toast; clicks at 10000 and
        // 11500 reject the second, while one at 12100 is accepted.
        val currentTimeMillis = System.currentTimeMillis()
        // ignore repeated clicks within two seconds
        if (currentTimeMillis - lastConcernClickTime < 2000L && lastConcernClickTime > 0L) {
            Toast.makeText(this, StringDecoder.emptyString(""), Toast.LENGTH_SHORT).show()
            return
        }
        lastConcernClickTime = System.currentTimeMillis()
        // Type 2 is sent when the header button's text equals the string returned by
        // StringDecoder.emptyString(""), otherwise type 1.
        val concernType =
            if (StringDecoder.emptyString("") == detailed_follow_state!!.text) 2 else 1
        homePresenter.refreshHomeView(tagId, concernType)
    }

    override fun onDestroy() {
        super.onDestroy()
        //移除对EvenBus的订阅
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread, so the adapter's beans are only touched there; the
     * subscription lasts from initData until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        var wallPaperBean: WallPaperBean
        val wallPapers = wallPaperListAdapter.data as ArrayList<WallPaperBean>
        // A linear search stops at the first bean whose id matches; only one flag is applied per
        // event, checked in the order collect, like, cancel collect, cancel like, each moving its
        // count by one.
        for (i in wallPapers.indices) {
            wallPaperBean = wallPapers[i]
            if (wallPaperBean.id == event.wallPaperId) {
                if (event.isCollect) {
                    wallPaperBean.collectNum = wallPaperBean.collectNum + 1
                    wallPaperBean.collectStatus = true
                } else if (event.isLike) {
                    wallPaperBean.likeNum = wallPaperBean.likeNum + 1
                    wallPaperBean.likeStatus = true
                } else if (event.isCancelCollect) {
                    wallPaperBean.collectNum = wallPaperBean.collectNum - 1
                    wallPaperBean.collectStatus = false
                } else if (event.isCancelLike) {
                    wallPaperBean.likeNum = wallPaperBean.likeNum - 1
                    wallPaperBean.likeStatus = false
                }
                Tag.logMessage(StringDecoder.emptyString("") + wallPaperBean)
                break
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        tvTitle.setText(tagTitle)
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setRefreshHeader(
            ClassicsHeader(
                this
            )
        )
        // Two columns per row.
        listWallPaperListAct.layoutManager = GridLayoutManager(this, 2)
        listWallPaperListAct.adapter = wallPaperListAdapter
        setupBehaviors()
    }

    /**
     * Presenter callback; a null wallpaperList leaves the grid and currentPage untouched while the
     * header fields are still filled in.
     */
    override fun onTopicLoaded(bean: TopicWallPaperBean) {
        bean.wallpaperList?.let { showWallPapers(it) }
        tvTitleName.setText(bean.tagName)
        follow_people.setText(bean.concernCount.toString() + StringDecoder.emptyString(""))
        details_info.setText(bean.tagDes)
        postFollowState(bean.alreadyConcern)
        runOnUiThread { //加载背景
            // Any exception from the blurred background load is swallowed, leaving the header
            // without its image.
            try {
                Glide.with(this@WallPaperListByTagActivity)
                    .load(bean.bgImgUrl)
                    .apply(ImageOptions.transform(BlurTransformation(applicationContext, 25, 3)))
                    .into(paper_tag_background)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 展示壁纸
     * @param wallPapers ArrayList<WallPaperBean>
     */
    fun showWallPapers(wallPapers: ArrayList<WallPaperBean>) {
        // Page 1 hides the progress indicator, ends the refresh animation, resets listDataHelper
        // and replaces all rows, so helper state carries over only across appended pages.
        if (currentPage == 1) {
            UserSettingsManager.hideProgress(this)
            stopRefreshing()
            listDataHelper.reset()
            val convertedWallPapers = listDataHelper.convert(wallPapers) { bean, type ->
                listDataHelper.addItem(bean, type)
            }
            wallPaperListAdapter.setNewData(convertedWallPapers)
            // The empty view is set only when conversion yields no rows.
            if (convertedWallPapers.size == 0) {
                val emptyView =
                    LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                (emptyView.findViewById(R.id.tvEmptyForWallpaperList) as TextView).setText(
                    emptyHint
                )
                wallPaperListAdapter.setEmptyView(emptyView)
            }
        } else {
            val convertedWallPapers = listDataHelper.convert(wallPapers) { bean, type ->
                listDataHelper.addItem(bean, type)
            }
            wallPaperListAdapter.addData(convertedWallPapers)
        }
        //加载下一页
        if (wallPapers.size >= pageSize) {
            wallPaperListAdapter.loadMoreModule.loadMoreComplete()
            currentPage++
        } else {
            wallPaperListAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onFollowStateChanged() {
        // Recomputes the follow state from the header button's current text and repaints both
        // buttons to match.
        postFollowState(StringDecoder.emptyString("") != detailed_follow_state!!.text)
    }

    override fun bindListeners() {
        super.bindListeners()
        // Pull-to-refresh restarts from page 1.
        findViewById<SmartRefreshLayout>(R.id.srlWallPaperList).setOnRefreshListener {
            resetAndLoad()
        }
        wallPaperListAdapter.setOnItemClickListener { adapter, _, position ->
            EventTracker.trackEvent(
                StringDecoder.emptyString(""),
                EventTracker.buildEvent(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    tagTitle.toString()
                )
            )
            // The whole adapter list and the clicked position go to the detail screen, then usage
            // code 4 is reported for the clicked wallpaper's id.
            val wallPapers = adapter.data as ArrayList<WallPaperBean>
            val params = PreviewParams(wallPapers, position)
            DetailPresenter.openDetail(
                this@WallPaperListByTagActivity, params, sourceType = 0,
                pageTag = PageTag.SUBJECT_DETAIL_LIST
            )
            WallPaperModuleHelper.reportWallpaperUsage(4, wallPapers[position].id)
        }
        // Load-more requests currentPage, which showWallPapers has already advanced past the last
        // full page.
        wallPaperListAdapter.loadMoreModule
            .setOnLoadMoreListener { onPageResumed() }
        listWallPaperListAct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Each time scrolling settles an event is logged; a second event is logged only
                // when the last item is fully visible and load-more has reached End, meaning the
                // full list has been seen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventTracker.trackEvent(
                        StringDecoder.emptyString(""),
                        EventTracker.buildEvent(
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            null,
                            StringDecoder.emptyString(""),
                            tagTitle.toString()
                        )
                    )
                    val gridLayoutManager = listWallPaperListAct.layoutManager as GridLayoutManager
                    //判读是否滑动到底
                    if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.itemCount - 1 &&
                        wallPaperListAdapter.loadMoreModule
                            .loadMoreStatus == LoadMoreStatus.End
                    ) {
                        EventTracker.trackEvent(
                            StringDecoder.emptyString(""),
                            EventTracker.buildEvent(
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                tagTitle.toString()
                            )
                        )
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.layout_act_wall_paper_list_for_tag
    override fun onPageResumed() {
        super.onPageResumed()
        // The ad is requested only on the first page-1 load; every call then fetches currentPage
        // with pageSize items.
        if (currentPage == 1 && firstLoad) {
            UserSettingsManager.requestAd(null, 0, this)
            firstLoad = false
        }
        homePresenter.loadTopicPage(tagId, currentPage, pageSize, 0)
    }

    /**
     * On failure the refresh animation stops and load-more is reset to complete; currentPage is
     * left unchanged, so the next load asks for the same page.
     */
    override fun onLoadError(errorCode: Int) {
        try {
            stopRefreshing()
            wallPaperListAdapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
        // Only a failure on the first page replaces the grid content with the empty view.
        if (currentPage == 1) {
            UserSettingsManager.hideProgress(this)
            val emptyView =
                LayoutInflater.from(this).inflate(R.layout.layout_empty_for_wallpaper_list, null)
            (emptyView.findViewById(R.id.tvEmptyForWallpaperList) as TextView?)!!.setText(
                emptyHint
            )
            wallPaperListAdapter.setEmptyView(emptyView)
        }
    }

    override fun initData() {
        super.initData()
        // Reads the two companion-object keys; tagTitle stays null when absent and is logged via
        // toString().
        tagId = intent.getIntExtra(EXTRA_TAG_ID, -1)
        tagTitle = intent.getStringExtra(EXTRA_TAG_TITLE)
        EventTracker.trackEvent(
            StringDecoder.emptyString(""),
            EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                null,
                StringDecoder.emptyString(""),
                tagTitle.toString()
            )
        )
        // The adapter is built around wallPaperList, with head and tail ad tags set before any
        // data arrives.
        wallPaperListAdapter =
            WallPaperListAdapter(this, wallPaperList, true, 0, true, 0F)
        wallPaperListAdapter.setHeadAdTag(AdTag.AD_33025)
        wallPaperListAdapter.setTailAdTag(AdTag.AD_33018)
        //加载更多
        wallPaperListAdapter.loadMoreModule.loadMoreView =
            LoadMoreListener(
                this,
                adPlacement
            )
        // Set to pageSize, so load-more is triggered that many items before the end of the list.
        wallPaperListAdapter.loadMoreModule.preLoadNumber = pageSize
        // The presenter reports topic pages back through this activity's TopicDataListener
        // methods; the EventBus registration below must be matched by the unregister in onDestroy.
        homePresenter = HomePresenter(this)
        homePresenter.bindTopicView(this)
        //注册EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * Both getters call the decoder again on every access.
     */
    private val adPlacement: String
        get() = StringDecoder.emptyString("")
    private val emptyHint: String
        get() = StringDecoder.emptyString("")
    /**
     * Passed to the adapter constructor as its initial data.
     */
    var wallPaperList = ArrayList<WallPaperBean>()
    var currentPage = 1
    /**
     * Used as request size, full-page threshold in showWallPapers and load-more preload distance.
     */
    var pageSize = 26

    //配置用于启动这个Activity的静态参数
    companion object {
        /**
         * JvmField exposes these keys as static fields to Java callers; initData reads the intent
         * extras under them.
         */
        @JvmField
        val EXTRA_TAG_ID = StringDecoder.emptyString("")
        @JvmField
        val EXTRA_TAG_TITLE = StringDecoder.emptyString("")
    }
}
