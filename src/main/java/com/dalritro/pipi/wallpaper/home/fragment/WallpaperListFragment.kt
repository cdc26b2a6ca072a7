/*
 * Shows one category's wallpapers as a paged two-column grid, with ad entries mixed into each page
 * and, for categories marked defaultShow, a header row of feature shortcuts. A load starts in
 * requestPage, which asks HomePresenter for the current pageNumber. The presenter replies through
 * performHomeTabListData, which merges in ads via ListDataHelper and either replaces the adapter
 * data (page 1) or appends to it. Pull-to-refresh and onRefreshData reset pageNumber to 1, and
 * load-more requests the next page. withCategory and withTabPosition must run before initView,
 * because the adapter, pageSize, preLoadNumber and the header all read them there. EventBus events
 * update like and collect state on items already loaded.
 */
package com.dalritro.pipi.wallpaper.home.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.avatar.AvatarAct
import com.dalritro.pipi.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.base.ListDataHelper
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.SearchGuideDialog
import com.dalritro.pipi.wallpaper.decorate.DecorateActivity
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandMainActivity
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.HomePresenter
import com.dalritro.pipi.wallpaper.home.act.HotSubjectWallpaperListAct
import com.dalritro.pipi.wallpaper.home.act.WallPaperListByTagActivity
import com.dalritro.pipi.wallpaper.home.adapter.WallPaperListAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeDayRecommendInfo
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.lock.TextLockMainActivity
import com.dalritro.pipi.wallpaper.pet.PetAct
import com.dalritro.pipi.wallpaper.qrcode.list.QRCodeWpListActivity
import com.dalritro.pipi.wallpaper.recommend.day.DayRecommendActivity
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperBean
import com.dalritro.pipi.wallpaper.touch_wallpaper.TouchWallpaperDetailAct
import com.dalritro.pipi.wallpaper.transparent.TransparentActivity
import com.dalritro.pipi.wallpaper.video_community.VideoCommunityListAct
import com.dalritro.pipi.wallpaper.web.WebViewActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ChannelConfig
import unnamed.EventTracker
import unnamed.HomeTabContract
import unnamed.LoadMoreFooterAdapter
import unnamed.NewUserGiftPresenter
import unnamed.PreviewParams
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WallPaperActionEvent
import java.util.ArrayList

/**
 * 首页壁纸列表Tab页面
 */
class WallpaperListFragment : BaseFragment(), HomeTabContract {

    /**
     * Built in initView. Any use before that throws, which is why several callers wrap it in
     * try/catch.
     */
    lateinit var adapter: WallPaperListAdapter
    var headerCount: Int = 0
    /**
     * Running sum of vertical scroll deltas, reset only by the back-to-top click. Compared with
     * twice rootHeight to decide whether the top button shows.
     */
    var scrollY: Int = 0
    var category: CategoryBean? = null
    var scrollOffset: Int = 0
    /**
     * Measured in a post after the first layout. Until then it stays 0, so any downward scroll
     * would show the top button.
     */
    var rootHeight: Int = 0
    /**
     * Tab 0 or 1 picks the tracking label, only tab 0 gets the delayed header refresh, and the
     * value is passed to the adapter, presenter and detail screen.
     */
    var tabPosition: Int = 0
    /**
     * Created in initView after the adapter exists, since its callbacks write into the adapter.
     */
    lateinit var presenter: HomePresenter
    /**
     * Initial backing list handed to the adapter; later pages go through setNewData and addData.
     */
    private val wallpapers = ArrayList<WallPaperBean>()
    /**
     * One-based number of the next page to request. It advances only after a full page arrives, so
     * a short or failed page leaves it in place.
     */
    var pageNumber: Int = 1
    /**
     * Page size sent to the presenter and used as the full-page threshold and the preLoadNumber.
     * It is reset by withCategory.
     */
    var pageSize: Int = 26

    // 统一的列表数据管理和广告处理
    val listDataHelper = ListDataHelper()

    /**
     * 搜索引导弹窗的弹出距离
     */
    val popSearchDialogDis: Int by lazy {
        ScreenUtils.getScreenHeight()
    }

    /**
     * 获取搜索指导对话框
     */
    val _searchGuideDialog: SearchGuideDialog? by lazy { context?.let { SearchGuideDialog(it) } }

