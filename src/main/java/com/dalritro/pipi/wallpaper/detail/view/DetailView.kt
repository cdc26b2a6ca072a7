/*
 * Drives a vertically paging wallpaper detail screen. attachActivity builds a RecyclerView with a
 * LinearLayoutManager, a PagerSnapHelper and an adapter chosen by page tag, wallpaper type, login
 * state and channel, then scrolls to the presenter's initial position and asks holderCache to load
 * it. holderCache maps adapter positions to cached view holders and their wallpapers, and setting,
 * refreshing, count updates and the attribution dialog all look entries up there. Each scroll
 * settle updates position, reports exposure, loads the page and counts toward an interstitial ad,
 * while onStart and onStop resume and pause playback. All EventBus handlers except the
 * like/collect one first check isActiveDetail, so only the most recently started session reacts;
 * setPresenter must run before attachActivity or the list stays empty.
 */
package com.dalritro.pipi.wallpaper.detail.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.WallpaperEnumType
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.GuideSetChargeAnim4VideoCommunityDialog
import com.dalritro.pipi.wallpaper.base.custom.GuideSetChargeAnimDialog
import com.dalritro.pipi.wallpaper.base.custom.GuideSetMultiWallpaperDialog
import com.dalritro.pipi.wallpaper.base.custom.GuideSetTextLockDialog
import com.dalritro.pipi.wallpaper.base.custom.PreView4CouplingDialog
import com.dalritro.pipi.wallpaper.bootstrap.AttributionNewbieBootstrapDialog
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.nature.FingerTipDetail4StaticAdapter
import com.dalritro.pipi.wallpaper.nature.FingerTipNatureDetail4DynamicAdapter
import com.dalritro.pipi.wallpaper.nature.NatureDetail4DynamicAdapter
import com.dalritro.pipi.wallpaper.nature.NatureDetail4StaticAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdClosedEvent
import unnamed.AdConfigEvent
import unnamed.AdContainer
import unnamed.AdDisplayOptions
import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.AnalyticsEvent
import unnamed.AppContextHolder
import unnamed.BaseView2
import unnamed.CommentEvent
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.FullScreenAdLifecycle
import unnamed.NatureHelperHolder
import unnamed.PageTagHelper
import unnamed.PresenterContract
import unnamed.PresetText
import unnamed.RefreshEvent
import unnamed.ReloadEvent
import unnamed.ReportSender
import unnamed.ReportSource
import unnamed.ShowChargeGuideEvent
import unnamed.ShowTextLockGuideEvent
import unnamed.StringDecoder
import unnamed.UnitObject
import unnamed.UserSettingsManager
import unnamed.VideoDetailController
import unnamed.WallPaperActionEvent

/**
 * 壁纸详情页视图
 */
class DetailView : BaseView2 {

    //保存滚动时缓存的播放器
    var holderCache: VideoDetailController = VideoDetailController()

    //壁纸活动显示的位置
    var position: Int = 0

    //距上次插屏广告已滑动的次数
    var pendingPosition: Int = 0

    //判断是静态/动态壁纸 0-动态  1-静态
    var wallpaperType: Int = 0

    /**
     * False until the first onStart; onStart only resumes playback from the second call on,
     * because the first load is started by holderCache.scheduleLoad in initRecyclerData.
     */
    var hasStarted: Boolean = false
    /**
     * Assigned in attachActivity before any other setup. Every method that touches views reads it,
     * so none of them may run before attachActivity.
     */
    private lateinit var activity: AppCompatActivity

