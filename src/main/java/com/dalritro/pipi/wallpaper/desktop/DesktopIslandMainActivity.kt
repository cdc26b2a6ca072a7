/*
 * Runs the screen where the user picks a desktop island pet, previews its size and position, and
 * saves the island settings. On open, initView builds the pet picker and copies stored settings
 * into the switches and bars, while refreshData asks the presenter for the pet list, which comes
 * back through onPetsLoaded or onLoadError. Picking a pet refreshes widgetCode, title2 and
 * widgetTip, which every event report and dialog then reads. When onSaveRequested gets 3, the bar
 * values, switches and preview position are written to DesktopIslandManager. A permission dialog
 * then opens, and its ExecWidgetUnlockAction finishes setup and shows the success dialog.
 */
package com.dalritro.pipi.wallpaper.desktop

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar
import com.dalritro.pipi.wallpaper.desktop.bean.DesktopIsLandBean
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandPermissionDialog
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandRepairDialog
import com.dalritro.pipi.wallpaper.desktop.dialog.DesktopIslandSettingSuccessfulDialog
import com.dalritro.pipi.wallpaper.desktop.pet.IslandMainPet
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean
import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.act.BaseWidgetActivity
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import unnamed.AdContainer
import unnamed.AdPresenter
import unnamed.DialogHelper
import unnamed.EventTracker
import unnamed.IslandListener
import unnamed.StringDecoder
import unnamed.UnitObject
import unnamed.UserSettingsManager
import unnamed.WidgetPresenter

/**
 * 灵动岛设置主页面
 */
class DesktopIslandMainActivity : BaseWidgetActivity(), IslandListener {

    // ==================== 启动入口 ====================
    companion object Launcher {

        /**
         * 使用 code 与来源启动
         * @param source 来源
         */
        fun startWithCodeAndSource(context: Context, code: String, source: String) {
            // Adds the source and code extras plus the same fixed marker extra as the other
            // launchers; unlike startWithCode, it sets no FLAG_ACTIVITY_NEW_TASK.
            val intent = Intent(context, DesktopIslandMainActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), source)
                putExtra(StringDecoder.decode(""), code)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            context.startActivity(intent)
        }

