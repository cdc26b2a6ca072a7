/*
 * Shows the detail screen for one theme. It reads a theme id and a deep-link flag from the
 * launching Intent and asks ThemeDetailPresenter for the theme. The DetailView callback bindTheme
 * stores the result, fills the header, background, counts, author and carousel, and selects the
 * first wallpaper. The install button passes through ad, VIP and local-unlock checks that end in
 * installThemeDelayed, which opens a cached ThemeSetDialog; that dialog's code 100 applies the
 * selected wallpaper as static or live. EventBus, a broadcast receiver and ShortcutsManager are
 * registered in onInitData and released in onDestroy, so those calls must stay paired.
 */
package com.dalritro.pipi.wallpaper.theme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.bean.BeanType
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.theme.guide.ThemeDetailsHintDialog
import com.dalritro.pipi.wallpaper.theme.shortcuts.ShortcutsManager
import com.dalritro.pipi.wallpaper.theme.v.ThemeBgView
import com.dalritro.pipi.wallpaper.theme.v.ThemeDetailHeaderView
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdContainer
import unnamed.AdListener
import unnamed.AdLoadListener
import unnamed.AdPresenter
import unnamed.AppNavigator
import unnamed.DetailView
import unnamed.DialogHelper
import unnamed.DownloadCallback
import unnamed.EventTracker
import unnamed.FeatureFlags
import unnamed.ImageCacheUtils
import com.bumptech.glide.Glide
import unnamed.PageSwitchEvent
import unnamed.PageTagHelper
import unnamed.PrefsHolder
import unnamed.RefreshEvent
import unnamed.ResultCallback2
import unnamed.StringDecoder
import unnamed.ThemeDetailPresenter
import unnamed.UserSettingsManager
import unnamed.WallpaperEvent

/**
 * Implements DetailView so the presenter attached in themePresenter can hand back bindTheme and
 * onPageChanged. Most state stays null until bindTheme runs, which is why every click handler
 * first guards with themeBean?.let.
 */
class ThemeDetailAct : BaseActivity(), DetailView {
    // 主题数据
    private var themeBean: ThemeBean? = null
    /**
     * The initial empty string is replaced in onInitData by getStringExtra, which yields null when
     * the extra is absent. In that case loadData sends no request, and the reports built with
     * pageId.toString() carry the text "null".
     */
    private var pageId: String? = ""
    /**
     * Created in bindTheme and released in onDestroy; while it is null, updateHeaderView does
     * nothing.
     */
    private var headerView: ThemeDetailHeaderView? = null
    
    // 当前选中的壁纸（用于预览和应用）
    private var selectedWallpaper: ThemeWallpaperBean? = null
    
    // 是否从deepLink启动
    private var fromDeepLink: Boolean = false

    /**
     * Lazy, so the presenter is built and attached to this view only on first use, which in the
     * shown code is the request in loadData.
     */
    private val themePresenter by lazy { ThemeDetailPresenter().attachView(this) }

    override fun getLayoutId() = R.layout.activity_theme_detail

    /**
     * 用于存储findViewById结果的缓存
     * 避免重复查找，提升性能
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * 安全地根据ID查找视图，避免重复调用 findViewById
     *
     * @param viewId 要查找的视图ID
     * @return 找到的视图或null
     */
    private fun findThemeView(viewId: Int): View? {
        // A hit returns the stored view. A miss that finds nothing is not cached, so a later call
        // for the same id searches again.
        viewCache[viewId]?.let { return it }
        val view = findViewById<View>(viewId) ?: return null
        viewCache[viewId] = view
        return view
    }

    /**
     * 安全地设置TextView的文本，避免直接访问可空对象的属性
     *
     * @param viewId 文本视图的ID
     * @param text 要设置的文本
     */
    private fun setTextViewText(viewId: Int, text: String?) {
        // Views that are not TextViews are skipped without error, and a null text is shown as an
        // empty string.
        findThemeView(viewId)?.let { view ->
            if (view is TextView) {
                view.text = text ?: ""
            }
        }
    }

