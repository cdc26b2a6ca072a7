/*
 * Shows widgets as a horizontal, one-at-a-time gallery, with a page indicator, a config panel for
 * the item in view, and two action buttons. bindIntentExtras copies the launch extras into fields,
 * and handleIntentAction then asks WidgetPresenter to load widgets by page or fetch one by code.
 * Results come back through the WidgetListener callbacks, which fill widgetProviders and the
 * adapters. When a swipe settles, the visible item becomes currentPosition, and the title, tips,
 * config panel, button icons and the companion-level currentState follow it. Saving or pinning
 * goes through the presenter; a pin request then waits for a WidgetEvent on EventBus or a 5-second
 * timeout before the page closes.
 */
package com.dalritro.pipi.wallpaper.widget_new.act

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.base.custom.GalleryLayoutManager
import com.dalritro.pipi.wallpaper.base.dialog.CustomDialog
import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.adapter.IndexAdapter
import com.dalritro.pipi.wallpaper.widget_new.adapter.WidgetDetailListAdapter
import com.dalritro.pipi.wallpaper.widget_new.custom_enum.WidgetProviderScene
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetDetailConfigLayout
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartBarEditProvider
import com.dalritro.pipi.wallpaper.widget_new.widget_view.QuickStartGridProvider
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.activity_widget_detail_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppInfo2
import unnamed.AppNavigator
import unnamed.BaseEditProvider
import unnamed.Callback2
import unnamed.DesktopAudioOverlay
import unnamed.DialogHelper
import unnamed.EffectName
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager
import unnamed.WidgetCode
import unnamed.WidgetEntity
import unnamed.WidgetEvent
import unnamed.WidgetListener
import unnamed.WidgetPresenter
import unnamed.WidgetUtils
import unnamed.WidgetViewFactory

/**
 * 插件詳情頁
 */
class WidgetDetailAct : BaseActivity(), WidgetListener {

    // ---- Configuration Fields ----
    private var mode: String = ""
    /**
     * Launch widget code. Edit mode fetches it, onWidgetListLoaded scrolls to it, and getTipText
     * compares other codes against it.
     */
    private var widgetCode: String = ""
    /**
     * When non-empty in edit mode, onAddResult posts AppInfo2 on both outcomes, and getTipText
     * prefers it over extraText.
     */
    private var pendingWidgetCode: String = ""
    /**
     * -1 means no desktop widget id was passed. handlePluginMessage needs both this and pageId to
     * be set, and getTipText in add mode branches on it.
     */
    private var appWidgetId: Int = -1
    private var extraText: String = ""
    /**
     * In add mode this is the position handed to loadPluginAt; -1 skips loading entirely.
     */
    private var pageId: Int = -1
    /**
     * Read from a boolean extra defaulting to false; only getTipText reads it.
     */
    private var fromSaved: Boolean = false
    /**
     * Recreated on every list load and sized to the provider count; while it is null, the scroll
     * listener's selectAndRefresh call is skipped.
     */
    private var indexAdapter: IndexAdapter? = null

    // ---- View Fields ----
    /**
     * 详情页中展示的插件
     */
    var widgetProviders: ArrayList<BaseEditProvider> = arrayListOf()