    /**
     * Serves only the delayed retries queued by showAttributionDialogAt; onDestroy clears its
     * queue so no retry fires after the page is gone.
     */
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        // The message code is not checked, so any message on this handler triggers the attribution
        // dialog.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // obj holds the category that showAttributionDialogAt packed into the message; the
            // method may queue another retry from here if the holder map is still empty.
            showAttributionDialogAt(msg.obj as Int)
        }
    }

    //适配器
    lateinit var adapter: BaseDetailAdapter
    /**
     * Set through setPresenter. While it is null, initRecyclerData and reloadData see no
     * wallpapers and fall back to type 0, and isNotSetTextLock returns true.
     */
    private var presenter: DetailPresenter? = null
    /**
     * A fresh value is built in each attachActivity from a decoded prefix plus the current time.
     * onStart publishes it as the module's pending path, so two detail screens can tell whose
     * session is current.
     */
    private var sessionId: String = ""
    /**
     * Holds the listener last added by setupScrollListener, so a later call can remove it and
     * listeners do not stack up after reloadData.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * True only when this view's session is the one published most recently by onStart and its
     * activity is the foreground activity. Event handlers use it so hidden or older detail screens
     * ignore broadcasts.
     */
    private fun isActiveDetail(): Boolean {
        return isSameSession() && activity == BaseActivity.currentActivity()
    }

    /** 上报返回操作并退出页面 */
    private fun reportAndExit() {
        // The report is sent before onBackPressed, so it goes out while the activity is still in
        // the foreground.
        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // Leaves through the activity's normal back handling rather than finishing it directly.
        activity.onBackPressed()
    }

    /** 上报文字锁屏选中事件 */
    private fun reportTextLockSelect(bean: WallPaperBean?) {
        // The id is formatted with a safe call, so a null bean is reported as the text "null"
        // instead of throwing.
        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                "${bean?.id}"
            )
        )
    }

    /** 将路由做参数转换为
     * @see SetSuccessScene
     */
    private fun toSetSuccessScene(wallpaperType: Int): SetSuccessScene {
        // Only 1 maps to the static scene; 0 and any other value give the dynamic scene. For
        // example, wallpaperType 1 gives STATIC_WALLPAPER and 0 gives DYNAMIC_WALLPAPER.
        return if (wallpaperType == 1) {
            SetSuccessScene.STATIC_WALLPAPER
        } else {
            SetSuccessScene.DYNAMIC_WALLPAPER
        }
    }

    /** 绑定当前可见 ViewHolder 并执行设置壁纸操作 */
    private fun bindFirstVisibleHolder() {
        // The cast holds because initRecyclerData always installs a LinearLayoutManager on this
        // RecyclerView.
        val layoutManager = adapter.recyclerView.layoutManager as LinearLayoutManager
        // This is -1 while no page is fully on screen; the map then has no entry for it, so
        // nothing is set.
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        // Only pages whose holders are cached can be set. A visible page missing from the map is
        // silently skipped.
        val item = holderCache.getHolderMap()[firstVisibleItemPosition]
        val viewHolder = item?.viewHolder
        val wallPaper = item?.wallPaper
        if (viewHolder != null && wallPaper != null) {
            // Gives the adapter the same path a tap on the page's set button would take, so guide
            // dialogs can end in setting the visible wallpaper.
            adapter.onSetWallpaperClick(viewHolder, wallPaper)
        }
    }

    /** 显示多图动态壁纸引导弹窗 */
    private fun showMultiWallpaperGuide() {
        // Shown only for dynamic wallpapers (type 0), when at least one video wallpaper and at
        // least one wallpaper of any kind have been set, when the dialog has not been shown
        // before, and when the user is not logged in. All four must hold.
        if (wallpaperType == 0) {
            if (WallPaperModuleHelper.getSetCount(WallpaperEnumType.VideoWallpaper) > 0
                && WallPaperModuleHelper.getSetCount(WallpaperEnumType.AllWallpaper) > 0
            ) {
                if (!GuideSetMultiWallpaperDialog.isShown()) {
                    if (!UserSettingsManager.isLoggedIn()) {
                        // The lambda runs after the dialog and refreshes the visible item so its
                        // state reflects the guide. UnitObject is returned because the callback
                        // expects a value.
                        GuideSetMultiWallpaperDialog.show(activity) {
                            refreshCurrentItem()
                            UnitObject
                        }
                    }
                }
            }
        }
    }

    /** 显示充电动画引导弹窗 */
    private fun showChargeAnimGuide() {
        // The dialog is wrapped in the shared DialogHelper builder so it gets the same display
        // options and backdrop colour as the other guide dialogs in this class.
        val builder = DialogHelper.DialogBuilder(activity)
            .withOptions(AdDisplayOptions())
            .withBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        // Confirming sets the currently visible wallpaper through bindFirstVisibleHolder; progress
        // callbacks are ignored.
        val builders = builder.setDialog(
            GuideSetChargeAnim4VideoCommunityDialog(
                activity,
                object : GuideSetChargeAnim4VideoCommunityDialog.ChargeCallback {
                    override fun onConfirm() {
                        bindFirstVisibleHolder()
                    }
                    override fun onProgress(progress: Int) {}
                })
        )
        builders.show()
    }

    /** 判断是否不是直接设置文字锁屏场景 */
    private fun isNotSetTextLock(): Boolean {
        // Any other target scene, including a null presenter, counts as not being the direct
        // text-lock scene.
        return presenter?.targetScene != DetailPresenter.TargetScene.SET_TEXT_LOCK
    }

    /**
     * 滚动监听器
     * 滚动停止时更新当前位置、上报曝光、加载当前项并按间隔展示插屏广告，到达底部时提示
     */
    private fun setupScrollListener() {
        // Paging listeners are only installed when there are at least two items. With zero or one
        // item, every scroll listener on the RecyclerView is removed instead.
        if (adapter.data.size > 1) {
            // The previous listener is removed first, so reloadData, which calls this again, never
            // leaves two listeners running the same settle logic twice.
            scrollListener?.let { activity.findViewById<RecyclerView>(R.id.detailRecyclerView).removeOnScrollListener(it) }
            // The listener is stored in scrollListener through also, so the next call can detach
            // exactly this instance.
            activity.findViewById<RecyclerView>(R.id.detailRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            // Idle fires after every fling or drag, even when the user lands back
                            // on the same page, so exposure, load and ad counting run once per
                            // settle, not once per new page.
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                // 滚动停止 执行播放逻辑
                                val layoutManager = activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager as LinearLayoutManager
                                // 获取完全可见的第一个item位置
                                val firstFullyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                                //无完全可见，代表正在滚动
                                if(firstFullyVisible == -1){
                                    // The return leaves onScrollStateChanged without touching
                                    // position or the ad counter, because no page is fully on
                                    // screen yet.
                                    return
                                }
                                // Refreshed on each settle, as it is at init and reload, so the
                                // adapter's click timing counts from the moment the page settled.
                                adapter.lastClickTime = System.currentTimeMillis()
                                // Kept so the AdClosedEvent handler can reload the page the user
                                // last settled on.
                                position = firstFullyVisible

                                EventTracker.report(
                                    StringDecoder.decode(""),
                                    EventTracker.buildEvent(
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        PageTagHelper.getPageTag(activity).info,
                                        StringDecoder.decode(if (wallpaperType == 0) "" else "")
                                    )
                                )
                                // Also called from onStart, so a settle and a return to the page
                                // are reported the same way, after layout has finished.
                                postRecyclerSetup()
                                // 使用安全方式获取数据，先做空值和索引检查
                                if (firstFullyVisible >= 0 && firstFullyVisible < adapter.data.size) {
                                    // The bounds check is repeated here because the adapter's data
                                    // can be shorter than the laid-out item count.
                                    WallPaperModuleHelper.reportWallpaperUsage(4, adapter.data[firstFullyVisible].id)
                                }

                                Tag.logMessage(StringDecoder.decode("") + firstFullyVisible)
                                // Asks holderCache to prepare playback for the newly settled page.
                                holderCache.scheduleLoad(firstFullyVisible)
                                // The counter counts settles since the last interstitial. For
                                // example, with an interval of 3 the counter goes 0→1→2→3, and the
                                // fourth settle finds 3 >= 3, resets it to 0 and shows an ad.
                                // Without a loaded config the limit is Integer.MAX_VALUE, so in
                                // practice no ad is shown.
                                if (this@DetailView.pendingPosition >= (AdManager.adConfig?.wallpaperDetailSlideInterval?: Integer.MAX_VALUE)) {
                                    pendingPosition = 0
                                    showInterstitialAd()
                                } else {
                                    pendingPosition += 1
                                }

                                // 检查是否到达底部（又划了一下）
                                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                                    ToastUtils.showShort(StringDecoder.decode(""))
                                }
                            }
                            // Play time is reported as soon as a drag begins, before the visible
                            // page can change.
                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                // 滚动开始
                                holderCache.reportPlayTime()
                            }
                        }
                    }
                }.also { scrollListener = it })
        } else {
            activity.findViewById<RecyclerView>(R.id.detailRecyclerView).clearOnScrollListeners()
        }
    }

    /**
     * 更新壁纸使用次数，并在布局完成后上报当前可见壁纸
     */
    private fun postRecyclerSetup() {
        // The count goes up on every call, meaning every onStart and every scroll settle, not only
        // when a wallpaper is actually set.
        WallPaperModuleHelper.incrementSetCount()
        // 等待布局完成后再读取当前可见项
        val recyclerView = activity.findViewById<RecyclerView>(R.id.detailRecyclerView)
        // Posting delays the read until the pending layout pass has run, so
        // findFirstCompletelyVisibleItemPosition reflects the page reached by scrollToPosition or
        // the snap.
        recyclerView?.post {
            // Any exception inside this block is swallowed, so reporting can never crash the
            // screen. A failure only skips that report.
            try {
                val layoutManager = activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager as LinearLayoutManager
                // 获取完全可见的第一个item位置
                val firstFullyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()

                // 检查位置是否有效
                if (firstFullyVisible < 0 || firstFullyVisible >= adapter.data.size) {
                    return@post
                }

                // 使用局部变量存储数据，保证在整个block中的一致性
                val currentObj = adapter.data[firstFullyVisible]
                // COMMON mode sends two reports, a tracker event and an AnalyticsEvent. TEXT_LOCK
                // mode sends only a tracker event with a resolved page title. Any other mode
                // reports nothing.
                if (adapter.getAdapterMode() == AdapterMode.COMMON) {
                    EventTracker.report(
                        StringDecoder.decode(""),
                        EventTracker.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            DetailPresenter.currentCategory()?.name ?: "",
                            "${currentObj.id}",
                            PageTagHelper.getPageTag(activity).info,
                            StringDecoder.decode(if (this@DetailView.wallpaperType == 0) "" else "")
                        )
                    )
                    // The label depends on the wallpaper type: 0 takes PresetText.first(), and any
                    // other value takes PresetText.second().
                    val event = AnalyticsEvent(
                        eventId = "${currentObj.id}",
                        eventLabel = if (this@DetailView.wallpaperType == 0) {
                            PresetText.first()
                        } else {
                            PresetText.second()
                        },
                        eventSource = ReportSource.current()
                    )

                    // Category, first-day flag and sex are set after construction and are
                    // formatted as strings. A missing category is therefore reported as "null".
                    event.categoryId = "${DetailPresenter.currentCategory()?.id}"
                    event.firstDay = "${UserSettingsManager.getFirstDayFlag()}"
                    event.sex = "${UserSettingsManager.getSex()}"
                    // The event goes through ReportSender only after all optional fields have been
                    // set on it.
                    ReportSender.report(event)
                } else if (adapter.getAdapterMode() == AdapterMode.TEXT_LOCK) {
                    EventTracker.report(
                        StringDecoder.decode(""),
                        EventTracker.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            "${currentObj.id}",
                            TextLockManager.resolvePageTitle(PageTagHelper.getPageTag(activity).info)
                        )
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 设置 UI 相关视图，主要是关闭按钮点击监听器
     */
    private fun setupViews() {
        // The current wallpaper is looked up on each click, because the user may have paged since
        // the listener was attached.
        activity.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // Remains null when no page is fully visible or the lookup throws. The reports below
            // still run and send a null id.
            var currentObj: WallPaperBean? = null
            try {
                val layoutManager = activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager as LinearLayoutManager

                // 获取完全可见的第一个item位置
                val firstFullyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()

                // 检查位置是否有效
                if (firstFullyVisible >= 0 && firstFullyVisible < adapter.data.size) {
                    // 使用局部变量存储数据，保证在整个block中的一致性
                    currentObj = adapter.data[firstFullyVisible]
                }
            } catch (e: Exception) {
            }

            // The page tag is checked before the adapter mode, so text-lock list pages always
            // report a selection and exit, whatever mode the adapter is in.
            val pageTag = PageTagHelper.getPageTag(activity)
            // Exits the screen for text-lock list pages or COMMON mode. In TEXT_LOCK mode on a
            // Detail4DynamicAdapter, the click only returns to COMMON mode. In any other
            // combination, the click does nothing.
            if (pageTag == PageTag.TEXT_LOCK_LIST_VIEW || adapter.getAdapterMode() == AdapterMode.COMMON) {
                if (pageTag == PageTag.TEXT_LOCK_LIST_VIEW) {
                    // Closing from the text-lock list counts as choosing the wallpaper that is
                    // currently shown.
                    reportTextLockSelect(currentObj)
                } else {
                    // For a normal close, the report carries the visible wallpaper's id.
                    EventTracker.report(
                        StringDecoder.decode(""),
                        EventTracker.buildEvent(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            "${currentObj?.id}"
                        )
                    )
                }
                // Both branches above report first and then exit through reportAndExit.
                reportAndExit()
            } else if (adapter.getAdapterMode() == AdapterMode.TEXT_LOCK && adapter is Detail4DynamicAdapter) {
                // The close button here leaves text-lock selection mode instead of the page, and
                // it reports the shown wallpaper as the selection.
                reportTextLockSelect(currentObj)
                // Switches the adapter back to COMMON mode, so the next close click takes the exit
                // branch above.
                adapter.setAdapterMode(AdapterMode.COMMON)
            }
        }

        // 设置滚动监听
        setupScrollListener()
    }

    /**
     * 重新加载数据
     */
    fun reloadData() {
        // 解绑原有 Presenter
        presenter?.onDetach()

        // 释放旧资源
        adapter.onReleaseResources()

        // 重新初始化核心组件
        holderCache.setContext(activity)
        // The page tag info is set again because the tag can differ after a reload.
        holderCache.setText(PageTagHelper.getPageTag(activity).info)
        // The old holders belong to the adapter about to be replaced. Clearing them keeps lookups
        // by position from returning views of the released adapter.
        holderCache.getHolderMap().clear()

        // 重新构建数据集
        val wallpaperList = ArrayList<WallPaperBean>()
        // The same presenter is read again after onDetach, so reloading assumes its previewParams
        // and wallpaperType are still readable.
        val previewParams = presenter?.previewParams
        // A null list becomes an empty one below, which gives an adapter with no items.
        val wallPapers = previewParams?.wallPapers
        // 更新wallpaperType
        wallpaperType = presenter?.wallpaperType() ?: 0
        // Logs the raw list, null included, before it is copied.
        Tag.logMessage(StringDecoder.decode("") + wallPapers)
        // A null initial position means position 0.
        val initialPos = previewParams?.initialPosition
        // The adapter gets a fresh copy, so later changes to the presenter's list do not alter the
        // adapter's data.
        wallpaperList.addAll(wallPapers ?: ArrayList())

        // 重新创建适配器
        adapter = createAdapter()

        // 更新RecyclerView适配器
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).adapter = adapter

        // 更新holderCache中的adapter引用
        holderCache.setAdapter(adapter)

        // 加载新数据
        adapter.setList(wallpaperList)
        // Position is taken from the new params, not from where the user was before the reload.
        position = initialPos ?: 0

        // 重置滚动位置到初始位置
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).scrollToPosition(position)
        // Resets the click timestamp, just as a scroll settle does.
        adapter.lastClickTime = System.currentTimeMillis()

        // 重新设置监听器和播放器
        holderCache.scheduleLoad(position)
        // The item count may have crossed the two-item threshold, so the listeners are rebuilt.
        // The layout manager and PagerSnapHelper from initRecyclerData stay attached.
        setupScrollListener()
    }

    /**
     * 判断当前 session 是否有效
     */
    private fun isSameSession(): Boolean = this.sessionId == WallPaperModuleHelper.getPendingPath()

    /**
     * 注册事件、生成会话标识并初始化页面
     */
    override fun attachActivity(activity: AppCompatActivity) {
        // Registered first, so events posted during initialisation can reach this view; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
        // The timestamp makes each attach produce a new session, so a newer detail screen does not
        // share an id with an older one.
        sessionId = StringDecoder.decode("") + System.currentTimeMillis()
        // Must come before initRecyclerData and setupViews, which both read activity.
        this.activity = activity
        // The adapter has to exist before setupViews, because the close listener and
        // setupScrollListener read it.
        initRecyclerData()
        setupViews()
    }

    override fun onResume() {

    }

    /**
     * 暂停播放
     */
    override fun onStop() {
        // Playback pauses whenever the activity stops. It resumes in onStart only after the first
        // start.
        holderCache.pause()
    }

    /**
     * 开始播放
     */
    override fun onStart() {
        //重设壁纸会话
        WallPaperModuleHelper.setPendingPath(sessionId)
        // Adapters in COMMON mode send an extra exposure report here that carries the presenter's
        // category name; other modes skip it.
        if (adapter.getAdapterMode() == AdapterMode.COMMON) {
            EventTracker.report(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    presenter?.category()?.name ?: "",
                    PageTagHelper.getPageTag(activity).info,
                    StringDecoder.decode(if (this.wallpaperType == 0) "" else "")
                )
            )
        }
        // Runs on every start, the first included, so returning to the page reports the visible
        // wallpaper again and increments the set count.
        postRecyclerSetup()
        // On the first start, only the flag is set and play() is skipped, because initRecyclerData
        // already scheduled the initial load.
        if (hasStarted) {
            // Playback does not resume while a full-screen ad is pending or the coupling preview
            // is active, so the video does not play under them.
            if (!FullScreenAdLifecycle.isAdPending() && !PreView4CouplingDialog.isPreviewActive()) {
                holderCache.play()
            }
        } else {
            // Marks the first start, so each later onStart tries to resume playback.
            hasStarted = true
        }
    }

    /**
     * 显示插屏广告
     */
    private fun showInterstitialAd() {
        // The ad placement depends on wallpaperType, and the ad is loaded each time the settle
        // counter reaches its interval.
        AdPresenter
            .AdPresenterBuilder(
                StringDecoder.decode(if (wallpaperType == 0) "" else ""),
                StringDecoder.decode(""), AdType.INSERT
            )
            .withListener(object : AdListener() {
                // Every failure path unmutes the player, so the sound comes back even when no ad
                // appears.
                override fun onAdShowFailed(presenter: AdPresenter) {
                    holderCache.unmute()
                }

                override fun onAdFailed(presenter: AdPresenter) {
                    holderCache.unmute()
                }

                // The player is muted before showAd, so the video sound does not play over the
                // interstitial.
                override fun onAdLoaded(presenter: AdPresenter) {
                    holderCache.mute()
                    presenter.showAd(activity)
                }

                // Unmutes on close, pairing with the mute done in onAdLoaded.
                override fun onAdClosed(presenter: AdPresenter) {
                    holderCache.unmute()
                }

                override fun onAdFinished(presenter: AdPresenter) {
                }

                override fun onAdShown(presenter: AdPresenter) {
                }
            }).build().loadAd(activity)
    }

    /**
     * 初始化 RecyclerView 数据
     * - 配置 RecyclerView（布局管理器、适配器、分页吸附）
     * - 加载数据并滚动到初始位置
     */
    private fun initRecyclerData() {
        // 1. 初始化 holderCache
        holderCache.setContext(activity)
        // The holder cache needs the context and page info before any adapter is created or any
        // position is loaded.
        holderCache.setText(PageTagHelper.getPageTag(activity).info)

        // 2. 构建数据集列表
        val wallpaperList = ArrayList<WallPaperBean>()

        // 3. 填充壁纸数据（安全非空检查）
        val previewParams = presenter?.previewParams
        // A null presenter or null params leaves the list empty.
        val wallpapers = previewParams?.wallPapers

        // 配置壁纸类型
        wallpaperType = presenter?.wallpaperType() ?: 0

        Tag.logMessage(StringDecoder.decode("") + wallpapers)

        // 首页位置可为空
        val initialPos: Int? = previewParams?.initialPosition

        // 合并数据
        wallpaperList.addAll(wallpapers ?: ArrayList())

        // 4. 动态构建适配器
        adapter = createAdapter()
        // The same holderCache instance was passed into createAdapter, and it now also gets a
        // reference back to that adapter.
        holderCache.setAdapter(adapter)

        // 5. 配置线性布局管理器
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        // 6. 设置 RecyclerView 适配器
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).adapter = this.adapter

        //7.分页吸附
        PagerSnapHelper().attachToRecyclerView(activity.findViewById<RecyclerView>(R.id.detailRecyclerView))

        //8.初始化适配器数据
        adapter.setList(wallpaperList)
        // With no initial position, the screen opens on the first wallpaper.
        position = initialPos ?: 0

        //9.滚动到指定位置
        activity.findViewById<RecyclerView>(R.id.detailRecyclerView).scrollToPosition(position)

        // 设置最后点击时间
        adapter.lastClickTime = System.currentTimeMillis()

        // Starts loading the initial page directly, without waiting for a scroll settle, because
        // no settle happens on open.
        holderCache.scheduleLoad(position)

        // 显示多图动态壁纸引导
        if (isNotSetTextLock()) {
            // The multi-wallpaper guide is skipped when the screen was opened directly to set a
            // text lock.
            showMultiWallpaperGuide()
        }

        // 显示充电动画引导
        if (presenter?.targetScene == DetailPresenter.TargetScene.SET_CHARGE_ANIM) {
            // Shown immediately when the screen was opened to set a charging animation; confirming
            // sets the visible wallpaper.
            showChargeAnimGuide()
        }
    }

    /** 设置当前可见壁纸后的处理 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshEvent) {
        // Ignored unless this is the current, foreground detail session, so a refresh meant for
        // another detail screen does nothing here.
        if (!isActiveDetail()) {
            return
        }
        if (event.shouldRefresh) {
            // Stays null if no page is fully visible or the lookup throws; then neither a download
            // nor a success screen follows.
            var currentObj: WallPaperBean? = null
            try {
                val layoutManager = adapter.recyclerView.layoutManager as LinearLayoutManager

                // 获取完全可见的第一个item位置
                val firstFullyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()

                // 检查位置是否有效
                if (firstFullyVisible >= 0 && firstFullyVisible < adapter.data.size) {
                    // 使用局部变量存储数据，保证在整个block中的一致性
                    currentObj = adapter.data[firstFullyVisible]
                }
            } catch (e: Exception) {
            }
            Tag.logMessage(StringDecoder.decode("") + currentObj)
            if (currentObj != null) {
                // The user flag is one-shot: it is cleared before the download starts, so the next
                // refresh shows the success screen instead.
                val shouldDownload = WallPaperModuleHelper.getSetFromUser()
                if (shouldDownload) {
                    WallPaperModuleHelper.setSetFromUser(false)
                    WallPaperModuleHelper.downloadWallpaper(
                        act = activity,
                        model = currentObj,
                        flag = 1,
                        holder = null
                    )
                } else {
                    // Scene 2 always gives the coupling success scene. Other scene types follow
                    // wallpaperType, so type 1 gives the static scene and type 0 the dynamic
                    // scene.
                    if (event.sceneType == 2) {
                        val scene = SetSuccessScene.COUPING_WALLPAPER
                        WallPaperModuleHelper.showSetSuccess(
                            activity, scene, currentObj, PageTagHelper.getPageTag(activity)
                        )
                    } else {
                        val scene = toSetSuccessScene(wallpaperType)
                        WallPaperModuleHelper.showSetSuccess(
                            activity, scene, currentObj, PageTagHelper.getPageTag(activity)
                        )
                    }
                }
            }
        }
    }

    /** 评论数量 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CommentEvent) {
        if (!isActiveDetail()) {
            return
        }
        try {
            // The event is ignored unless its wallpaper is the one fully visible now.
            val wp = event.wallPaper
            val pos = event.commentCount
            val layoutManager = adapter.recyclerView.layoutManager as LinearLayoutManager

            // 获取完全可见的第一个item位置
            val firstFullyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()

            // 检查位置是否有效
            if (firstFullyVisible >= 0 && firstFullyVisible < adapter.data.size) {
                val curWP = adapter.data[firstFullyVisible]
                // 只提醒当前可见的item
                if (wp.id == curWP.id) {
                    Tag.logMessage(StringDecoder.decode("") + wp.designer)
                    // The count carried by the event is passed to scheduleLoad as the position to
                    // load.
                    holderCache.scheduleLoad(pos)
                }
            }
        } catch (e: Exception) {
        }
    }

    /** 重新加载当前位置 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdClosedEvent) {
        // Reloads the last settled page once an ad closes, provided this session is current.
        if (!isActiveDetail()) {
            return
        }
        holderCache.scheduleLoad(position)
    }

    /** 收藏/点赞 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        // Unlike the other handlers, this one has no session check, so every live detail view
        // updates its own cached copy of the wallpaper.
        var itemPos = -1
        // Scans the cached holders for the first binding whose wallpaper id matches, and null
        // entries are skipped.
        for ((pos, binding) in holderCache.getHolderMap()) {
            if (binding == null) {
                continue
            }
            val wp = binding.wallPaper
            if (wp.id != event.wallPaperId) {
                continue
            }
            itemPos = pos
            // Only the first true flag applies, in this order: collect, like, cancel collect,
            // cancel like. The matching bean is changed in place.
            if (event.isCollect) {
                wp.collectNum += 1
                wp.collectStatus = true
                ToastUtils.showShort(StringDecoder.decode(""))
            } else if (event.isLike) {
                wp.likeNum += 1
                wp.likeStatus = true
                ToastUtils.showShort(StringDecoder.decode(""))
            } else if (event.isCancelCollect) {
                wp.collectNum -= 1
                wp.collectStatus = false
                ToastUtils.showShort(StringDecoder.decode(""))
            } else if (event.isCancelLike) {
                wp.likeNum -= 1
                wp.likeStatus = false
                ToastUtils.showShort(StringDecoder.decode(""))
            }
            // Stops at the first match, so only one cached position is updated and notified.
            break
        }
        // The changed item is rebound so its counts and states are drawn again.
        adapter.notifyItemChanged(itemPos)
    }

    /** 强制刷新当前可见位置的item数据 */
    private fun refreshCurrentItem() {
        // The local position shadows the field; this lookup uses only the fully visible item and
        // leaves the stored position unchanged.
        val layoutManager = adapter.recyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        val wallPaper = holderCache.getHolderMap()[position]?.wallPaper
        if (wallPaper != null) {
            // The position to notify comes from the adapter's own lookup for the bean, not from
            // the layout position found above.
            adapter.notifyItemChanged(adapter.getItemPosition(wallPaper))
        }
    }

    /** 在弹窗广告容器中展示插屏广告 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AdConfigEvent) {
        if (!isActiveDetail()) {
            return
        }
        // Type 1 and type 2 each have their own ad code, with AD_22017 for type 2. Any other type
        // uses the fallback code.
        val mAdCode = if (event.type == 1) {
            StringDecoder.decode("")
        } else if (event.type == 2) {
            AdTag.AD_22017.adCode
        } else {
            StringDecoder.decode("")
        }
        // withForceShow asks for the ad to be shown as soon as it loads, with no separate
        // onAdLoaded step as in showInterstitialAd.
        val builder = AdPresenter.AdPresenterBuilder(
            mAdCode, StringDecoder.decode(""), AdType.INSERT
        ).withForceShow()
        val adContainer = AdContainer()
        // The ad is drawn inside the flCloseSetCallDialogAd frame of the activity, not as a
        // separate window.
        adContainer.viewGroup = activity.findViewById<FrameLayout>(R.id.flCloseSetCallDialogAd)
        builder.withAdContainer(adContainer).build().loadAd(activity)
    }

    /** 充电动画引导 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShowChargeGuideEvent) {
        if (!isActiveDetail()) {
            return
        }
        // Built the same way as showChargeAnimGuide, but it uses GuideSetChargeAnimDialog and is
        // triggered by an event instead of the target scene.
        val builder = DialogHelper.DialogBuilder(activity)
            .withOptions(AdDisplayOptions())
            .withBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        val builders = builder.setDialog(
            GuideSetChargeAnimDialog(
                activity,
                object : GuideSetChargeAnimDialog.ChargeAnimCallback {
                    override fun onConfirmed() {
                        bindFirstVisibleHolder()
                    }
                    // State index 0 posts AdConfigEvent(1). This view's own AdConfigEvent handler,
                    // or that of whichever detail session is current, then loads the type-1 ad
                    // into the dialog ad frame. Other indexes do nothing.
                    override fun onStateChanged(stateIndex: Int) {
                        when (stateIndex) {
                            0 -> {
                                EventBus.getDefault().post(AdConfigEvent(1))
                            }
                        }
                    }
                })
        )
        builders.show()
    }

    /** 暂停播放事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ReloadEvent) {
        if (!isActiveDetail()) {
            return
        }
        // Playback pauses only while this detail session is current.
        holderCache.pause()
    }

    /** 文字锁屏引导 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShowTextLockGuideEvent) {
        if (!isActiveDetail()) {
            return
        }
        // Confirming switches the adapter into TEXT_LOCK mode, which changes what the close button
        // does and what postRecyclerSetup reports.
        val builder = DialogHelper.DialogBuilder(activity)
            .withOptions(AdDisplayOptions())
            .withBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        val builders = builder.setDialog(
            GuideSetTextLockDialog(
                activity,
                object : GuideSetTextLockDialog.TextLockCallback {
                    override fun onConfirmed() {
                        // Only the logged-out dynamic adapter supports text-lock mode, so on other
                        // adapters confirming does nothing.
                        if (adapter is Detail4DynamicAdapter) {
                            adapter.setAdapterMode(AdapterMode.TEXT_LOCK)
                        }
                    }
                    override fun onStateChanged(stateIndex: Int) {
                        when (stateIndex) {
                            0 -> {
                                // State 0 posts an AdConfigEvent built with its default arguments,
                                // which decides the ad code in the AdConfigEvent handler.
                                EventBus.getDefault().post(AdConfigEvent())
                            }
                        }
                    }
                })
        )
        builders.show()
    }

    /**
     * 创建详情页适配器
     * 根据不同的场景和配置创建对应的适配器
     *
     * @return 创建的适配器实例
     */
    fun createAdapter(): BaseDetailAdapter {
        // The page tag is checked first. Guest, charge-animation and make-for-mine pages get their
        // own adapters whatever the login state, so wallpaperType must already be set before this
        // is called.
        val pageTag = PageTagHelper.getPageTag(activity)
        // 根据用户登录状态和场景选择适配器
        return when (pageTag) {
            PageTag.GUEST -> {
                Detail4GuestAdapter(activity, holderCache)
            }
            PageTag.CHARGE_ANIM -> {
                Detail4ChargeAdapter(activity, holderCache)
            }
            PageTag.MAKE_FOR_MINE -> {
                // Within make-for-mine, wallpaperType 1 selects the static variant and any other
                // value selects the dynamic one.
                if (wallpaperType == 1) {
                    Detail4StaticMakeAdapter(activity, pageTag.info, holderCache)
                } else {
                    Detail4DynamicMakeAdapter(activity, pageTag.info, holderCache)
                }
            }
            else -> {
                if (wallpaperType == 1) {
                    // Logged-in static pages choose between two adapters by the app channel.
                    // Logged-out static pages always use Detail4StaticAdapter.
                    if (UserSettingsManager.isLoggedIn()) {
                        if (AppContextHolder.getChannel() == StringDecoder.decode("")) {
                            FingerTipDetail4StaticAdapter(activity, pageTag.info, holderCache)
                        } else {
                            NatureDetail4StaticAdapter(activity, pageTag.info, holderCache)
                        }
                    } else {
                        Detail4StaticAdapter( activity, pageTag.info, holderCache )
                    }
                } else {
                    if (UserSettingsManager.isLoggedIn()) {
                        // For logged-in dynamic pages, the first branch whose decoded channel
                        // equals the current channel wins; unmatched channels fall back to
                        // NatureDetail4DynamicAdapter.
                        when (AppContextHolder.getChannel()) {
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                                -> {
                                // The helper may be absent or return no adapter. Either way,
                                // NatureDetail4DynamicAdapter is used.
                                val helper = NatureHelperHolder.getHelper()
                                helper?.getDynamicAdapter(activity, pageTag.info, holderCache)
                                    ?: NatureDetail4DynamicAdapter(activity, pageTag.info, holderCache)
                            }
                            StringDecoder.decode("") -> {
                                FingerTipNatureDetail4DynamicAdapter(activity, pageTag.info, holderCache)
                            }
                            else -> {
                                NatureDetail4DynamicAdapter( activity, pageTag.info, holderCache )
                            }
                        }
                    } else {
                        // Logged-out dynamic pages get Detail4DynamicAdapter, the only type that
                        // the close button and the text-lock guide switch between modes.
                        val adapter4 = Detail4DynamicAdapter(activity, pageTag.info, holderCache)
                        // 根据目标场景设置文字锁屏模式
                        if (presenter?.targetScene == DetailPresenter.TargetScene.SET_TEXT_LOCK) {
                            // When the screen was opened to set a text lock, the adapter starts in
                            // TEXT_LOCK mode, so postRecyclerSetup sends text-lock reports and the
                            // close button leaves that mode instead of the screen.
                            adapter4.setAdapterMode(AdapterMode.TEXT_LOCK)
                        }
                        adapter4
                    }
                }
            }
        }
    }

    /** 显示归因弹窗 */
    fun showAttributionDialogAt(category: Int = 0) {
        // Until at least one holder is cached, the call is retried every 500 ms through the
        // handler, keeping the same category each time.
        if (holderCache.getHolderMap().size > 0) {
            // Only the holder at position 0 is used. If the map has entries but none at 0, nothing
            // is shown and no retry is queued.
            holderCache.getHolderMap()[0]?.let {
                val viewHolder = it.viewHolder
                val wp = it.wallPaper
                AttributionNewbieBootstrapDialog.show(
                    activity, wp.id, object : AttributionNewbieBootstrapDialog.OptionListener {
                        override fun onWallpaperClick() {
                            // The two dialog options go straight to the adapter's apply and
                            // decorate actions for the first page's holder and wallpaper.
                            adapter.onApplyWallpaperClick(viewHolder, wp)
                        }
                        override fun onSkinClick() {
                            adapter.openDecorateDetail(viewHolder, wp)
                        }
                    }, category)
            }
        } else {
            // The retry carries the category in the message's obj, and handleMessage reads it back
            // and calls this method again.
            handler.sendMessageDelayed(
                handler.obtainMessage(0x1000, category), 500
            )
        }
    }

    override fun setPresenter(presenter: PresenterContract) {
        // The cast throws for any presenter that is not a DetailPresenter, so this view only works
        // with that presenter type.
        this.presenter = presenter as DetailPresenter
    }

    /**
     * The order matters: unregistering first stops events from touching the player or adapter
     * while they are being released.
     */
    override fun onDestroy() {
        // 取消事件总线订阅，防止内存泄漏
        EventBus.getDefault().unregister(this)

        // 释放播放器资源
        holderCache.releasePlayer()

        // 清除所有未处理的消息
        handler.removeCallbacksAndMessages(null)

        // 释放适配器资源
        adapter.onReleaseResources()
    }
}