    /**
     * 设置Tab位置
     */
    fun withTabPosition(position: Int): WallpaperListFragment {
        // Returns this so it can be chained with withCategory when the fragment is created.
        this.tabPosition = position
        return this
    }

    /**
     * 首次展示头部后延迟刷新一次列表
     */
    private var pendingTabScroll = true
    /**
     * Bound to the main looper so the delayed refresh touches views on the UI thread. Its
     * callbacks are cleared in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Maps view id to view for findViewById. It must be cleared when the view hierarchy is
     * destroyed, or stale views would be returned.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * 设置分类
     */
    fun withCategory(category: CategoryBean?): WallpaperListFragment {
        this.category = category
        // Example: a category with defaultShow true loads 10 per page, while false or a null
        // category loads 26.
        pageSize = if (category?.defaultShow == true) 10 else 26
        return this
    }

    /**
     * 获取布局资源ID
     */
    override fun getLayoutResId(): Int = R.layout.layout_fragment_home_tab

    /**
     * The contract requires this callback, but this tab does not use daily recommendation data.
     */
    override fun onDayRecommendLoaded(info: HomeDayRecommendInfo) {
        // 此页面不处理每日推荐数据
    }

    /**
     * Presenter callback with one page of wallpapers. pageNumber tells whether the page replaces
     * the grid or is appended to it.
     */
    override fun performHomeTabListData(list: ArrayList<WallPaperBean>) {
        if (pageNumber == 1) {
            // Stops the pull-to-refresh spinner; only a first-page load can have come from a
            // refresh.
            finishRefresh3()
            
            // 使用工具类统一处理广告插入逻辑
            listDataHelper.clear()
            // mergeWithAds runs right after clear, so ad slots are counted from the start. The
            // factory maps BANNER_FIXED_AD to a TYPE_AD_FIRST bean, BANNER_N21_AD to
            // TYPE_AD_SECOND, and any other type to a default bean.
            val changeData2AdList = listDataHelper.mergeWithAds(
                list = list,
                addAdCallback = { data, adType -> 
                    listDataHelper.addAdBean(data, adType)
                },
                createAdBeanCallback = { adType ->
                    when (adType) {
                        ListDataHelper.ListAdType.BANNER_FIXED_AD -> WallPaperBean(WallPaperListAdapter.TYPE_AD_FIRST)
                        ListDataHelper.ListAdType.BANNER_N21_AD -> WallPaperBean(WallPaperListAdapter.TYPE_AD_SECOND)
                        else -> WallPaperBean()
                    }
                }
            )
            
            // Checks the server list, not the merged one, so the empty view is set even if ads
            // were merged in. An inflation failure is swallowed and the page still loads.
            if (list.size == 0) {
                try {
                    val empty = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty_for_wallpaper_list, null)
                    empty.findViewById<TextView>(R.id.tvEmptyForWallpaperList).text = StringDecoder.decode("")
                    adapter.setEmptyView(empty)
                } catch (e: Exception) {
                }
            }
            // Replaces all adapter data, dropping earlier pages and their ads.
            adapter.setNewData(changeData2AdList)
            
            // 展示头部时延迟刷新一次列表
            if (isHeaderShown()) {
                // Only the first-page path schedules this, and isHeaderShown also requires tab 0.
                scheduleHeaderRefresh()
            }
        } else {
            // 使用工具类统一处理广告插入逻辑
            adapter.addData(listDataHelper.mergeWithAds(
                list = list,
                addAdCallback = { data, adType -> 
                    listDataHelper.addAdBean(data, adType)
                },
                createAdBeanCallback = { adType ->
                    when (adType) {
                        // Same ad-type mapping as the first page. The helper is not cleared here,
                        // so ad positions continue from the pages already shown.
                        ListDataHelper.ListAdType.BANNER_FIXED_AD -> WallPaperBean(WallPaperListAdapter.TYPE_AD_FIRST)
                        ListDataHelper.ListAdType.BANNER_N21_AD -> WallPaperBean(WallPaperListAdapter.TYPE_AD_SECOND)
                        else -> WallPaperBean()
                    }
                }
            ))
        }

