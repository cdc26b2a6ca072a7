/*
 * Drives a tap-counter home-screen widget drawn with RemoteViews, in one of several layout sizes
 * picked by the widget code. onUpdate stores the context and calls refreshWidget, which draws the
 * base view and starts or stops the auto ticker to match the config. In manual mode a tap
 * broadcast reaches onIntent, and handleTap plays a sound, swaps in one-shot animation and text
 * layouts, and fires an effect overlay on every tenth tap. In auto mode the ticker calls
 * tickAutoClick, which does the same view update with no sound. The config is parsed again on each
 * call, falling back to the defaults for the widget code, and every handler does nothing until
 * onUpdate has set the context.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RemoteViews

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.act.WoodenFishTappingAct
import com.dalritro.pipi.wallpaper.widget_new.bean.WoodenFishConfig
import com.dalritro.pipi.wallpaper.widget_new.receiver.AppWidget22Provider
import com.dalritro.pipi.wallpaper.widget_new.utils.WoodenFishSound

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.DesktopAudioOverlay
import unnamed.ChangeListHolder
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.ToolRenderer
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetTicker
import unnamed.WidgetUtils
import unnamed.WoodenFishPlayer

/**
 * 木鱼小部件适配器
 *
 */
class WoodenFishAdapter(id: Int, entity: WidgetEntity) : WidgetRenderer(id, entity) {

    /**
     * Only refreshWidget starts or stops this ticker, and onStop stops it.
     */
    private val autoTimer = WidgetTicker(object : WidgetTicker.TickListener {
        override fun onTick() = tickAutoClick()
    })
    /**
     * Counts manual taps since the last effect, in memory only; it resets to zero at 10.
     */
    private var tapCount = 0
    /**
     * Assigned only in onUpdate; every handler returns early while it is null.
     */
    private var context: Context? = null
    /**
     * Lazy, so the player is created on the first sound; onStop touching it will create it if no
     * sound was ever played.
     */
    private val woodenFishPlayer by lazy {
        WoodenFishPlayer()
    }

    private fun stopAutoTimer() = autoTimer.stop()

    private fun startAutoTimer() = autoTimer.start()

    /**
     * 更新小部件视图
     */
    private fun updateWidgetViews(mContext: Context, config: WoodenFishConfig, defaultConfig: WoodenFishConfig) {
        // Incremented before buildRemoteViews reads the count, so the number shown already
        // includes this update.
        DesktopAudioOverlay.incrementTodayCount()
        val updateView = buildRemoteViews(mContext, config, defaultConfig)
        // Both containers are cleared before exactly one child is added to each, so repeated
        // updates never pile up copies.
        updateView.removeAllViews(R.id.flWoodenFishContainer)
        updateView.removeAllViews(R.id.flWoodenFishTextContainer)
        // Any code other than these three falls through to the 2x2 wooden fish layout.
        val createRemoteViews = if (widgetInfo.code == WidgetType.Creativity_WoodenFish2_22.code) createRemoteViews(mContext, R.layout.layout_widget_wooden_fish2_22_kick_once)
        else if (widgetInfo.code == WidgetType.Creativity_WoodenFish2_42.code) createRemoteViews(mContext, R.layout.layout_widget_wooden_fish2_42_kick_once)
        else if (widgetInfo.code == WidgetType.Creativity_WoodenFish_42.code) createRemoteViews(mContext, R.layout.layout_widget_wooden_fish_42_kick_once)
        else createRemoteViews(mContext, R.layout.layout_widget_wooden_fish_22_kick_once)
        updateView.addView(R.id.flWoodenFishContainer, createRemoteViews)

        // Both 42 codes share one text layout; every other code uses the 22 one.
        val textView = if (widgetInfo.code == WidgetType.Creativity_WoodenFish_42.code || widgetInfo.code == WidgetType.Creativity_WoodenFish2_42.code) {
            createRemoteViews(mContext, R.layout.layout_widget_wooden_fish_42_text_once)
        } else {
            createRemoteViews(mContext, R.layout.layout_widget_wooden_fish_22_text_once)
        }
        textView.setTextViewText(R.id.tvWoodenFishText, config.clickText.text)
        // A disabled custom colour falls back to this code's default colour.
        val textColor = if (!config.textColor.disable) config.textColor else defaultConfig.textColor
        textView.setTextColor(R.id.tvWoodenFishText, textColor.color)
        updateView.addView(R.id.flWoodenFishTextContainer, textView)
        val appWidgetManager = AppWidgetManager.getInstance(mContext)
        appWidgetManager.updateAppWidget(widgetId, updateView)
    }