    /**
     * 安全地设置View的可见性
     *
     * @param viewId 视图ID
     * @param visibility 可见性状态
     */
    private fun setViewVisibility(viewId: Int, visibility: Int) {
        findThemeView(viewId)?.let { view ->
            view.visibility = visibility
        }
    }

    /**
     * 注册添加组件的广播接收器
     */
    private fun registerAddWidgetReceiver() {
        val addWidgetReceiverFilter = IntentFilter()
        // The receiver hears only broadcasts carrying this single action. It is unregistered in
        // onDestroy, so this must run exactly once per activity.
        addWidgetReceiverFilter.addAction(StringDecoder.emptyString(""))
        registerReceiver(addWidgetReceiver, addWidgetReceiverFilter)
    }

    /**
     * 加载教程动画
     */
    private fun loadTutorial() {
        // Runs only when FeatureFlags.isEnabled(). The hint dialog cannot be cancelled, and its
        // callback shows the guideEndAnimation Lottie view, attaches TutorialEndListener and
        // starts playback, in that order.
        if (FeatureFlags.isEnabled()) {
            DialogHelper.DialogBuilder(this).setCancelable(false).setView(ThemeDetailsHintDialog(this) {
                (findThemeView(R.id.guideEndAnimation) as LottieAnimationView).visibility = View.VISIBLE
                (findThemeView(R.id.guideEndAnimation) as LottieAnimationView).addAnimatorListener(TutorialEndListener(this))
                (findThemeView(R.id.guideEndAnimation) as LottieAnimationView).playAnimation()
            }).show()
        }
    }

    /**
     * 加载作者信息
     */
    private fun loadAuthor() {
        // Nothing happens without an author. The avatar loads through Glide only when headUrl is
        // non-null, but the name is always assigned, even when it is null.
        themeBean?.author?.let {
            it.headUrl?.let { headUrl ->
                Glide.with(this).load(headUrl).into(findThemeView(R.id.imgAuthor) as CircleImageView)
            }
            (findThemeView(R.id.tvAuthorName) as TextView).text = it.name
        }
    }

    /**
     * 广播接收器：用于接收添加组件的回调
     */
    private val addWidgetReceiver = AddWidgetBroadcastReceiver()

    /**
     * Declared inner so onReceive can read the activity's current pageId.
     */
    inner class AddWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Each matching broadcast shows one toast and sends one report tagged with pageId.
            ToastUtils.showShort(StringDecoder.emptyString(""))