        // list.size counts only server items, not merged ads. Example with pageSize 26: 26 items
        // gives loadMoreComplete and pageNumber 2, while 20 items gives loadMoreEnd and pageNumber
        // stays put.
        if (list.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            pageNumber++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Runs at most one rebind of the whole grid, about 2 seconds after a first page with the
     * header. A missing RecyclerView at that moment leaves pendingTabScroll true, so a later
     * first-page load tries again.
     */
    private fun scheduleHeaderRefresh() {
        // Drops every pending callback on this handler, so first-page loads arriving within 2
        // seconds of each other push the refresh back rather than stacking.
        handler.removeCallbacksAndMessages(null)
        if (pendingTabScroll) {
            handler.postDelayed({
                (findViewById(R.id.listHomeTab) as RecyclerView?)?.post {
                    // Cleared inside the posted block, so the flag stays set if the RecyclerView
                    // was gone and the block never ran.
                    pendingTabScroll = false
                    adapter.notifyDataSetChanged()
                }
            }, 2000L)
        }
    }

    /**
     * Rebinds every visible row when the tab returns, so values changed while it was hidden (for
     * example by onMessageEvent) appear. The catch covers an adapter not yet built.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        try {
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Reports the failure with the category name and tab label. pageNumber is unchanged, so the
     * next refresh or load-more asks for the same page again.
     */
    override fun onLoadFailed(code: Int) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                category?.name.toString(),
                if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
            )
        )
        // Marks load-more complete rather than failed, so scrolling to the end can trigger another
        // attempt. The catch covers an adapter not yet built.
        try {
            finishRefresh3()
            adapter.loadMoreModule.loadMoreComplete()
        } catch (e: Exception) {
        }
    }

    override fun onRefreshData() {
        super.onRefreshData()
        reloadFromStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime, not the view's. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        adapter = WallPaperListAdapter(requireActivity(), wallpapers, tabPosition = tabPosition).also {
            // displayMode 1 picks the 33009/33010 ad tags, and any other mode picks 33001/33002.
            it.adTagPrimary = if (it.displayMode == 1) AdTag.AD_33009 else AdTag.AD_33001
            it.adTagSecondary = if (it.displayMode == 1) AdTag.AD_33010 else AdTag.AD_33002
        }
        adapter.loadMoreModule.loadMoreView = LoadMoreFooterAdapter(requireContext())
        // Load-more fires while the grid is still this many items from its end, so the next page
        // starts loading before the user reaches the bottom.
        adapter.loadMoreModule.preLoadNumber = pageSize
        // Must follow adapter creation because the header is added to the adapter.
        addHeaderView()

        presenter = HomePresenter(this)
        
        (findViewById(R.id.rootView) as ConstraintLayout?)?.post {
            // Read inside post so the root view has been laid out and reports a real height. A
            // missing view gives 0.
            rootHeight = (findViewById(R.id.rootView) as ConstraintLayout?)?.height ?: 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending delayed refresh so it cannot touch a destroyed view. The cache is
        // cleared next because its views belong to that view.
        handler.removeCallbacksAndMessages(null)
        clearViewCache()
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        (findViewById(R.id.srlHomeTab) as SmartRefreshLayout).setRefreshHeader(ClassicsHeader(context))

        // Two columns; each item's width comes from getSpanSize below.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Shifts adapter positions past the header rows. Positions beyond the data, such
                // as the load-more footer, get span 0.
                val index = position - adapter.headerLayoutCount
                if (index >= adapter.data.size) {
                    return 0
                }
                // Anything in the data that is not a WallPaperBean also gets span 0.
                val item = adapter.data[index] as? WallPaperBean ?: return 0
                // 横幅广告项占满一行
                return if (item.type != 9 && item.type != 10) 1 else 2
            }
        }
        (findViewById(R.id.listHomeTab) as RecyclerView).apply {
            this.layoutManager = layoutManager
            this.adapter = this@WallpaperListFragment.adapter
        }
    }

    override fun initListeners() {
        super.initListeners()
        (findViewById(R.id.srlHomeTab) as SmartRefreshLayout).setOnRefreshListener {
            // Same path as onRefreshData: back to page 1, then request.
            reloadFromStart()
        }

        NewUserGiftPresenter.bindRecyclerView(findViewById(R.id.listHomeTab) as RecyclerView)

        (findViewById(R.id.listHomeTab) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Work runs only once scrolling settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 埋点
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            category?.name ?: "",
                            if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
                        )
                    )
                    
                    // The listener can outlive the view, so stop if the list is no longer found.
                    if (findViewById(R.id.listHomeTab) == null) return
                    val lm = (findViewById(R.id.listHomeTab) as RecyclerView).layoutManager as GridLayoutManager
                    // Compared with itemCount - 1. itemCount includes header and footer rows, so
                    // this holds only when the very last row is fully on screen.
                    val lastVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition()
                    
                    // 滑到底部且没有更多数据时埋点
                    if (lastVisibleItemPosition == lm.itemCount - 1 && adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End) {
                        // Fires only after loadMoreEnd set the End status, meaning the user
                        // reached the true end of the category.
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.buildParams(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                category?.name ?: "",
                                if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
                            )
                        )
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is positive scrolling down and negative scrolling up, so scrollY tracks the
                // net offset from the top.
                scrollY += dy
                scrollOffset += dy
                // Example: with rootHeight 2000, the top button appears once the net scroll passes
                // 4000 and hides again below that.
                if (scrollY > rootHeight * 2) {
                    (findViewById(R.id.imgHomeListTop) as ImageView?)?.visibility = View.VISIBLE
                } else {
                    (findViewById(R.id.imgHomeListTop) as ImageView?)?.visibility = View.GONE
                }
            }
        })
        // 回到顶部
        (findViewById(R.id.imgHomeListTop) as ImageView).setOnClickListener {
            // scrollToPosition jumps without reporting the distance through onScrolled, so the
            // running offset is reset to match the top.
            scrollY = 0
            (findViewById(R.id.listHomeTab) as RecyclerView).scrollToPosition(0)
            (findViewById(R.id.imgHomeListTop) as ImageView?)?.visibility = View.GONE
        }
    }

    override fun initAdapterListeners() {
        super.initAdapterListeners()
        // position indexes adapter data without header rows, so it matches the data list directly.
        adapter.setOnItemClickListener { adapter, view, position ->
            // 防误触
            if (!DebouncingUtils.isValid(view, 1000L)) return@setOnItemClickListener
            val wallpapers = adapter.data as ArrayList<WallPaperBean>
            val data = wallpapers[position]
            
            when (data.type) {
                // Types 0 to 2 are ordinary wallpapers; any type not listed in this when, ads
                // included, does nothing on tap.
                0, 1, 2 -> {
                    // 打开壁纸详情
                    val params = buildPreviewParams(wallpapers, position)
                    // 埋点
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            category?.name ?: "",
                            data.id.toString(),
                            if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
                        )
                    )
                    // Receives only the filtered wallpaper list and the index of the tapped item
                    // within it, so the detail screen can page through neighbours without ads.
                    DetailPresenter.openDetail(
                        requireContext(), 
                        params, 
                        pageTag = PageTag.MAIN,
                        category = this.category,
                        sourceType = this.tabPosition
                    )
                    WallPaperModuleHelper.reportWallpaperUsage(4, wallpapers[position].id)
                }

                // A daily recommendation entry inside the grid, opening the same screen as the
                // header shortcut.
                5 -> {
                    // 每日推荐
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    DayRecommendActivity.start(requireContext())
                }

                6 -> {
                    // 按标签查看壁纸列表
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            data.tagName.toString(),
                            if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
                        )
                    )
                    // Passes the tag id and tag name to the tag list screen.
                    val intent = Intent(requireContext(), WallPaperListByTagActivity::class.java)
                    intent.putExtra(StringDecoder.decode(""), data.id)
                    intent.putExtra(StringDecoder.decode(""), data.tagName)
                    startActivity(intent)
                }

                11 -> {
                    // 触摸壁纸详情
                    val item = TouchWallpaperBean().apply {
                        // TouchWallpaperBean holds the id as a string, so the numeric id is
                        // converted here.
                        id = data.id.toString()
                        wallpaperName = data.wallpaperName
                        previewImage = data.previewImage
                        imageGroup = data.imageGroup
                    }
                    TouchWallpaperDetailAct.start(requireContext(), item, true, PageTag.HOME_DYNAMIC_TAB)
                }

                12 -> {
                    // 二维码壁纸列表
                    EventTracker.track(
                        StringDecoder.decode(""),
                        EventTracker.buildParams(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                    // Same destination as the header QR shortcut, with its own tracking event.
                    QRCodeWpListActivity.launch(requireContext())
                }
            }
        }

        // 加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Requests the current pageNumber, which was already advanced after the last full
            // page.
            requestPage()
        }
    }
    
    /**
     * Returns the cached view if there is one. Otherwise it looks the id up in the current view
     * and caches a hit. A null view or a missing id returns null and caches nothing.
     */
    override fun findViewById(viewId: Int): View? {
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.apply {
            viewCache[viewId] = this
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 构建预览参数
     */
    private fun buildPreviewParams(
        wallpapers: ArrayList<WallPaperBean>,
        position: Int
    ): PreviewParams {
        // Flags the tapped bean so it can be found again after filtering. Example: data [ad, A, B,
        // ad, C] with a tap on C gives validList [A, B, C] and index 2.
        val target = wallpapers[position].apply { isClick = true }
        val validList = wallpapers.filterTo(ArrayList()) {
            it.type == 0 || it.type == 1 || it.type == 2
        }
        // Falls back to 0 when the flagged bean is not in the filtered list, for instance when the
        // tapped item is not type 0 to 2.
        val index = validList.indexOfFirst { it.isClick }.takeIf { it >= 0 } ?: 0
        // filterTo keeps the same bean objects, so the flag is cleared to keep it off the
        // adapter's items.
        target.isClick = false // 恢复状态
        return PreviewParams(validList, index)
    }

    /**
     * 重置到首页
     */
    private fun reloadFromStart() {
        // Page 1 makes performHomeTabListData replace the data and clear the ad helper.
        pageNumber = 1
        requestPage()
    }

    /**
     * 唯一的加载入口
     */
    private fun requestPage() {
        // With no category set, no request is made.
        category?.let {
            presenter.loadHomeItems(
                it.id, pageNumber,
                pageSize, tabPosition, category?.name
            )
        }
    }

    /**
     * The cast throws when the refresh layout is not found, and that exception is swallowed.
     */
    private fun finishRefresh3() {
        try {
            (findViewById(R.id.srlHomeTab) as SmartRefreshLayout).finishRefresh()
        } catch (e: Exception) {
        }
    }

    /**
     * 打开网页
     */
    private fun openWebView(v: View) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
            )
        )
        // Opens the web page screen with no extras after recording the tap.
        WebViewActivity.start(requireContext())
    }

    /**
     * 创建HeaderView
     */
    private fun addHeaderView() {
        // Adds the header for defaultShow categories on any tab, but the delayed refresh runs only
        // on tab 0.
        if (category?.defaultShow == true) {
            val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.header_home_wallpaper_list,null)
            // Hides the transparent-lock entry when UserSettingsManager reports the feature
            // unlocked.
            headerView.findViewById<RelativeLayout>(R.id.rlHomeTransparent).visibility = if (UserSettingsManager.isFeatureUnlocked()) View.GONE else View.VISIBLE
            setupHeaderClicks(headerView)
            adapter.addHeaderView(headerView)
        }
    }

    
    /**
     * 判断HeaderView是否显示
     * 分类默认展示且为第一个Tab时显示
     */
    private fun isHeaderShown(): Boolean {
        // Gates scheduleHeaderRefresh. It requires tab 0, unlike addHeaderView.
        return category?.defaultShow == true && tabPosition == 0
    }

    /**
     * 设置HeaderView各视图点击事件
     */
    private fun setupHeaderClicks(headerView: View) {
        // Each shortcut calls an open method that records its own event and then starts a screen.
        headerView.findViewById<ImageView>(R.id.imgHomeTextLock).setOnClickListener {
            openTextLock(it)
        }
        headerView.findViewById<ImageView>(R.id.imgHomeDesktopIsland).setOnClickListener {
            openDesktopIsland(it)
        }
        headerView.findViewById<ImageView>(R.id.imgHomeBell).setOnClickListener {
            openWebView(it)
        }
        // 特定渠道隐藏铃铛入口
        if (ChannelConfig.getChannel() == StringDecoder.decode("") || ChannelConfig.getChannel() == StringDecoder.decode("")){
            // Hides the whole bell row when the channel matches either of the two decoded values.
            headerView.findViewById<RelativeLayout>(R.id.rl_bell).visibility = View.GONE
        }
        headerView.findViewById<ImageView>(R.id.imgHomeVideoCommunity).setOnClickListener {
            openVideoCommunity(it)
        }
        headerView.findViewById<ImageView>(R.id.imgHomeTransparent).setOnClickListener {
            openTransparent(it)
        }
        headerView.findViewById<ImageView>(R.id.imgHomeDecorate).setOnClickListener {
            openDecorate(it)
        }

        headerView.findViewById<ImageView>(R.id.imgHomePet).setOnClickListener {
            openPet(it)
        }

        headerView.findViewById<ImageView>(R.id.imgHomeSubject).setOnClickListener {
            openHotSubject(it)
        }
        headerView.findViewById<ImageView>(R.id.imgHomeAvatar).setOnClickListener {
            // 埋点
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildParams(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
                )
            )
            openAvatar(it)
        }
        headerView.findViewById<ImageView>(R.id.imgHomeRecommend).setOnClickListener {
            openDayRecommend(it)
        }
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        // The tracking call just above runs once when the header is built, not on a tap.
        headerView.findViewById<ImageView>(R.id.imgHomeQRCode).setOnClickListener {
            openQRCode(it)
        }
    }


    /**
     * Like the other open methods, the event is recorded before the screen starts. The clicked
     * view argument is not read.
     */
    private fun openVideoCommunity(v: View) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        startActivity(Intent(requireContext(), VideoCommunityListAct::class.java))
    }

    /**
     * 打开文字锁屏
     */
    private fun openTextLock(v: View) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
            )
        )
        startActivity(Intent(requireContext(), TextLockMainActivity::class.java))
    }

    /**
     * 打开透明锁屏
     */
    private fun openTransparent(v: View) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
            )
        )
        startActivity(Intent(requireContext(), TransparentActivity::class.java))
    }

    /**
     * 打开装饰
     */
    private fun openDecorate(v: View) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
            )
        )
        startActivity(Intent(requireContext(), DecorateActivity::class.java))
    }

    /**
     * 打开宠物
     */
    private fun openPet(v: View) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
            )
        )
        startActivity(Intent(requireContext(), PetAct::class.java))
    }

    /**
     * 打开热点专题
     */
    private fun openHotSubject(v: View) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
            )
        )
        startActivity(Intent(requireContext(), HotSubjectWallpaperListAct::class.java))
    }

    /**
     * 打开头像
     */
    private fun openAvatar(v: View) {
        // Records nothing itself; the avatar tap records its event in the click listener before
        // calling this.
        startActivity(Intent(requireContext(), AvatarAct::class.java))
    }

    /**
     * 打开每日推荐
     */
    private fun openDayRecommend(view:View) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                if (tabPosition == 0) StringDecoder.decode("") else if (tabPosition == 1) StringDecoder.decode("") else ""
            )
        )
        DayRecommendActivity.start(requireContext())
    }
    
    /**
     * 打开全局二维码
     */
    private fun openQRCode(v: View) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        QRCodeWpListActivity.launch(requireContext())
    }

    private fun openDesktopIsland(v: View) {
        // 埋点
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        )
        DesktopIslandMainActivity.start(requireContext())
    }

    /**
     * Delivered on the main thread, so it can change adapter items while the list is drawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallPaperActionEvent) {
        // Changes only items already loaded. It does not call notify, so rows show the new counts
        // when they are next bound, for example in onFragmentVisible.
        val wallpapers = adapter.data as ArrayList<WallPaperBean>
        for (model in wallpapers) {
            if (model.id == event.wallPaperId) {
                // The flags are checked in order collect, like, cancel-collect, cancel-like, and
                // only the first true one applies. Each changes its count by exactly one.
                if (event.isCollect) {
                    model.collectNum++
                    model.collectStatus = true
                } else if (event.isLike) {
                    model.likeNum++
                    model.likeStatus = true
                } else if (event.isCancelCollect) {
                    model.collectNum--
                    model.collectStatus = false
                } else if (event.isCancelLike) {
                    model.likeNum--
                    model.likeStatus = false
                }
                Tag.log(StringDecoder.decode("") + model)
                // Stops at the first item with that id, so a duplicate id later in the list is
                // left as is.
                break
            }
        }
    }
}
