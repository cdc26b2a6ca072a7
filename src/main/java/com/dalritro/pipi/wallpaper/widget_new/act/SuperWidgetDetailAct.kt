/*
 * Shows the detail page of one super widget and lets the user put it on the home screen,
 * optionally setting its background as the wallpaper. loadData asks WidgetPresenter for the widget
 * by category, and onWidgetInfoLoaded stores the result in widgetInfo, draws the background and
 * adds a view built by WidgetViewFactory. Most later steps read widgetInfo and fall back to "" or
 * return early while it is still null. The apply button goes through WidgetPresenter, and
 * onAddWidget then either binds the widget to an existing app widget id or requests a pin. A pin
 * request is closed either by a WidgetEvent from EventBus or by a 5-second timeout runnable.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.utils.WidgetDetailLocationHelper
import com.dalritro.pipi.wallpaper.detail.DownloadHelper
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LocalPathBean
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget.custom.detail.SuperWidgetDetailView
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.SuperWidgetGuideDialog
import java.io.File
import kotlinx.android.synthetic.main.activity_super_widget_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfigLoader
import unnamed.DialogHelper
import unnamed.DownloadCallback
import unnamed.EventTracker
import unnamed.ImageCacheUtils
import unnamed.ImageLoader
import unnamed.MyWidgetPresenter
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WidgetAddedEvent
import unnamed.WidgetDetailView
import unnamed.WidgetEntity
import unnamed.WidgetEvent
import unnamed.WidgetPresenter
import unnamed.WidgetUtils
import unnamed.WidgetViewFactory

/**
 * 超级小组件详情页
 */
class SuperWidgetDetailAct : BaseWidgetActivity(), WidgetDetailView {

    /**
     * Handler on the main looper, so the timeout runnable runs on the UI thread and may touch
     * views.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Lazy, so the same Runnable instance is posted and later removed; removeCallbacks matches by
     * instance, so a fresh Runnable would not cancel the one already posted.
     */
    private val pinOverTimeRunnable by lazy {
        Runnable {
            abApply.showButton()
            showGuideDialog()
        }
    }

    /**
     * Null until onWidgetInfoLoaded runs.
     */
    private var widgetInfo: WidgetInfoBean? = null
    /**
     * Attaches this activity as its view on first access, which happens in onWidgetUnlocked.
     */
    private val myWidgetPresenter by lazy {
        MyWidgetPresenter().apply { attachView(this@SuperWidgetDetailAct) }
    }
    /**
     * Held so that location results can be forwarded to it through fetchWeather.
     */
    private var detailView: SuperWidgetDetailView? = null

    // 天气定位相关
    private val locationHelper by lazy { WidgetDetailLocationHelper(this) }

    /**
     * Loads the widget data and handles the apply click.
     */
    private val widgetPresenter by lazy { WidgetPresenter().attach(this) }

    /**
     * Stores the bean before building views and binding the VIP icon, so requestLocation and the
     * tracking helpers can read widgetInfo.
     */
    override fun onWidgetInfoLoaded(bean: WidgetInfoBean) {
        loadingView.visibility = View.GONE
        widgetInfo = bean

        // 加载背景图片
        ImageLoader.with(this)
            .load(bean.widgetBackgroundUrl ?: "")
            .into(bg)

        // 使用工厂创建视图
        detailView = WidgetViewFactory.createDetailView(this, bean)
        // Location is requested only when the factory returned a view; requestLocation then
        // filters by widget code.
        detailView?.let {
            widgetContainer.addView(it)
            // 天气类小组件需要定位
            requestLocation()
        }
        bindVipIcon(bean, abApply)
    }

    /**
     * The error code is not used; the loader is hidden and a toast is shown either way.
     */
    override fun onLoadError(code: Int) {
        loadingView.visibility = View.GONE
        ToastUtils.showShort(StringDecoder.decode(""))
    }

    /**
     * The type argument is ignored; the loaded widget is saved through myWidgetPresenter, and
     * nothing happens if no widget is loaded yet.
     */
    override fun onWidgetUnlocked(type: Int) {
        val bean = widgetInfo ?: return
        myWidgetPresenter.saveMyWidget(bean.toMyAppWidgetPo())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_super_widget_detail
    }