            // Track event
            EventTracker.report(
                StringDecoder.emptyString(""), EventTracker.buildEvent(
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""), pageId.toString()
                )
            )
        }
    }

    /**
     * 绑定点击事件监听器
     */
    override fun bindClickListeners() {
        // The base class binds its own listeners first; the casts below throw if any of these ids
        // is missing or has another view type.
        super.bindClickListeners()

        (findThemeView(R.id.imgClose) as ImageView).setOnClickListener { finish() }

        (findThemeView(R.id.tvPreView) as TextView).setOnClickListener {
            // Preview theme functionality
            EventTracker.report(
                StringDecoder.emptyString(""), EventTracker.buildEvent(
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""), pageId.toString()
                )
            )
            
            // Preview does nothing until both a theme and a selected wallpaper exist, that is,
            // before bindTheme runs or when the theme has no wallpapers.
            themeBean?.let { themeBean ->
                selectedWallpaper?.let { wallpaper ->
                    // Preview current selected wallpaper
                    val intent = Intent(this, ThemePreViewAct::class.java).apply {
                        // The theme travels under the companion's themeBeanExtraKey, so
                        // ThemePreViewAct must read that same key.
                        putExtra(themeBeanExtraKey, themeBean)
                        putExtra(StringDecoder.emptyString(""), wallpaper)
                    }
                    startActivity(intent)
                }
            }
        }

        (findThemeView(R.id.tvInstallTheme) as TextView).setOnClickListener {
            // Set wallpaper functionality
            EventTracker.report(
                StringDecoder.emptyString(""), EventTracker.buildEvent(
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""), pageId.toString(),
                    pageTag.info
                )
            )

            // The ad path is taken only when all four conditions hold: ads are allowed, the user
            // lacks VIP type one, the theme has not been unlocked through saveThemeSeen, and the
            // screen was not opened from a deep link. If any one fails, the set dialog opens with
            // no delay.
            themeBean?.let { themeBean ->
                // 广告播放条件判断：
                if (AdManager.canShowAd() &&                    // 1. 可以展示广告
                    !UserSettingsManager.hasVipTypeOne() &&          // 2. 非VIP用户
                    !isThemeSavedLocally() &&                    // 3. 该主题尚未通过广告解锁
                    !isFromDeepLinkFlag()                  // 4. 不是从deepLink启动的
                ) {
                    // Themes with vipFeatures == 1 first go through checkPayPrivilege. On success
                    // the dialog opens after 300 ms. On failure the reward ad runs only if
                    // isFeatureUnlocked(); otherwise the click ends with nothing shown.
                    if (themeBean.vipFeatures == 1) {
                        // 检查支付特权
                        val eventHelper = EventHelper().apply {
                            // Inside apply, this line writes to the theme bean itself and marks it
                            // as BeanType.THEME; the later beanType assignment sets the helper's
                            // own field.
                            themeBean.beanType = BeanType.THEME
                            bean = themeBean
                            // Uses the same actionType value as showRewardAd.
                            actionType = 9
                            beanType = StringDecoder.emptyString("")
                            fromPage = StringDecoder.emptyString("")
                        }
                        WallPaperModuleHelper.checkPayPrivilege(this, eventHelper, object : ResultCallback2<Int, Int> {
                            override fun onSuccess(params: Int) {
                                installThemeDelayed(300)
                            }

                            override fun onFailure(errorCode: Int) {
                                if (UserSettingsManager.isFeatureUnlocked()) {
                                    showRewardAd()
                                }
                            }
                        })
                    } else {
                        // 非VIP主题，播放激励视频广告
                        showRewardAd()
                    }
                } else {
                    // 无需广告，直接弹出设置对话框
                    installThemeDelayed()
                }
            }
        }

        (findThemeView(R.id.tvIconNum) as TextView).setOnClickListener {
            // App icon quantity clicked
            EventTracker.report(
                StringDecoder.emptyString(""), EventTracker.buildEvent(
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""), pageId.toString()
                )
            )
            themeBean?.let {
                // Both the icon-count and download-resource buttons open this two-argument dialog;
                // the image-count button passes an extra 1.
                DialogHelper.DialogBuilder(this).setView(ThemeDownloadDialog(this, it)).show()
            }
        }

        (findThemeView(R.id.tvImgNum) as TextView).setOnClickListener {
            // Resource quantity clicked
            EventTracker.report(
                StringDecoder.emptyString(""), EventTracker.buildEvent(
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""), pageId.toString()
                )
            )
            themeBean?.let {
                // Same dialog as the icon count, but with the additional argument 1.
                DialogHelper.DialogBuilder(this).setView(ThemeDownloadDialog(this, it, 1)).show()
            }
        }

        (findThemeView(R.id.tvDownloadResource) as TextView).setOnClickListener {
            // Download resource button clicked
            EventTracker.report(
                StringDecoder.emptyString(""), EventTracker.buildEvent(
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""), pageId.toString()
                )
            )
            themeBean?.let {
                DialogHelper.DialogBuilder(this).setView(ThemeDownloadDialog(this, it)).show()
            }
        }

        (findThemeView(R.id.tvGuide) as TextView).setOnClickListener {
            // Guide button clicked
            EventTracker.report(
                StringDecoder.emptyString(""), EventTracker.buildEvent(
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""), StringDecoder.emptyString(""), pageId.toString()
                )
            )
            // Only reports and navigates; no theme data is needed, so this button works before
            // bindTheme.
            AppNavigator.openMain(this, true)
        }
    }

    /**
     * Page changes are ignored on this screen.
     */
    override fun onPageChanged(buttonPosition: Int) {}

    override fun needFullScreen(): Boolean = false

    /**
     * 绑定轮播图数据
     */
    private fun bindCarousels() {
        // Replaces the adapter's list with the theme's carousels each time it runs; without a
        // theme, the adapter is left as it is.
        themeBean?.let { bean ->
            headerListAdapter.setList(bean.carousels)
        }
    }

    /**
     * 响应页面切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PageSwitchEvent) {
        // Follows the same toast, report and set-button update sequence as onThemeApplied.
        ToastUtils.showShort(StringDecoder.emptyString(""))

        reportThemeView()
        // Show the wallpaper set dialog
        showSetDialog()
    }

    /**
     * 响应刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventObject: RefreshEvent) {
        // Events whose shouldRefresh is false are ignored.
        if (eventObject.shouldRefresh) {
            ToastUtils.showShort(StringDecoder.emptyString(""))

            reportThemeView()
            // Show the wallpaper set dialog
            showSetDialog()
        }
    }

    /**
     * 响应壁纸事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WallpaperEvent) {
        // Any exception from building or sending the report is swallowed, so this subscriber never
        // throws back into EventBus.
        try {
            // Report event
            EventTracker.report(
                StringDecoder.emptyString(""),
                EventTracker.buildEvent(
                    StringDecoder.emptyString(""), 
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString(""),
                    pageId.toString()
                )
            )
        } catch (e: Exception) {
            // 忽略上报异常
        }
    }

    /**
     * Registration happens here and is undone in onDestroy. EventBus throws if one subscriber
     * registers twice, so this must run only once per instance.
     */
    override fun onInitData() {
        super.onInitData()

        // 注册EventBus和监听器
        EventBus.getDefault().register(this)
        ShortcutsManager.startListening(this)

        // 注册广播接收器
        registerAddWidgetReceiver()

        // 从启动Intent接收参数
        pageId = intent.getStringExtra(sourceExtraKey)
        // This flag feeds the install gate; setFromDeepLink can overwrite it later.
        fromDeepLink = intent.getBooleanExtra(StringDecoder.emptyString(""), false)
    }

    /**
     * The page ad is requested once, during data setup.
     */
    override fun initData() {
        super.initData()

        // Load advertisement
        loadAd()
    }

    /**
     * Relies on pageId having been read in onInitData beforehand.
     */
    override fun loadData() {
        super.loadData()

        // TextUtils.isEmpty is true for null, so the !! below cannot throw.
        if (!TextUtils.isEmpty(pageId)) {
            // 通过presenter请求数据
            themePresenter.requestTheme(pageId!!)
        }
    }

    /**
     * 加载页面广告
     */
    private fun loadAd() {
        // The ad shows as soon as it loads, inside the imgAd frame. A missing view gives a null
        // container, while a view of another type throws ClassCastException.
        val builder = AdPresenter.AdPresenterBuilder(AdTag.AD_33023).withShowOnLoad()
        val adContainer = AdContainer()
        adContainer.viewGroup = findThemeView(R.id.imgAd) as FrameLayout?
        builder.withAdContainer(adContainer).build().loadAd(this)
    }

    override fun onStart() {
        super.onStart()

        // Reports each time the activity becomes visible, so returning from preview or a settings
        // page reports again; a null pageId is sent as an empty string.
        EventTracker.report(
            StringDecoder.emptyString(""),
            EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                pageId ?: "", // 处理空值，使用空字符串作为默认值
                pageTag.info
            )
        )
    }

    /**
     * Undoes everything set up in onInitData, plus the header view created in bindTheme.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 注销EventBus
        EventBus.getDefault().unregister(this)

        // 释放头部视图
        headerView?.release3()

        // 停止主题监听器
        ShortcutsManager.stopListening(this)

        // 注销广播接收器
        unregisterReceiver(addWidgetReceiver)
    }

    /**
     * 绑定主题数据到UI
     */
    override fun bindTheme(bean: ThemeBean) {
        // 存储主题数据
        themeBean = bean

        // 如果有壁纸，默认显示第一个壁纸
        val wps = bean.wps
        // A null or empty wallpaper list leaves selectedWallpaper null, which turns preview and
        // apply into no-ops.
        if (wps != null && !wps.isEmpty()) {
            val wallpaper = wps[0]
            // This mutates the bean's first wallpaper, so applySelectedWallpaper takes the live
            // path for it.
            wallpaper.wpType = 1  // Default to live wallpaper type
            showWallpaperPreviewHeader(wallpaper)
        }

        // 初始化头部预览视图
        headerView = ThemeDetailHeaderView(this, findThemeView(R.id.includePreView)!!, bean)

        // 初始化背景视图
        val cluBg = findThemeView(R.id.cluBg)!!
        // A wallpaper chosen in the background view becomes the selection with its own wpType;
        // only the first one is forced to 1.
        ThemeBgView(this, cluBg, bean) { showWallpaperPreviewHeader(it) }
        // 设置图标数量文本
        val iconsTxt = StringDecoder.emptyString("") + (bean.apps?.size ?: StringDecoder.emptyString("")) + StringDecoder.emptyString("")
        setTextViewText(R.id.tvIconNum, iconsTxt)

        // 设置资源图片数量文本（包括壁纸和小部件）
        val totalResources = (bean.widgets?.size ?: 0) + (bean.wps?.size ?: 0)
        val imagesTxt = StringDecoder.emptyString("") + totalResources + StringDecoder.emptyString("")
        setTextViewText(R.id.tvImgNum, imagesTxt)

        // Bind other data
        loadAuthor()
        bindCarousels()
        
        // 设置主题名字
        setTextViewText(R.id.tvThemeName, bean.themeTitle ?: StringDecoder.emptyString(""))

        // =================== VIP标识控制 ===================
        if (bean.vipFeatures == 1) {
            // 显示VIP标识图标
            setViewVisibility(R.id.imgVipTag, View.VISIBLE)
        }
    }

    /**
     * 显示壁纸预览头部
     */
    private fun showWallpaperPreviewHeader(wallpaper: ThemeWallpaperBean) {
        // 更新当前选中的壁纸
        this.selectedWallpaper = wallpaper
        // Posting defers the header update until the view's message queue runs, after the current
        // bindTheme call has finished creating headerView.
        findThemeView(R.id.includePreView)?.post { updateHeaderView(wallpaper) }
    }

    /**
     * 显示应用主题对话框
     */
    private fun showSetDialog() {
        // Show the set dialog
        setDialog?.updateSetWallpaperButton(true)
    }

    /**
     * 储存主题
     */
    private fun saveThemeSeen() {
        // 标记主题为已使用
        PrefsHolder.getSpUtils().put(StringDecoder.emptyString("") + themeBean?.id, true)
    }

    /**
     * 延迟弹出主题设置对话框
     *
     * @param delayMillis 延迟毫秒数
     */
    private fun installThemeDelayed(delayMillis: Long = 0L) {
        // The runnable is posted on the install button, so it runs on the main thread; if that
        // view is missing, nothing opens.
        findThemeView(R.id.tvInstallTheme)?.let {
            it.postDelayed({
                installThemeAction(this)
            }, delayMillis)
        }
    }

    /**
     * 安装主题动作
     */
    private fun installThemeAction(context: ThemeDetailAct) {
        // Reads the theme from the passed activity; the dialog can be dismissed with back, and the
        // same dialog instance is shown every time.
        context.themeBean?.let { bean ->
            DialogHelper.DialogBuilder(context).setDismissOnBackPressed(true).setView(context.getSetDialog(bean)).show()
        }
    }

    /**
     * 设置对话框
     */
    private var setDialog: ThemeSetDialog? = null

    /**
     * 获取主题设置对话框
     */
    private fun getSetDialog(bean: ThemeBean): ThemeSetDialog {
        // Built once per activity, with the bean from the first call; later calls return that
        // instance even if a different bean is passed.
        if (setDialog == null) {
            setDialog = ThemeSetDialog(this, bean) { o ->
                when (o) {
                    // Only result code 100 triggers an action; any other code is ignored.
                    100 -> {
                        // Apply selected wallpaper (real setting logic)
                        applySelectedWallpaper()
                    }
                }
            }
        }
        return setDialog!!
    }

    /**
     * 应用选中的壁纸
     */
    private fun applySelectedWallpaper() {
        // Without a selection, nothing happens.
        val selected = selectedWallpaper ?: return
        
        // Judge wallpaper type: 0=normal wallpaper 1=live wallpaper
        if (selected.wpType == 0) {
            applyWallpaper(selected)
        } else if (selected.wpType == 1) {
            applyLiveWallpaper(selected)
        }
    }

    /**
     * 主题应用成功
     */
    private fun onThemeApplied() {
        // The shared success step, used by the live apply paths and by result code 100.
        ToastUtils.showShort(StringDecoder.emptyString(""))

        reportThemeView()
        // Show the wallpaper set dialog
        showSetDialog()
    }

    /**
     * 看激励视频广告后弹出设置对话框
     */
    private fun showRewardAd() {
        // The set dialog opens after the ad is closed, fails to show, or fails to load; a close
        // also marks the theme as unlocked first.
        val eventHelper = EventHelper().apply {
            bean = themeBean
            actionType = 9
            fromPage = StringDecoder.emptyString("")
        }
        WallPaperModuleHelper.showSupportAuthor(this, eventHelper, object : AdLoadListener {
            override fun onAdLoaded() {
                // The progress indicator stays visible until the second ad reports onAdLoaded or
                // onAdFailed.
                UserSettingsManager.showProgress(StringDecoder.emptyString(""), 1)
                AdPresenter.AdPresenterBuilder(AdTag.AD_44019)
                    .withShowOnLoad()
                    .withAdContainer(AdContainer())
                    .withListener(object : AdListener() {
                        override fun onAdClosed(worker: AdPresenter) {
                            EventTracker.report(
                                StringDecoder.emptyString(""), EventTracker.buildEvent(
                                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                                    StringDecoder.emptyString("")
                                )
                            )
                            // Saving comes before installing so that the next click already sees
                            // the theme as unlocked and skips the ad.
                            saveThemeSeen()
                            installThemeDelayed(300)
                        }

                        override fun onAdShowFailed(worker: AdPresenter) {
                            installThemeDelayed(300)
                        }

                        override fun onAdLoaded(worker: AdPresenter) {
                            UserSettingsManager.hideProgress()
                        }

                        override fun onAdFailed(worker: AdPresenter) {
                            UserSettingsManager.hideProgress()
                            installThemeDelayed(300)
                        }

                        override fun onAdShown(worker: AdPresenter) {
                            EventTracker.report(
                                StringDecoder.emptyString(""), EventTracker.buildEvent(
                                    StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                                    StringDecoder.emptyString(""), StringDecoder.emptyString("")
                                )
                            )
                        }
                    })
                    .build()
                    .loadAd(this@ThemeDetailAct)
            }
        })
    }

    /**
     * 检查VIP主题特权
     */
    private fun checkVipAndShowDialog(bean: ThemeBean): Boolean {
        // Returns false and shows the VIP dialog only for VIP themes when the user lacks VIP type
        // one; returns true in every other case.
        if (bean.vipFeatures == 1 && !UserSettingsManager.hasVipTypeOne()) {
            // 显示VIP弹窗
            DialogHelper.DialogBuilder(this).setView(OpenVip4ThemeDialog(this, bean)).show()
            return false
        }
        return true
    }

    /**
     * 处理Activity结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // resultCode is not checked; each branch only looks at the selection and the current
        // wallpaper state.
        when (requestCode) {
            100 -> {
                // Request code 100 counts as success whenever the selected wallpaper is live.
                val isLiveWallpaperActive = selectedWallpaper?.wpType == 1
                if (isLiveWallpaperActive) {
                    onThemeApplied()
                }
            }

            200 -> {
                // Normal wallpaper setting page
                val isNormalWallpaperActive = WallPaperModuleHelper.isLiveWallpaperActive(this)

                if (isNormalWallpaperActive && selectedWallpaper?.wpType == 0) {
                    ToastUtils.showShort(StringDecoder.emptyString(""))

                    reportThemeView()
                    // Show the wallpaper set dialog
                    showSetDialog()
                }
            }
        }
    }

    /**
     * 应用壁纸
     */
    private fun applyWallpaper(wallpaper: ThemeWallpaperBean) {
        // Custom wallpapers use wpUrl directly as the local path. Both branches start the setting
        // flow with request code 200, which onActivityResult handles.
        if (wallpaper.isCustom) {
            // Custom static wallpaper, use wallpaper address directly
            val wpBean = WallPaperBean().apply {
                this.id = wallpaper.wpId
                localPathBean = LocalPathBean(wallpaper.wpUrl, 1)
            }
            WallPaperModuleHelper.startVideoWallpaper(wpBean, this, 200)
        } else {
            // Online wallpaper, download first then apply
            UserSettingsManager.showProgress(StringDecoder.emptyString(""), activity = this)

            // Generate save path
            val localUri = ImageCacheUtils.getCacheFilePath(this, (themeBean?.id ?: StringDecoder.emptyString("")).toString(), "${wallpaper.wpId}")

            // Download wallpaper
            DownloadHelper.download(wallpaper.wpUrl, localUri, object : DownloadCallback<String> {
                override fun onSuccess(path: String) {
                    UserSettingsManager.hideProgress(this@ThemeDetailAct)

                    // Create local wallpaper bean
                    val wpBean = WallPaperBean().apply {
                        id = wallpaper.wpId
                        localPathBean = LocalPathBean(path)
                    }

                    // Start wallpaper setting process
                    WallPaperModuleHelper.startVideoWallpaper(wpBean, this@ThemeDetailAct, 200)
                }

                // A failed download only hides the progress; the user sees no message.
                override fun onFailure() {
                    UserSettingsManager.hideProgress(this@ThemeDetailAct)
                }

                override fun onProgress(progress: Int, total: Int) {}
            })
        }
    }

    /**
     * 是否已通过广告解锁
     */
    private fun isThemeSavedLocally(): Boolean {
        // Reads the flag written by saveThemeSeen under the same key; the default false means the
        // ad path applies.
        return PrefsHolder.getSpUtils().getBoolean(StringDecoder.emptyString("") + themeBean?.id, false)
    }

    /**
     * 应用动态壁纸
     */
    private fun applyLiveWallpaper(wallpaper: ThemeWallpaperBean) {
        // Custom live wallpapers are applied synchronously from wpUrl, and the boolean result
        // decides between success and a failure toast.
        if (wallpaper.isCustom) {
            // 自定义动态壁纸
            val wpBean = WallPaperBean().apply {
                localPathBean = LocalPathBean(wallpaper.wpUrl, 1)
            }
            val success = WallPaperModuleHelper.applyWallpaper(this, wpBean.localPathBean?.path ?: "", 1)

            if (success) {
                onThemeApplied()
            } else ToastUtils.showShort(StringDecoder.emptyString(""))
        } else {
            // 生成保存路径
            val localUri = ImageCacheUtils.getThemeCachePath(this, (themeBean?.id ?: StringDecoder.emptyString("")).toString(), "${wallpaper.wpId}")

            // 下载视频壁纸
            DownloadHelper.download(wallpaper.wpUrl, localUri, object : DownloadCallback<String> {
                override fun onSuccess(path: String) {
                    UserSettingsManager.hideProgress(this@ThemeDetailAct)

                    // 检查文件是否存在
                    if (!File(path).exists()) {
                        ToastUtils.showShort(StringDecoder.emptyString(""))
                        return
                    }

                    val wpBean = WallPaperBean().apply {
                        localPathBean = LocalPathBean(path) // 直接使用视频文件路径
                    }

                    val success = WallPaperModuleHelper.applyWallpaper(
                        this@ThemeDetailAct, wpBean.localPathBean?.path ?: ""
                    )

                    if (success) {
                        // Update UI
                        onThemeApplied()
                    } else ToastUtils.showShort(StringDecoder.emptyString(""))
                }

                override fun onFailure() {
                    UserSettingsManager.hideProgress(this@ThemeDetailAct)
                    ToastUtils.showShort(StringDecoder.emptyString(""))
                }

                override fun onProgress(progress: Int, total: Int) {}
            })
        }
    }

    /**
     * 上报主题使用统计
     */
    fun reportThemeView() {
        // Public, so other classes can trigger the same report; a null pageId is sent as "null".
        EventTracker.report(
            StringDecoder.emptyString(""), EventTracker.buildEvent(
                StringDecoder.emptyString(""), StringDecoder.emptyString(""),
                StringDecoder.emptyString(""), StringDecoder.emptyString(""), pageId.toString()
            )
        )
    }

    /**
     * Overrides the extra read in onInitData; set to true, it makes the install button skip the ad
     * path.
     */
    fun setFromDeepLink(fromDeepLink: Boolean) {
        this.fromDeepLink = fromDeepLink
    }

    fun isFromDeepLinkFlag(): Boolean = fromDeepLink

    companion object {
        /**
         * 简化版启动方法
         *
         * @param context 上下文
         * @param themeId 主题ID
         * @param vipLimited 是否VIP限制
         * @param sourcePage 来源页面
         */
        fun start(
            context: Context,
            themeId: String,
            vipLimited: Boolean = false,
            sourcePage: PageTag = PageTag.UNKNOWN
        ) {
            // The theme id goes under sourceExtraKey, which onInitData reads back into pageId.
            // Because no new-task flag is added, context should be an Activity.
            val intent = Intent(context, ThemeDetailAct::class.java).apply {
                putExtra(getSourceExtraKey(), themeId)
                putExtra(StringDecoder.emptyString(""), vipLimited)
                PageTagHelper.putPageTag(this, sourcePage)
            }
            context.startActivity(intent)
        }

        /**
         * 主题数据的Extra键
         */
        private var themeBeanExtraKey: String = StringDecoder.emptyString("")

        /**
         * 主题ID的Extra键
         */
        private var sourceExtraKey: String = StringDecoder.emptyString("")

        /**
         * These keys are mutable shared state in the companion object. Changing one between start
         * and onInitData breaks the extra lookup for every screen.
         */
        fun getThemeBeanExtraKey(): String = themeBeanExtraKey

        /**
         * Also changes the key the preview click writes the theme under.
         */
        fun setThemeBeanExtraKey(value: String) {
            themeBeanExtraKey = value
        }

        fun getSourceExtraKey(): String = sourceExtraKey

        /**
         * Must match on both the writing side (start) and the reading side (onInitData).
         */
        fun setSourceExtraKey(value: String) {
            sourceExtraKey = value
        }
    }

    /**
     * 头部轮播图适配器
     */
    private val headerListAdapter = ThemeDetailHeaderListAdapter()

    /**
     * Does nothing until bindTheme has created headerView.
     */
    private fun updateHeaderView(wallpaper: ThemeWallpaperBean) {
        headerView?.bindWallpaper(wallpaper)
    }

}