        /**
         * 使用 code 启动（新任务栈）
         * @param code 组件 code
         */
        fun startWithCode(context: Context, code: String) {
            // The only launcher that adds FLAG_ACTIVITY_NEW_TASK, so it can be called from a
            // non-Activity context.
            val intent = Intent(context, DesktopIslandMainActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), code)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 启动（指定默认分类）
         * @param category 分类
         */
        fun startWithTitle(context: Context, category: String) {
            // Passes the category extra together with the same fixed marker extra the other
            // launchers send.
            val intent = Intent(context, DesktopIslandMainActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), category)
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            context.startActivity(intent)
        }

        /**
         * 基础启动
         */
        fun start(context: Context) {
            val intent = Intent(context, DesktopIslandMainActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            context.startActivity(intent)
        }
    }

    // ==================== Presenter 定义 ====================
    private var title2: String = ""
    private var widgetCode: String = ""
    private var widgetTip: String = ""

    /**
     * Created on first use; the listener is attached at creation so fetchIslandPets results reach
     * onPetsLoaded and onLoadError on this activity.
     */
    private val presenter: WidgetPresenter by lazy {
        WidgetPresenter().apply {
            setIslandListenerSafe(this@DesktopIslandMainActivity)
        }
    }

    /**
     * Assigned in initView; onNewIntent checks isInitialized before touching it, because reading a
     * lateinit before assignment throws.
     */
    private lateinit var pet: IslandMainPet

    // ==================== View Attributes ====================
    override fun getLayoutId(): Int = R.layout.activity_desktop_island_main

    /**
     * Last scale computed by the size bar, 1 until that bar reports progress; onSaveRequested
     * stores this field rather than reading the view's scaleX.
     */
    var scale: Float = 1f

    // ==================== 生命周期与初始化 ====================
    override fun initView() {
        pet = IslandMainPet(this, findViewById(R.id.petLayout))
        syncSettingsToViews()
    }

    override fun bindListeners() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener { onBackPressed() }
        // 开关逻辑
        findViewById<CheckBox>(R.id.islandFunctionHide).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                findViewById<ConstraintLayout>(R.id.functionViewLayout).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.functionViewLayout).visibility = View.GONE
            }
        }
        // 进度条逻辑
        findViewById<DragProgressBar>(R.id.islandSizeProgress).setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgress(progress: Int) {
                // DebouncingUtils lets at most one report through per bar per 1000 ms, and only
                // with a pet selected, while the scale below is still applied on every callback.
                if (DebouncingUtils.isValid(findViewById<DragProgressBar>(R.id.islandSizeProgress), 1000)) {
                    if (pet.getCurrentPet() != null) {
                        reportWidgetEvent(StringDecoder.decode(""), status = StringDecoder.decode(""))
                    }
                }
                val minScale = 1.0f
                val maxScale = 2.2f
                // 先把 progress (0~100) 映射到 (-0.5~0.5) 的中心化区间
                val centered = (progress - 50) / 100f
                // 再以 minScale 为基准按 (maxScale - minScale) 线性缩放
                scale = minScale + (centered * (maxScale - minScale))
                findViewById<View>(R.id.islandPreview).scaleX = scale
                findViewById<View>(R.id.islandPreview).scaleY = scale
            }
        })
        findViewById<DragProgressBar>(R.id.islandMarginsProgress).setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgress(progress: Int) {
                if (DebouncingUtils.isValid(findViewById<DragProgressBar>(R.id.islandMarginsProgress), 1000)) {
                    if (pet.getCurrentPet() != null) {
                        reportWidgetEvent(StringDecoder.decode(""), status = StringDecoder.decode(""))
                    }
                }
                // Offset is centred on 50, so progress 50 places the preview at x 0.
                val offset = progress - 50
                // 水平可移动范围：屏幕宽度减去 142dp
                val total = ScreenUtils.getScreenWidth().toFloat() - ConvertUtils.dp2px(142f)
                // On a 1080 px screen at density 3, total is 1080 - 426 = 654, so progress 90
                // gives 40 / 80 × 654 = 327 px and progress 0 gives -408.75 px.
                findViewById<View>(R.id.islandPreview).x = offset / 80f * total
            }
        })

        findViewById<DragProgressBar>(R.id.islandTopProgress).setProgressCallBack(object : DragProgressBar.ProgressCallback {
            override fun onProgress(progress: Int) {
                if (DebouncingUtils.isValid(findViewById<DragProgressBar>(R.id.islandTopProgress), 1000)) {
                    if (pet.getCurrentPet() != null) {
                        reportWidgetEvent(StringDecoder.decode(""), status = StringDecoder.decode(""))
                    }
                }
                // 以进度 50 为中心控制 Y 轴位置
                val ratio = (progress - 50) / 80f
                val range = ConvertUtils.dp2px(200f)
                // range is 200 dp in pixels; at density 3 that is 600 px, so progress 10 gives (10
                // - 50) / 80 × 600 = -300 px and progress 90 gives 300 px.
                findViewById<View>(R.id.islandPreview).y = ratio * range
            }
        })

        // 按钮逻辑
        findViewById<AddWidgetButton>(R.id.abIsland).setOnClickListener {
            // Nothing happens until a pet is selected; action 3 is the same value onSaveRequested
            // accepts.
            val item = pet.getCurrentPet() ?: return@setOnClickListener
            reportWidgetEvent(StringDecoder.decode(""))
            presenter.handleWidgetClick(
                this,
                infoBean = item.widgetInfoBean,
                action = 3
            )
        }

        // 点击维修
        findViewById<TextView>(R.id.goRepair).setOnClickListener {
            // The repair dialog receives the current title2, widgetCode and widgetTip, so it
            // reports against the selected pet.
            reportWidgetEvent(StringDecoder.decode(""))
            val dialog = DesktopIslandRepairDialog(
                hostActivity = this,
                activityEnter = title2,
                orderId = widgetCode,
                objectState = widgetTip
            )
            DialogHelper.DialogBuilder(this)
                .setCancelable(false)
                .setDialog(dialog)
                .show()
        }

        findViewById<TextView>(R.id.tvCloseIsland).setOnClickListener {
            // The close event is reported only with a pet selected, but the island is disabled
            // either way and the button's visibility is then re-read from isIslandEnabled.
            if (pet.getCurrentPet() != null) {
                reportWidgetEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            // 1. 关闭灵动岛
            DesktopIslandManager.disableIsland()
            // 2. 更新按钮显示状态
            updateCloseIslandVisibility()
        }

        // Runs on each pet selection; updateWidgetState goes first because the button binding and
        // the report below read the fields it sets, and the report is sent only when isClickedPet
        // is true.
        pet.setListener { _, isClickedPet ->
            val item = pet.getCurrentPet() ?: return@setListener
            updateWidgetState()
            bindAddWidgetButton(item.widgetInfoBean)
            if (isClickedPet) {
                reportWidgetEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            // The Null pet hides and stops the Lottie view; other pets set the asset folder only
            // when theirs is non-empty, so otherwise the view keeps its previous folder, then load
            // and play their animation file.
            if (item.pet == IslandPetEnum.Null) {
                findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.GONE
                findViewById<LottieAnimationView>(R.id.islandPetLottie).cancelAnimation()
            } else {
                findViewById<LottieAnimationView>(R.id.islandPetLottie).visibility = View.VISIBLE
                if (item.pet.lottieImageAssets.isNotEmpty()) {
                    findViewById<LottieAnimationView>(R.id.islandPetLottie).imageAssetsFolder =
                        item.pet.lottieImageAssets
                }
                findViewById<LottieAnimationView>(R.id.islandPetLottie).setAnimation(item.pet.lottieFileName)
                findViewById<LottieAnimationView>(R.id.islandPetLottie).playAnimation()
            }
        }
    }

    override fun onSaveRequested(requestFrom: Int) {
        // 仅处理 requestFrom == 3 的请求
        if (requestFrom != 3) return
        val item = pet.getCurrentPet() ?: return
        DesktopIslandManager.apply {
            // 1. 保存数值配置
            setIslandScale(findViewById<DragProgressBar>(R.id.islandSizeProgress).progress)
            setIslandAlpha(findViewById<DragProgressBar>(R.id.islandMarginsProgress).progress)
            setIslandSize(findViewById<DragProgressBar>(R.id.islandTopProgress).progress)

            // Collects one label per enabled feature; they are joined into the last report so it
            // lists which islands were turned on.
            val stringBuilder = arrayListOf<String>()

            // Each switch enables or disables its own feature; the pairing (Wx to date, Music to
            // charge, Charge to banner) mirrors syncSettingsToViews.
            if (findViewById<CheckBox>(R.id.islandWxSwitch).isChecked) {
                DesktopIslandManager.enableDateIsland()
                stringBuilder.add(StringDecoder.decode(""))
            } else {
                DesktopIslandManager.hideDateIsland()
            }

            if (findViewById<CheckBox>(R.id.islandMusicSwitch).isChecked) {
                DesktopIslandManager.enableChargeIsland()
                stringBuilder.add(StringDecoder.decode(""))
            } else {
                DesktopIslandManager.disableChargeIsland()
            }

            if (findViewById<CheckBox>(R.id.islandChargeSwitch).isChecked) {
                DesktopIslandManager.enableBanner()
                stringBuilder.add(StringDecoder.decode(""))
            } else {
                DesktopIslandManager.disableBanner()
            }

            // 保存当前位置信息
            val view2 = findViewById<View>(R.id.islandPreview)
            if (view2 != null) {
                DesktopIslandManager.saveDesktopBean(
                    DesktopIsLandBean(
                        x = view2.x,
                        y = view2.y,
                        width = view2.measuredWidth,
                        height = view2.measuredHeight,
                        scale = scale
                    )
                )
            }
            reportWidgetEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            reportWidgetEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                stringBuilder.joinToString(StringDecoder.decode(""))
            )
        }

        // 显示权限弹窗
        val dialog = DesktopIslandPermissionDialog(
            hostActivity = this,
            activityEnter = title2,
            orderId = widgetCode,
            objectState = widgetTip,
            listener = ExecWidgetUnlockAction(item, this)
        )
        // The permission dialog runs ExecWidgetUnlockAction as its listener, so the island style
        // is applied and the success dialog shown only from there, after the settings above were
        // saved.
        DialogHelper.DialogBuilder(this)
            .setCancelable(false)
            .setDialog(dialog)
            .show()
    }

    override fun refreshData() {
        // After the base refresh, user state is synced and the pet list requested; the result
        // arrives through onPetsLoaded or onLoadError.
        super.refreshData()
        UserSettingsManager.syncUserState(activity = this)
        presenter.fetchIslandPets()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored; otherwise the selection is reset, stored settings reloaded
        // into the views and pets fetched again.
        if (intent == null) return
        // 重置灵动岛选取样式
        if (::pet.isInitialized) {
            pet.reset()
        }
        syncSettingsToViews()
        refreshData()
    }
    // ==================== 业务逻辑与 UI 更新 ====================
    override fun getDefaultCategory() : String {
        // The default category is the island type name stored in DesktopIslandManager.
        return DesktopIslandManager.getIslandTypeName()
    }

    override fun onPetsLoaded(list: ArrayList<IslandPetBean>) {
        // 收起进度条
        UserSettingsManager.hideProgress(this)
        // The list is handed to the picker with the current category.
        pet.updatePets(list, category)
        reportWidgetEvent("", StringDecoder.decode(""))
    }

    /**
     * Only hides the progress indicator; the picker keeps whatever list it had and no error is
     * shown.
     */
    override fun onLoadError(code: Int) {
        // 收起进度条
        UserSettingsManager.hideProgress(this)
    }

    /**
     * Internal so ExecWidgetUnlockAction can refresh it after setup; the close button shows only
     * while DesktopIslandManager reports the island enabled.
     */
    internal fun updateCloseIslandVisibility() {
        val isOpen = DesktopIslandManager.isIslandEnabled()
        findViewById<TextView>(R.id.tvCloseIsland).visibility = if (isOpen) View.VISIBLE else View.GONE
    }

    /**
     * Every report attaches the current widgetTip, title2 and widgetCode, so they describe the
     * selected pet only after updateWidgetState has run.
     */
    private fun reportWidgetEvent(
        event: String,
        packageId: String = StringDecoder.decode(""),
        status: String = "",
        from: String = StringDecoder.decode("")
    ) {
        EventTracker.track(
            StringDecoder.decode(""),
            EventTracker.copy(StringDecoder.decode(""), from, event, packageId, status, widgetTip, title2, widgetCode)
        )
    }

    /**
     * 绑定添加按钮的图标状态
     */
    private fun bindAddWidgetButton(widgetInfo: WidgetInfoBean?) {
        val view = findViewById<AddWidgetButton>(R.id.abIsland)
        // With no widget info the icon is hidden; otherwise the base class bindVipIcon decides it
        // from the widget info.
        if (widgetInfo == null) {
            view.setIconVisible(View.GONE)
            return
        }

        super.bindVipIcon(widgetInfo, view)
    }

    /**
     * 更新状态值：用于上报和状态判断的逻辑
     */
    private fun updateWidgetState() {
        val item = pet.getCurrentPet()
        // With no selection, widgetCode becomes empty and vipStatus below defaults to 2.
        widgetCode = item?.widgetInfoBean?.widgetCode ?: ""
        // In the first fromType case, category is appended when the selected code differs from it,
        // and source otherwise; unmatched types give an empty value.
        title2 = when {
            fromType == StringDecoder.decode("") -> {
                if (widgetCode != category) StringDecoder.decode("") + category else StringDecoder.decode("") + source
            }
            fromType == StringDecoder.decode("") -> StringDecoder.decode("")
            fromType == StringDecoder.decode("") -> StringDecoder.decode("")
            fromType == StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }

        val isHas = UserSettingsManager.hasAnyPrivilege()
        val vipStatus = item?.widgetInfoBean?.vipStatus ?: 2
        // Any privilege or vipStatus 2 picks the first label, 0 picks one of two labels by
        // NewAppWidgetManager.isEnabled, 1 has its own, other values give empty; with no pet
        // selected, vipStatus is 2, so the first label.
        widgetTip = when {
            isHas || vipStatus == 2 -> StringDecoder.decode("")
            vipStatus == 0 -> if (!NewAppWidgetManager.isEnabled()) StringDecoder.decode("") else StringDecoder.decode("")
            vipStatus == 1 -> StringDecoder.decode("")
            else -> ""
        }
    }

    /**
     * Runs in initView and again in onNewIntent, so the switches and bars always reflect what was
     * last saved.
     */
    private fun syncSettingsToViews() {
        val settings = DesktopIslandManager
        // 数值同步
        findViewById<CheckBox>(R.id.islandWxSwitch).isChecked = settings.isDateIslandEnabled()
        findViewById<CheckBox>(R.id.islandMusicSwitch).isChecked = settings.isChargeIslandEnabled()
        findViewById<CheckBox>(R.id.islandChargeSwitch).isChecked = settings.isBannerEnabled()

        findViewById<DragProgressBar>(R.id.islandSizeProgress).progress = settings.getIslandScale()
        findViewById<DragProgressBar>(R.id.islandMarginsProgress).progress = settings.getIslandAlpha()
        findViewById<DragProgressBar>(R.id.islandTopProgress).progress = settings.getIslandSize()

        // 更新关闭灵动岛按钮
        updateCloseIslandVisibility()
    }

    /**
     * 显示设置成功弹窗
     */
    internal fun showSettingSucceedDialog() {
        // The success dialog gets the current reporting fields, and its close callback may show an
        // interstitial ad.
        val dialog = DesktopIslandSettingSuccessfulDialog(
            activity = this,
            activityEnter = title2,
            orderId = widgetCode,
            objectState = widgetTip,
            closListeners = {
                // 按配置概率展示插屏广告，默认 30
                val percent = AdManager.adConfig?.closedInsetScreensProbability ?: 30
                val random = (Math.random() * 100).toInt()
                Tag.logDefault(StringDecoder.decode("") + random + StringDecoder.decode("") + percent)
                if (random < percent) {
                    // random runs from 0 to 99, so with the default percent of 30 the ad loads for
                    // 0 to 29, about 30% of closes; 0 never shows it and 100 or more always does.
                    AdPresenter.AdPresenterBuilder(AdTag.AD_22018)
                        .withForceShow()
                        .withAdContainer(AdContainer())
                        .build()
                        .loadAd(this)
                }
                UnitObject
            }
        )

        DialogHelper.DialogBuilder(this)
            .setDialog(dialog)
            .show()
    }
}