    /**
     * Reports page-view tracking events and wires the close and apply buttons.
     */
    override fun initViews() {
        super.initViews()

        // 埋点上报
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getVipBadgeText(),
                getWidgetKind(),
                category
            )
        )

        // This event records whether the device supports pinning app widgets.
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                "",
                StringDecoder.decode(""),
                StringDecoder.decode(if (WidgetUtils.canPinAppWidget()) "" else "")
            )
        )

        // 关闭按钮
        ivClose.setOnClickListener {
            // 详情页返回上报
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    widgetInfo?.widgetCode ?: "",
                    StringDecoder.decode("")
                )
            )
            // Finishes only after the back event has been reported.
            finish()
        }

        // 立即应用按钮（带防抖）
        ClickUtils.applySingleDebouncing(abApply, 800L) {
            // Debounced to 800 ms so rapid taps do not start duplicate add flows; a tap before the
            // widget info has loaded does nothing.
            widgetInfo?.let { bean ->
                // 立即使用按钮上报
                EventTracker.track(
                    StringDecoder.decode(""),
                    EventTracker.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        getVipBadgeText(),
                        getWidgetKind(),
                        StringDecoder.decode(""),
                        bean.widgetCode ?: ""
                    )
                )

                // The presenter decides what action 2 does with this bean.
                widgetPresenter.handleWidgetClick(this, infoBean = bean, action = 2)
            }
        }
    }

    /**
     * The loader shown here is hidden by either onWidgetInfoLoaded or onLoadError.
     */
    override fun loadData() {
        super.loadData()
        loadingView.visibility = View.VISIBLE
        widgetPresenter.loadWidget(category)
    }

    /**
     * Registration is paired with the unregister call in onDestroy.
     */
    override fun onInitData() {
        super.onInitData()
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread; a WidgetEvent ends the pin flow. The timeout is cancelled
     * before finish, so the guide dialog cannot appear over a closing page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: WidgetEvent) {
        // 埋点上报
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getWidgetKind(),
                widgetInfo?.widgetCode ?: ""
            )
        )

        mainHandler.removeCallbacks(pinOverTimeRunnable)
        abApply.showButton()
        ToastUtils.showShort(StringDecoder.decode(""))
        finish()
    }

    /**
     * Removes any pending timeout so the runnable cannot touch views after destroy, then stops
     * EventBus delivery.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Two paths, chosen by fromType: bind the entity to an app widget id passed in the intent, or
     * request a new pin. The wallpaper step after them runs on both paths.
     */
    override fun onAddWidget(entity: WidgetEntity) {
        val source = fromType
        if (source == StringDecoder.decode("")) {
            // The extra defaults to 0, and 0 means no id was passed; the branch then does nothing
            // and the activity stays open.
            val appWidgetId = intent.getIntExtra(StringDecoder.decode(""), 0)
            if (appWidgetId != 0) {
                // Binds the entity to the existing id, reports it through WidgetAddedEvent and
                // closes the page.
                NewAppWidgetManager.bindPinnedWidget(this, entity, appWidgetId)
                ToastUtils.showShort(StringDecoder.decode(""))
                EventBus.getDefault().post(WidgetAddedEvent(appWidgetId))
                finish()
            }
        } else {
            // "立即应用"按钮上报
            EventTracker.track(
                StringDecoder.decode(""),
                EventTracker.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    getVipBadgeText(),
                    getWidgetKind(),
                    widgetInfo?.widgetCode ?: ""
                )
            )

            // When pinning is supported, the button shows loading and a 5000 ms timer starts. For
            // example, if no WidgetEvent arrives within 5 s, the runnable restores the button and
            // shows the guide dialog. Without pin support, the guide dialog is shown at once.
            if (WidgetUtils.canPinAppWidget()) {
                abApply.showLoading()
                // 将完整的 WidgetEntity 对象传递给 NewAppWidgetManager
                NewAppWidgetManager.requestPinWidget(this, entity)
                // 启动超时检测
                mainHandler.postDelayed(pinOverTimeRunnable, 5000L)
            } else {
                // 显示引导弹窗
                showGuideDialog()
            }
        }

        // 处理壁纸设置
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                if (cbWallpaper.isChecked) StringDecoder.decode("") else "",
                getWidgetKind(),
                widgetInfo?.widgetCode ?: ""
            )
        )

        // The download starts right after the pin request or bind, without waiting for either to
        // finish.
        if (cbWallpaper.isChecked) {
            downloadBackground()
        }
    }

    /**
     * 获取VIP角标文字
     */
    private fun getVipBadgeText(): String {
        // With no widget loaded, the badge text is "".
        val widgetInfo = widgetInfo ?: return ""
        val vipStatus = widgetInfo.vipStatus

        // Privilege or vipStatus 2 is checked first, so a privileged user with vipStatus 0 or 1
        // still gets the first text. vipStatus 0 splits on NewAppWidgetManager.isEnabled(), and
        // any status other than 0, 1 or 2 gives "".
        return if (UserSettingsManager.hasAnyPrivilege() || vipStatus == 2) {
            StringDecoder.decode("")
        } else if (vipStatus == 0) {
            if (!NewAppWidgetManager.isEnabled()) StringDecoder.decode("") else StringDecoder.decode("")
        } else if (vipStatus == 1) {
            StringDecoder.decode("")
        } else {
            ""
        }
    }

    /**
     * 获取小组件类型名称（用于统计）
     */
    fun getWidgetKind(): String {
        // Maps fromType to a label used in tracking and the guide dialog. The first matching
        // branch wins, the fourth branch appends source, and an unmatched fromType gives "".
        return when (fromType) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> "${StringDecoder.decode("")}${source}"
            else -> ""
        }
    }

    /**
     * Downloads the background into a cache path keyed by the widget code and applies it as the
     * wallpaper; nothing happens if no widget is loaded.
     */
    private fun downloadBackground() {
        val bean = widgetInfo ?: return
        val path = ImageCacheUtils.getCachePath(this, bean.widgetCode ?: "")
        DownloadHelper.download(
            bean.widgetBackgroundUrl,
            path,
            object : DownloadCallback<String> {
                override fun onSuccess(path: String) {
                    // The progress is hidden on both success and failure.
                    UserSettingsManager.hideProgress(this@SuperWidgetDetailAct)
                    // Checks that the file exists before applying it, and shows a different toast
                    // when it is missing.
                    if (File(path).exists()) {
                        val item = WallPaperBean().apply {
                            localPathBean = LocalPathBean(path)
                        }
                        // The toast depends on the boolean that applyWallpaper returns.
                        if (WallPaperModuleHelper.applyWallpaper(
                                this@SuperWidgetDetailAct,
                                item.localPathBean?.path ?: ""
                            )
                        ) {
                            ToastUtils.showShort(StringDecoder.decode(""))
                        } else {
                            ToastUtils.showShort(StringDecoder.decode(""))
                        }
                    } else {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                }

                override fun onFailure() {
                    UserSettingsManager.hideProgress(this@SuperWidgetDetailAct)
                    ToastUtils.showShort(StringDecoder.decode(""))
                }

                // Download progress is ignored.
                override fun onProgress(progress: Int, total: Int) {}
            }
        )
    }

    /**
     * 请求获取位置信息（天气类小组件需要）
     */
    private fun requestLocation() {
        // Only the two widget codes below take part in location lookup; every other code returns
        // without a request.
        val widgetCode = widgetInfo?.widgetCode
        // 智能紫和月夜简约才需要天气定位
        if (widgetCode == WidgetType.Super_Smart_Purple_46.code ||
            widgetCode == WidgetType.Super_Simple_MoonNight_46.code) {

            // Skips the location request when AppConfigLoader.isReady() is true.
            if (AppConfigLoader.isReady()) {
                return
            }

            // Results are routed to onLocationUpdated or onLocationError.
            locationHelper.requestLocation(
                onSuccess = { locationBean ->
                    onLocationUpdated(locationBean)
                },
                onError = { errorCode ->
                    onLocationError(errorCode)
                }
            )
        }
    }

    /**
     * 定位成功，更新天气数据
     */
    private fun onLocationUpdated(locationBean: LocationBean) {
        // Does nothing if no detail view was created.
        detailView?.fetchWeather(locationBean)
    }

    /**
     * 定位失败
     */
    private fun onLocationError(errorCode: Int) {
    }

    /**
     * Called from the pin timeout and when pinning is unsupported; it reports a tracking event and
     * then shows SuperWidgetGuideDialog with the same widget kind and code.
     */
    private fun showGuideDialog() {
        val widgetCode = widgetInfo?.widgetCode ?: ""

        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                getWidgetKind(),
                widgetCode
            )
        )

        DialogHelper.DialogBuilder(this)
            .setDialog(SuperWidgetGuideDialog(this, getWidgetKind(), widgetCode))
            .show()
    }

    /**
     * Each starter builds an explicit intent for this activity with a widget code and a fixed
     * marker extra, and launches it from the given context.
     */
    companion object {
        /**
         * The only starter that also puts an app widget id extra.
         */
        fun start(context: Context, appWidgetId: Int, code: String) {
            val intent = Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), code)
                putExtra(StringDecoder.decode(""), appWidgetId)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            context.startActivity(intent)
        }

        /**
         * Puts the description and the code under separate extras, in addition to the marker.
         */
        fun startWithDesc(context: Context, widgetCode: String, widgetCodeDesc: String) {
            val intent = Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), widgetCodeDesc)
                putExtra(StringDecoder.decode(""), widgetCode)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            context.startActivity(intent)
        }

        /**
         * Passes only the widget code and the marker.
         */
        fun startWithCode(context: Context, widgetCode: String) {
            val intent = Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), widgetCode)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            context.startActivity(intent)
        }

        /**
         * @param code 小组件编码
         */
        fun startFromWidget(context: Context, code: String) {
            // Passes the code together with its own marker value.
            val intent = Intent(context, SuperWidgetDetailAct::class.java).apply {
                putExtra(StringDecoder.decode(""), code)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            context.startActivity(intent)
        }
    }
}