    /**
     * -1 means no item has settled yet, and bindIntentExtras resets it to that. Every read is
     * guarded by a 0 until size check, so nothing acts before the first settled scroll.
     */
    private var currentPosition: Int = -1
    private val listAdapter by lazy { WidgetDetailListAdapter() }
    /**
     * Lazily built and bound to this activity as its listener, so every request made through it
     * answers via onWidgetListLoaded, onWidgetUpdated, onAddResult or onError.
     */
    private val presenter by lazy { WidgetPresenter().also { it.setWidgetListener(this) } }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Lazy so the same Runnable instance is posted in onAddResult and removed in onMessageEvent
     * and onDestroy; removeCallbacks only matches that exact instance. If 5 seconds pass with no
     * WidgetEvent, it restores the button, may post a WidgetCode event, and closes the page.
     */
    private val pinOverTimeRunnable by lazy {
        Runnable {
            abAddToDesktop.showButton()
            if (mode == StringDecoder.emptyString("")) {
                postWidgetEvent()
            }
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_widget_detail_new
    }

    /**
     * PagerSnapHelper makes the horizontal list settle on a single item. The scroll listener casts
     * the layout manager to LinearLayoutManager, so GalleryLayoutManager must be one, or that cast
     * throws.
     */
    override fun initRecyclerView() {
        super.initRecyclerView()
        val layoutManager = GalleryLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rcvList.layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(rcvList)
        rcvList.adapter = listAdapter
    }

    override fun initListeners() {
        super.initListeners()
        close.setOnClickListener { onBackPressed() }
        tvGuide.setOnClickListener { AppNavigator.openPage(this@WidgetDetailAct) }
        // Both buttons are debounced to one click per 800 ms. Each records a tracking event, then
        // passes the current entity to handleWidgetClick: action 0 from this save button, action 1
        // from the desktop button.
        ClickUtils.applySingleDebouncing(abSaveToMyWidget, 800) {
            // With nothing settled, currentPosition is -1 and the click does nothing.
            if (currentPosition in 0 until widgetProviders.size) {
                val bean = widgetProviders[currentPosition]
                EventTracker.track(
                    StringDecoder.emptyString(""), EventTracker.buildEvent(
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        currentState?.unlockWayText ?: "",
                        getTipText(),
                        bean.widgetEntity.code
                    )
                )
                presenter.handleWidgetClick(this, bean.widgetEntity, action = 0)
            }
        }
        ClickUtils.applySingleDebouncing(abAddToDesktop, 800) {
            if (currentPosition in 0 until widgetProviders.size) {
                val bean = widgetProviders[currentPosition]
                EventTracker.track(
                    StringDecoder.emptyString(""), EventTracker.buildEvent(
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString(""),
                        currentState?.unlockWayText ?: "",
                        getTipText(),
                        bean.widgetEntity.code
                    )
                )
                presenter.handleWidgetClick(this, bean.widgetEntity, action = 1)
            }
        }
        rcvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only reacts once scrolling stops. It returns when no item is fully visible (-1)
                // or the settled item is unchanged, so a bounce back to the same page does not
                // repeat exposure tracking.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm = rcvList.layoutManager as LinearLayoutManager
                    val firstVisiblePos = lm.findFirstCompletelyVisibleItemPosition()
                    if (firstVisiblePos == -1) return
                    if (currentPosition == firstVisiblePos) return
                    indexAdapter?.selectAndRefresh(firstVisiblePos)
                    // The bean is read from the adapter's data; the later steps index
                    // widgetProviders at the same position.
                    val bean = listAdapter.data[firstVisiblePos]
                    bindConfigLayout(bean)
                    tvTitle.text = bean.widgetEntity.name
                    val tipText = bean.tipText
                    if (tipText.isEmpty()) {
                        tvTips.visibility = View.GONE
                    } else {
                        tvTips.visibility = View.VISIBLE
                        tvTips.text = tipText
                    }
                    // Must be set before buildCurrentState, reportExposureForNeighbors and
                    // getTipText run, because all three read currentPosition.
                    currentPosition = firstVisiblePos
                    buildCurrentState()
                    // Example: settling on item 2 of 5 reports items 2, 1 and 3.
                    reportExposureForNeighbors()
                    updateAddButtons(bean.widgetEntity)
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // handleIntentAction reads mode, pageId and widgetCode, so it relies on bindIntentExtras
        // having already filled them from this intent.
        val i = intent ?: return
        handleIntentAction(i)
    }

    override fun onStartPage() {
        super.onStartPage()
        // Registers for EventBus here and unregisters in onDestroy; the two @Subscribe methods
        // below depend on it.
        EventBus.getDefault().register(this)
        val act = intent ?: return
        bindIntentExtras(act)
        EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            "",
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(if (WidgetUtils.canPinAppWidget()) "" else "")
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared currentState and cancelling the pending timeout stop a delayed
        // finish() or a stale state from outliving this page.
        clearCurrentState()
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; plays the named effect over the effectsPreview view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEffectPreview(event: EffectName) {
        DesktopAudioOverlay.playEffectOnView(
            this@WidgetDetailAct, effectsPreview, event.effectName
        )
    }

    /**
     * A pin result arrived, so the timeout is cancelled and the button leaves its loading state.
     * Only edit mode closes the page here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: WidgetEvent) {
        mainHandler.removeCallbacks(pinOverTimeRunnable)
        abAddToDesktop.showButton()
        EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            getTipText(),
            currentState?.widgetCode ?: ""
        ))
        if (mode == MODE_EDIT) finish()
    }

    override fun onNewIntent(intent: Intent?) {
        // A reused instance empties the list, rereads every extra (which resets currentPosition to
        // -1), then reloads. bindIntentExtras has to run before handleIntentAction, because the
        // latter reads mode and the ids it sets.
        super.onNewIntent(intent)
        if (intent == null) return
        listAdapter.setList(ArrayList())
        bindIntentExtras(intent)
        handleIntentAction(intent)
    }

    override fun onAddResult(detail: WidgetEntity, status: Int) {
        // Status 0 tracks, toasts and finishes, posting AppInfo2 in add mode or in edit mode with
        // a pending code. In edit mode, when pinning is unsupported, it also posts a WidgetCode
        // event. Any other status requests a desktop pin and keeps the page open until a
        // WidgetEvent or the 5-second timeout.
        if (status == 0) {
            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                "",
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                currentState?.unlockWayText ?: "",
                getTipText(),
                detail.code
            ))
            ToastUtils.showShort(StringDecoder.emptyString(""))
            if (!WidgetUtils.canPinAppWidget() && mode == MODE_EDIT) {
                postWidgetEvent()
            }
            if (mode == MODE_ADD) {
                EventBus.getDefault().post(AppInfo2(detail.type))
            } else if (mode == MODE_EDIT && pendingWidgetCode.isNotEmpty()) {
                EventBus.getDefault().post(AppInfo2(detail.type))
            }
            finish()
        } else {
            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                "",
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                currentState?.unlockWayText ?: "",
                getTipText(),
                detail.code
            ))
            ToastUtils.showShort(StringDecoder.emptyString(""))
            // Clearing the change flag means a back press during the pin wait leaves without the
            // unsaved-changes dialog.
            configContainer.isChange = false
            NewAppWidgetManager.requestPinWidget(this, detail)
            mainHandler.postDelayed(pinOverTimeRunnable, 5000)
            if (mode == MODE_EDIT && pendingWidgetCode.isNotEmpty()) {
                EventBus.getDefault().post(AppInfo2(detail.type))
            }
        }
    }

    /**
     * Only dismisses the progress shown by loadPluginAt or fetchPluginDetail; the list is left as
     * it was.
     */
    override fun onError(httpCode: Int) {
        UserSettingsManager.hideProgress(this)
    }

    override fun onBackPressed() {
        // With no config changes, back behaves normally. Otherwise a dialog asks first: callback
        // value 0 only records an event and stays, 1 records an event and finishes, and any other
        // value does nothing.
        if (!configContainer.isChange) {
            super.onBackPressed()
            return
        }
        EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            getTipText(),
            currentState?.widgetCode ?: ""
        ))
        val alert = CustomDialog(
            this@WidgetDetailAct,
            StringDecoder.emptyString(""),
            "",
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            object : Callback2<Int?> {
                override fun call(data: Int?) {
                    when (data) {
                        0 -> EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            StringDecoder.emptyString(""),
                            getTipText(),
                            getCurrentState()?.widgetCode ?: ""
                        ))
                        1 -> {
                            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                StringDecoder.emptyString(""),
                                getTipText(),
                                getCurrentState()?.widgetCode ?: ""
                            ))
                            this@WidgetDetailAct.finish()
                        }
                    }
                }
            }
        )
        DialogHelper.DialogBuilder(this).setDialog(alert).show()
    }

    /**
     * Each WidgetInfoBean is converted and turned into an edit provider. Entities the factory
     * returns null for are skipped, so the list and indicator can be shorter than the input.
     */
    override fun onWidgetListLoaded(widgets: MutableList<WidgetInfoBean>) {
        UserSettingsManager.hideProgress(this)
        widgetProviders.clear()
        for (item in widgets) {
            val entity = item.toMyAppWidgetPo()
            val provider = WidgetViewFactory.createEditProvider(entity) ?: continue
            provider.setScene(WidgetProviderScene.WIDGET_DETAIL)
            widgetProviders.add(provider)
        }
        listAdapter.setList(widgetProviders)
        indexAdapter = IndexAdapter.create(this, rcvIndexList, widgetProviders.size)
        // Posted so the scroll runs after the new adapter data is laid out. Example: if widgetCode
        // matches the third provider, index is 2; if no provider matches, indexOfFirst gives -1
        // and the list scrolls to 0.
        rcvList.post {
            // 滚动到启动时指定的插件，找不到时回到第一个
            var index = widgetProviders.indexOfFirst { it.widgetEntity.code == widgetCode }
            if (index < 0) index = 0
            rcvList.smoothScrollToPosition(index)
        }
    }

    override fun onWidgetUpdated(detail: WidgetEntity) {
        UserSettingsManager.hideProgress(this)
        // Only add mode uses this result. It replaces the list with a single provider, which is
        // empty if the factory returns null, then tells the desktop widget about the new code.
        when (mode) {
            MODE_ADD -> {
                widgetProviders.clear()
                val provider = WidgetViewFactory.createEditProvider(detail)
                if (provider != null) {
                    provider.setScene(WidgetProviderScene.WIDGET_DETAIL)
                    widgetProviders.add(provider)
                }
                listAdapter.setList(widgetProviders)
                indexAdapter = IndexAdapter.create(this, rcvIndexList, widgetProviders.size)
                rcvList?.post { rcvList.smoothScrollToPosition(0) }
                handlePluginMessage(detail.code)
            }
            else -> {}
        }
    }

    override fun onActionClick(btnIndex: Int) {
        // Acts only on the settled provider. Quick-start bar and grid providers save their icons
        // before the presenter call. Button 0 saves in both modes: add mode through
        // queryWidgetAndNotify, edit mode through saveWidgetAtPosition with 0. Button 1 only works
        // in edit mode, saving with 1 and showing the desktop button's loading state.
        if (currentPosition in 0 until widgetProviders.size) {
            val provider = widgetProviders[currentPosition]
            when (btnIndex) {
                0 -> {
                    if (mode == MODE_ADD) {
                        if (provider is QuickStartBarEditProvider) {
                            provider.saveWidgetWithIcons()
                        }
                        if (provider is QuickStartGridProvider) {
                            provider.saveIconOnSaveMyWidget()
                        }
                        val entity = provider.widgetEntity
                        presenter.queryWidgetAndNotify(entity)
                        configContainer.submitConfig()
                    } else if (mode == MODE_EDIT) {
                        if (provider is QuickStartBarEditProvider) {
                            provider.saveWidgetWithIcons()
                        }
                        if (provider is QuickStartGridProvider) {
                            provider.saveIconOnSaveMyWidget()
                        }
                        val entity = provider.widgetEntity
                        presenter.saveWidgetAtPosition(entity, 0)
                        configContainer.submitConfig()
                    }
                }
                1 -> {
                    if (mode == MODE_EDIT) {
                        val entity = provider.widgetEntity
                        if (provider is QuickStartBarEditProvider) {
                            provider.saveWidgetWithIcons()
                        }
                        if (provider is QuickStartGridProvider) {
                            provider.saveIconOnSaveMyWidget()
                        }
                        presenter.saveWidgetAtPosition(entity, 1)
                        // The loading state is cleared by showButton in onMessageEvent or in the
                        // timeout runnable.
                        abAddToDesktop.showLoading()
                        configContainer.submitConfig()
                    }
                }
            }
        }
    }

    // ==================== 逻辑层 ====================

    /**
     * 添加模式下，插件加载完成后通知桌面插件更新
     */
    private fun handlePluginMessage(message: String) {
        // Notifies the desktop widget only in add mode, and only when both appWidgetId and pageId
        // came from the intent.
        if (mode == MODE_ADD) {
            if (appWidgetId != -1 && pageId != -1) {
                NewAppWidgetManager.onWidgetChanged(this, message, appWidgetId, pageId)
            }
        }
    }

    /**
     * 按位置加载插件
     * @param position 位置
     */
    private fun loadPluginAt(position: Int) {
        // Progress is hidden again in onWidgetListLoaded, onWidgetUpdated or onError.
        UserSettingsManager.showProgress(activity = this)
        presenter.loadWidgetByPosition(position)
    }

    /**
     * 获取指定插件信息
     * @param code 插件标识
     */
    private fun fetchPluginDetail(code: String) {
        // The edit-mode fetch; its progress is dismissed by the same callbacks.
        UserSettingsManager.showProgress(activity = this)
        presenter.fetchWidgetDetail(code)
    }

    /**
     * 绑定配置界面
     */
    private fun bindConfigLayout(bean: BaseEditProvider) {
        configContainer.bindProvider(bean)
    }

    /**
     * 更新添加/保存按钮
     * @param entity 插件信息
     */
    private fun updateAddButtons(entity: WidgetEntity) {
        // The play icon appears only when NewAppWidgetManager is enabled, vipStatus is 0 and the
        // user has no privilege. The VIP icon appears for vipStatus 1 without the unlocked
        // feature. Otherwise both icons are hidden; for example, vipStatus 2, or vipStatus 0 with
        // a privilege.
        if (NewAppWidgetManager.isEnabled() && entity.vipStatus == 0 && !UserSettingsManager.hasAnyPrivilege()) {
            abAddToDesktop.setIconVisible(View.VISIBLE)
            abAddToDesktop.setIcon(R.mipmap.icon_play_widget_detail)
            abSaveToMyWidget.setIconVisible(View.VISIBLE)
            abSaveToMyWidget.setIcon(R.mipmap.icon_play_widget_detail)
        } else if (entity.vipStatus == 1 && !UserSettingsManager.isFeatureUnlocked()) {
            abAddToDesktop.setIconVisible(View.VISIBLE)
            abAddToDesktop.setIcon(R.mipmap.icon_vip_widget_detail)
            abSaveToMyWidget.setIconVisible(View.VISIBLE)
            abSaveToMyWidget.setIcon(R.mipmap.icon_vip_widget_detail)
        } else {
            abAddToDesktop.setIconVisible(View.GONE)
            abSaveToMyWidget.setIconVisible(View.GONE)
        }
    }

    /**
     * 组装埋点用的标注
     * @param code 插件标识，为空时取当前插件
     * @return 标注
     */
    fun getTipText(code: String = ""): String {
        // Returns an empty string when no item has settled. In edit mode, a code other than the
        // launch widgetCode is tagged with widgetCode. A matching code is tagged with
        // pendingWidgetCode, or with the saved marker when fromSaved is set, or else with
        // extraText. Add mode picks between two tags by whether appWidgetId was passed. Neighbour
        // exposure passes the neighbour's code, so neighbours usually take the widgetCode branch.
        val l = StringBuilder()
        var c = code
        if (currentPosition in 0 until widgetProviders.size) {
            val provider = widgetProviders[currentPosition]
            if (c.isEmpty()) c = provider.widgetEntity.code
            if (mode == MODE_EDIT) {
                if (c != widgetCode) {
                    l.append(StringDecoder.emptyString("")).append(widgetCode)
                } else {
                    if (pendingWidgetCode.isNotEmpty()) {
                        l.append(StringDecoder.emptyString("")).append(pendingWidgetCode)
                    } else {
                        if (fromSaved) {
                            l.append(StringDecoder.emptyString(""))
                        } else {
                            l.append(StringDecoder.emptyString("")).append(extraText)
                        }
                    }
                }
            } else if (mode == MODE_ADD) {
                l.append(
                    if (appWidgetId != -1) {
                        StringDecoder.emptyString("")
                    } else {
                        StringDecoder.emptyString("")
                    }
                )
            }
        }
        return l.toString()
    }

    /**
     * Missing extras default to "", -1 or false, so stale values from an earlier intent never
     * survive.
     */
    private fun bindIntentExtras(intent: Intent) {
        mode = intent.getStringExtra(EXTRA_MODE) ?: ""
        widgetCode = intent.getStringExtra(StringDecoder.emptyString("")) ?: ""
        pageId = intent.getIntExtra(StringDecoder.emptyString(""), -1)
        appWidgetId = intent.getIntExtra(StringDecoder.emptyString(""), -1)
        extraText = intent.getStringExtra(StringDecoder.emptyString("")) ?: ""
        pendingWidgetCode = intent.getStringExtra(StringDecoder.emptyString("")) ?: ""
        fromSaved = intent.getBooleanExtra(StringDecoder.emptyString(""), false)
        currentPosition = -1
        // True in add mode or when pinning is unsupported. Then the desktop button is hidden and
        // the save button takes the common background instead of the black one.
        val canUsePinMode = mode == MODE_ADD || !WidgetUtils.canPinAppWidget()
        abAddToDesktop.visibility = if (canUsePinMode) View.GONE else View.VISIBLE
        abSaveToMyWidget.setBackgroundResource(
            if (canUsePinMode) R.drawable.bg_common_button_c24 else R.drawable.bg_black_c24
        )
        if (mode == MODE_ADD) {
            abSaveToMyWidget.setText(StringDecoder.emptyString(""))
        } else {
            abSaveToMyWidget.setText(StringDecoder.emptyString(""))
        }
    }

    private fun handleIntentAction(intent: Intent) {
        // Any mode other than add or edit, or a missing pageId or widgetCode, loads nothing and
        // leaves the list empty.
        when (mode) {
            MODE_ADD -> if (pageId != -1) loadPluginAt(pageId)
            MODE_EDIT -> { if (widgetCode.isNotEmpty()) fetchPluginDetail(widgetCode) }
        }
    }

    private fun buildCurrentState() {
        // Builds a fresh state and replaces the shared one. A privilege or vipStatus 2 takes the
        // first unlock text. vipStatus 0 splits on whether NewAppWidgetManager is enabled,
        // vipStatus 1 has its own text, and any other value gives an empty string.
        if (currentPosition in 0 until widgetProviders.size) {
            val provider = widgetProviders[currentPosition]
            val state = WidgetState()
            state.weakActivity = WeakReference(this)
            val vipStatus = provider.widgetEntity.vipStatus
            state.unlockWayText = if (UserSettingsManager.hasAnyPrivilege() || vipStatus == 2) {
                StringDecoder.emptyString("")
            } else when (vipStatus) {
                0 -> if (!NewAppWidgetManager.isEnabled()) {
                    StringDecoder.emptyString("")
                } else {
                    StringDecoder.emptyString("")
                }
                1 -> StringDecoder.emptyString("")
                else -> ""
            }
            state.widgetCode = provider.widgetEntity.code
            currentState = state
        }
    }

    private fun reportExposureForNeighbors() {
        // Nothing is reported until buildCurrentState has run for a valid position.
        val state = currentState ?: return
        EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            StringDecoder.emptyString(""),
            state.unlockWayText,
            getTipText(),
            state.widgetCode
        ))
        // The previous item is reported only when one exists, so position 0 skips it.
        if (currentPosition > 0) {
            val prev = widgetProviders[currentPosition - 1]
            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                state.unlockWayText,
                getTipText(prev.widgetEntity.code),
                prev.widgetEntity.code
            ))
        }
        // The next item is skipped on the last position, which keeps currentPosition + 1 in
        // bounds.
        if (currentPosition < widgetProviders.size - 1) {
            val next = widgetProviders[currentPosition + 1]
            EventTracker.track(StringDecoder.emptyString(""), EventTracker.buildEvent(
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                StringDecoder.emptyString(""),
                state.unlockWayText,
                getTipText(next.widgetEntity.code),
                next.widgetEntity.code
            ))
        }
    }

    private fun postWidgetEvent() {
        // Carries the current tip text and widget code; an empty code is sent when no state
        // exists.
        EventBus.getDefault().post(WidgetCode(getTipText(), currentState?.widgetCode ?: ""))
    }

    private fun clearCurrentState() {
        currentState = null
    }

    companion object NAVIGATOR {
        /**
         * Mode constants and the mode extra key are shared with launch sites and compared by
         * bindIntentExtras and the mode checks throughout.
         */
        @JvmField
        val MODE_ADD = StringDecoder.emptyString("")
        @JvmField
        val MODE_EDIT = StringDecoder.emptyString("")
        @JvmField
        val EXTRA_MODE = StringDecoder.emptyString("")

        /** 当前界面实例的信息 */
        private var currentState: WidgetState? = null

        /**
         * currentState is a single static slot shared by every instance. The most recent settled
         * scroll sets it, and any instance's onDestroy clears it to null.
         */
        fun getCurrentState(): WidgetState? = currentState
        /** The current page's state under the name the edit views read. */
        val widgetState: WidgetState? get() = currentState
        /**
         * Replaces the shared slot from outside, with no check of which activity it belongs to.
         */
        fun setCurrentState(state: WidgetState?) { currentState = state }

        fun launch(context: Context, source: String, extraText: String) {
            // Starts the page with a mode value plus the source and extraText extras; no widget
            // code is passed.
            val intent = Intent(context, WidgetDetailAct::class.java)
            intent.putExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
            intent.putExtra(StringDecoder.emptyString(""), source)
            intent.putExtra(StringDecoder.emptyString(""), extraText)
            context.startActivity(intent)
        }

        /**
         * @param context context
         * @param en 插件数据
         */
        fun launchFromWidget(context: Context, en: WidgetEntity) {
            // Passes the entity's widgetKey as the code extra, for the page to load on start.
            val intent = Intent(context, WidgetDetailAct::class.java)
            intent.putExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
            intent.putExtra(StringDecoder.emptyString(""), en.widgetKey)
            context.startActivity(intent)
        }

        /**
         * @param context context
         * @param appWidgetId 插件id
         * @param entity 插件数据
         * @return intent
         */
        fun createIntent(context: Context, appWidgetId: Int, entity: WidgetEntity): Intent {
            val intent = Intent(context, WidgetDetailAct::class.java)
            intent.putExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
            intent.putExtra(StringDecoder.emptyString(""), entity.widgetKey)
            intent.putExtra(StringDecoder.emptyString(""), appWidgetId)
            // FLAG_ACTIVITY_NEW_TASK lets the returned intent be started from a context outside an
            // activity task. The appWidgetId extra ties the page to an existing desktop widget.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        /**
         * @param context context
         * @param source 标注
         * @param bean 插件数据
         */
        fun launchWithBean(context: Context, source: String, bean: WidgetInfoBean) {
            val intent = Intent(context, WidgetDetailAct::class.java)
            intent.putExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
            // A null widgetCode on the bean is sent as an empty string, which the edit branch of
            // handleIntentAction then skips.
            intent.putExtra(StringDecoder.emptyString(""), bean.widgetCode ?: "")
            intent.putExtra(StringDecoder.emptyString(""), source)
            context.startActivity(intent)
        }

        fun launchPinned(context: Context, widgetCode: String) {
            val intent = Intent(context, WidgetDetailAct::class.java)
            intent.putExtra(StringDecoder.emptyString(""), StringDecoder.emptyString(""))
            intent.putExtra(StringDecoder.emptyString(""), widgetCode)
            // Sets a boolean extra to true, in the same way bindIntentExtras reads fromSaved.
            intent.putExtra(StringDecoder.emptyString(""), true)
            context.startActivity(intent)
        }
    }

    /**
     * 当前插件页数据
     */
    data class WidgetState(
        /** 当前插件的pluginID */
        var widgetCode: String = "",
        /** 当前插件的解锁方式 */
        var unlockWayText: String = "",
        var weakActivity: WeakReference<WidgetDetailAct>? = null,
    )
}