    // 处理点击事件
    private fun handleTap() {
        val mContext = context ?: return
        val config = widgetInfo.parseConfig(WoodenFishConfig::class.java)
            ?: WoodenFishConfig.createForWidgetCode(widgetInfo.code)

        val defaultConfig = WoodenFishConfig.createForWidgetCode(widgetInfo.code)
        // The sound plays before the auto check, so in auto mode a tap only makes a sound and the
        // ticker handles the visuals.
        playSound(mContext, config.sound.soundName)

        if (config.autoClick.auto) return

        updateWidgetViews(mContext, config, defaultConfig)
        // Only manual taps count: the tenth tap resets the count to 0 and requests the effect, so
        // tap 20 fires it again.
        tapCount++
        if (tapCount == 10) {  // 每10次点击触发一次特效
            tapCount = 0
            // An empty effect name turns the effect off, though the counter still resets.
            val disableSpecialEffects = config.specialEffects.effectName.isEmpty()
            if (!disableSpecialEffects)
                DesktopAudioOverlay.requestEffectOverlay(mContext, config.specialEffects.effectName)
        }
    }

    private fun playSound(mContext: Context, targetName: String) {
        // A sound name matching no WoodenFishSound entry plays nothing and raises no error.
        val matchedSound = WoodenFishSound.values().find { it.soundName == targetName }
        matchedSound?.let {
            woodenFishPlayer.playSound(mContext, it)
        }
    }

    // 刷新小部件视图
    private fun refreshWidget() {
        val mContext = context ?: return
        val config = widgetInfo.parseConfig(WoodenFishConfig::class.java)
            ?: WoodenFishConfig.createForWidgetCode(widgetInfo.code)

        val defaultConfig = WoodenFishConfig.createForWidgetCode(widgetInfo.code)
        val updateView = buildRemoteViews(mContext, config, defaultConfig)
        val appWidgetManager = AppWidgetManager.getInstance(mContext)
        appWidgetManager.updateAppWidget(widgetId, updateView)

        // The ticker is brought in line with the config on each refresh, so switching auto on or
        // off takes effect at the next refresh.
        if (config.autoClick.auto) startAutoTimer() else stopAutoTimer()
    }

    // 自动点击逻辑
    private fun tickAutoClick() {
        // Auto ticks advance today's count and redraw, but play no sound and leave tapCount alone;
        // auto is checked again because the config may change between ticks.
        val mContext = context ?: return
        val config = widgetInfo.parseConfig(WoodenFishConfig::class.java)
            ?: WoodenFishConfig.createForWidgetCode(widgetInfo.code)
        val defaultConfig = WoodenFishConfig.createForWidgetCode(widgetInfo.code)
        if (config.autoClick.auto) updateWidgetViews(mContext, config, defaultConfig)
    }

