/*
 * Gives every page one fixed start-up sequence. onCreate records the page in the shared activities
 * list, asks for portrait, sets the layout when the id is non-zero and applies the immersive
 * status bar. It then calls a long chain of empty hooks in order (intent, data, views, listeners,
 * loading, page shown), so a subclass overrides whichever names it uses. onStart sets the
 * status-bar colour and light mode each time the page starts, and onDestroy removes the page from
 * the list and clears its per-page view cache.
 */
package com.dalritro.pipi.wallpaper.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import unnamed.AppContextHolder
import unnamed.PageTagHelper
import unnamed.StringDecoder

/**
 * 所有页面的基类：注册到页面列表，加载布局，再依次调用子类的初始化钩子（各子类用的名字不同，这里都有）。
 */
abstract class BaseActivity : AppCompatActivity() {

    private val cachedViews = mutableMapOf<Int, View>()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册Activity
        activities.add(this)
        // On API 26 exactly (O) the declared orientation is left alone, and any exception from
        // setting it is swallowed so that creation continues.
        try {
            if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
        }
        //初始化布局
        val layoutId = getLayoutId()
        // A zero id skips setContentView, so later hooks find no views and findCachedView returns
        // null.
        if (layoutId != 0) setContentView(layoutId)
        onPreCreate()
        // Runs after setContentView because the padding step reads the first child of the content
        // view.
        applyImmersiveBar()
        onCreate()
        // 读取参数
        parseIntent(); readIntentExtras(); initIntentData(); initFromIntent(); initParams()
        // 初始化数据
        initData(); onInitData()
        // 初始化视图
        initView(); initViews(); onInitView(); bindViews(); initContent(); initComponents()
        initAdapter(); initRecyclerView(); initRecycler(); setupRecycler(); setupRecyclers()
        setupTabs(); initViewPager(); setupPager(); initFragments(); loadFragments(); addAvatarFragment(); setupViewPager()
        updateUi(); refreshTexts(); updateCheckMoreVisibility()
        // 初始化监听
        if (needsTitleBar()) initBackTitle()
        initListener(); initListeners(); bindListeners(); setListeners(); setupListeners()
        initEvent(); bindEvents(); bindClickListeners(); registerListeners(); registerBus(); onAttachView(); onEnter()
        // 加载数据
        loadData(); loadItems(); loadPage(); loadPetData(); requestPetPage(); loadWallpaperCount(); requestData(); reloadData(); refreshData(); postData()
        onStartPage(); onPageStart(); onPageReady(); onPageShown(); onPageResumed()
        // The last step of onCreate, reached after every load hook has been called.
        trackPageShow()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, not onCreate, so the colour and icon mode are applied again each time
        // the page comes back into view.
        BarUtils.setStatusBarColor(this, getStatusBarColor())
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }

    override fun onDestroy() {
        super.onDestroy()
        // After removal, currentActivity points at the page that is now on top.
        activities.remove(this)
        detachPresenter()
        clearViewCache()
        clearViews()
    }

    /** 沉浸式：内容画到状态栏下，需要时再空出状态栏的高度 */
    private fun applyImmersiveBar() {
        // All three flags must be true; a subclass turns the immersive bar off by overriding any
        // one of them.
        if (!isFullScreen() || !needFullScreen() || !useImmersiveBar()) return
        BarUtils.transparentStatusBar(this)
        if (needStatusBarPadding()) {
            // The first child of android.R.id.content is the layout root; with no layout set the
            // method stops here.
            val content = findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return
            // The top padding grows by the status bar height while the other three sides keep
            // their values, so the content starts below the transparent bar.
            content.setPadding(content.paddingLeft, content.paddingTop + BarUtils.getStatusBarHeight(),
                content.paddingRight, content.paddingBottom)
        }
    }

    /** 从哪个页面进入本页（启动本页的 Intent 带着它） */
    @get:JvmName("pageTagValue")
    val pageTag: PageTag
        get() = PageTagHelper.fromId(intent?.getIntExtra(StringDecoder.decode(""), -1) ?: -1)

    /**
     * Same value as the pageTag property. It reads an int extra from the launching intent, uses -1
     * when the intent or the extra is missing, and maps the value with PageTagHelper.fromId.
     */
    fun pageTag(): PageTag = pageTag

    fun getPageTag(): PageTag = pageTag

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only gaining focus is reported, so AppContextHolder hears about the page that most
        // recently got focus.
        if (hasFocus) AppContextHolder.onWindowFocus(this)
    }

    /**
     * A click on the back-title row closes the page; if the layout has no such view, nothing is
     * bound.
     */
    open fun initBackTitle() {
        (findCachedView(R.id.llBackTitle) as LinearLayout?)?.setOnClickListener { finish() }
    }

    /** Activity布局的id（子类覆写其中之一） */
    open fun getLayoutId(): Int = getLayoutResId()
    /**
     * The default chain is getLayoutId, then getLayoutResId, then getLayout, which returns 0 to
     * mean no layout.
     */
    open fun getLayoutResId(): Int = getLayout()
    open fun getLayout(): Int = 0

    open fun getStatusBarColor(): Int = Color.TRANSPARENT
    open fun isStatusBarLightMode(): Boolean = true
    open fun isFullScreen(): Boolean = true
    open fun needFullScreen(): Boolean = true
    open fun useImmersiveBar(): Boolean = true
    open fun needStatusBarPadding(): Boolean = true
    open fun needsTitleBar(): Boolean = true
    open fun isSwipeBackEnabled(): Boolean = true
    open fun shouldShowBanner(): Boolean = true
    /** Whether the full-screen ad may show over this page when the app comes back to the front. */
    open fun isAdEnabled(): Boolean = true

    open fun onPreCreate() {}
    open fun onCreate() {}
    open fun parseIntent() {}
    open fun readIntentExtras() {}
    open fun initIntentData() {}
    open fun initFromIntent() {}
    open fun initParams() {}
    open fun initData() {}
    open fun onInitData() {}
    open fun initView() {}
    open fun initViews() {}
    open fun onInitView() {}
    open fun bindViews() {}
    open fun initContent() {}
    open fun initComponents() {}
    open fun initAdapter() {}
    open fun initRecyclerView() {}
    open fun initRecycler() {}
    open fun setupRecycler() {}
    open fun setupRecyclers() {}
    open fun initFragments() {}
    open fun loadFragments() {}
    open fun addAvatarFragment() {}
    open fun setupTabs() {}
    open fun initViewPager() {}
    open fun setupPager() {}
    open fun setupViewPager() {}
    open fun updateUi() {}
    open fun refreshTexts() {}
    open fun updateCheckMoreVisibility() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun setListeners() {}
    open fun setupListeners() {}
    open fun initEvent() {}
    open fun bindEvents() {}
    open fun bindClickListeners() {}
    open fun registerListeners() {}
    open fun registerBus() {}
    open fun onAttachView() {}
    open fun onEnter() {}
    open fun loadData() {}
    open fun loadItems() {}
    open fun loadPage() {}
    open fun loadPetData() {}
    open fun requestPetPage() {}
    open fun loadWallpaperCount() {}
    open fun requestData() {}
    open fun reloadData() {}
    open fun refreshData() {}

    /** 无网页面点击重试 */
    open fun reload() {
        // Same relative order as in onCreate: requestData runs before loadData.
        requestData()
        loadData()
    }
    open fun postData() {}
    open fun onStartPage() {}
    open fun onPageStart() {}
    open fun onPageReady() {}
    open fun onPageShown() {}
    open fun onPageResumed() {}
    open fun trackPageShow() {}

    /**
     * Looks in the cache first and stores only non-null results, so a missing view is searched for
     * again on each call; entries live until onDestroy clears them.
     */
    open fun findCachedView(id: Int): View? =
        cachedViews[id] ?: findViewById<View>(id)?.also { cachedViews[id] = it }

    open fun findViewCached(id: Int): View? = findCachedView(id)

    open fun clearViewCache() {
        cachedViews.clear()
    }

    open fun clearViews() {}

    /** 页面关闭时放开它的 Presenter */
    open fun detachPresenter() {}

    /**
     * Shared by all pages in the process. Pages add themselves in onCreate and remove themselves
     * in onDestroy, so the list keeps creation order.
     */
    companion object {
        /** 打开着的页面，最后一个在最上面 */
        val activities: MutableList<Activity> = mutableListOf()

        /**
         * The most recently created page that is still open; null when no page is open.
         */
        val currentActivity: Activity? get() = activities.lastOrNull()

        fun currentActivity(): Activity? = currentActivity

        fun getTopActivity(): Activity? = currentActivity

        fun getActivityList(): List<Activity> = activities
    }
}