    // 构建远程视图
    private fun buildRemoteViews(mContext: Context, config: WoodenFishConfig, defaultConfig: WoodenFishConfig): RemoteViews {
        //创建一个内容layout
        val remoteViews = if (widgetInfo.code == WidgetType.Creativity_WoodenFish2_22.code) createRemoteViews(mContext, R.layout.layout_widget_wooden_fish2_22_1)
        else if (widgetInfo.code == WidgetType.Creativity_WoodenFish2_42.code) createRemoteViews(mContext, R.layout.layout_widget_wooden_fish2_42_1)
        else if (widgetInfo.code == WidgetType.Creativity_WoodenFish_42.code) createRemoteViews(mContext, R.layout.layout_widget_wooden_fish_42_1)
        else createRemoteViews(mContext, R.layout.layout_widget_wooden_fish_22_1)
        // The background is drawn off screen: a template view is inflated, coloured and rendered
        // to a bitmap at the widget's size. Only the WoodenFish_42 code picks the 42 template;
        // every other code uses the 22 one.
        val mView = if (widgetInfo.code == WidgetType.Creativity_WoodenFish_42.code) LayoutInflater.from(mContext).inflate(R.layout.layout_widget_custom_remote_temple_42, null) else LayoutInflater.from(mContext).inflate(R.layout.layout_widget_custom_remote_temple_22, null)
        // The lambda is handed over as a fallback that paints the default config's background
        // colour.
        ToolRenderer.applyBackgroundColor(mContext, mView.findViewById<ImageView>(R.id.bg), config.backgroundColor,
            {
                mView.findViewById<ImageView>(R.id.bg).setBackgroundColor(Color.parseColor(
                    defaultConfig.backgroundColor.color))
            })
        // wh[0] and wh[1] are passed as the bitmap's width and height.
        val wh = WidgetUtils.getWidgetSizeFor(mContext, widgetInfo)
        val bitmap = WidgetUtils.renderViewToBitmap(mView, wh[0], wh[1])
        remoteViews.setImageViewBitmap(com.dream.tmbz.R.id.ivBg, bitmap)

        // 随配置更新小部件
        remoteViews.setTextViewText(R.id.tvTodayClick, StringDecoder.decode("") + DesktopAudioOverlay.getTodayCount())
        val textColor = if (!config.textColor.disable) config.textColor else defaultConfig.textColor
        remoteViews.setTextColor(R.id.tvTodayClick, textColor.color)

        val intent2 = WoodenFishTappingAct.createIntent(mContext, widgetInfo.code, config.sound.soundName, config.clickText.text)
        // The request code widgetId + 2000 keeps this activity intent apart from other widgets'
        // intents and from the tap broadcast at +1000; FLAG_UPDATE_CURRENT replaces the old extras
        // with the current sound and text.
        remoteViews.setOnClickPendingIntent(R.id.ivEnlarge, PendingIntent.getActivity(mContext, widgetId + 2000, intent2, PendingIntent.FLAG_UPDATE_CURRENT))
        //非自动点击时设置点击事件
        if (!config.autoClick.auto) {
            // The broadcast goes to AppWidget22Provider with this widget's id and ACTION_TAP, the
            // only action onIntent handles.
            val clickIntent = Intent(mContext, AppWidget22Provider::class.java).apply {
                putExtra(StringDecoder.decode(""), widgetId)
                action = ACTION_TAP
            }
            val clickPendingIntent = PendingIntent.getBroadcast(mContext, widgetId + 1000, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            // In auto mode no root click handler is set, so the body of the widget does not send
            // taps.
            remoteViews.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView, clickPendingIntent)
        }
        return remoteViews
    }

    /**
     * Stops the ticker first so no tick runs after the player has been released.
     */
    override fun onStop() {
        stopAutoTimer()
        woodenFishPlayer.releasePlayer()
    }

    /**
     * The only place the context is stored; taps and ticks before the first update are ignored.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, record: RecordEntity, entity: WidgetEntity) {
        this.context = context
        refreshWidget()
    }

    override fun onIntent(context: Context, intent: Intent) {
        if (intent.action == ACTION_TAP) handleTap()
    }

    /**
     * Called on the main thread through EventBus; each list entry that matches the key triggers
     * its own refresh, so a repeated entry refreshes more than once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(changeHolder: ChangeListHolder) {
        for (type in changeHolder.changeList) {
            if (type == StringDecoder.decode("")) refreshWidget()
        }
    }

    companion object {
        @JvmField
        val ACTION_TAP: String = StringDecoder.decode("")
    }
}
