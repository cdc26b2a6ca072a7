/*
 * Draws a dial-style home-screen widget as a bitmap and pushes it to AppWidgetManager, picking one
 * of five build methods by the widget's type code. onUpdate stores the context that every build
 * method reads, then runs the builder for the code. For the vintage and broken-screen types it
 * also registers a weather request, whose callback rebuilds the same dial. Each builder inflates a
 * layout that is never attached to a window, lets DialViewLogic fill it, captures it as a bitmap
 * into a RemoteViews layout and adds a click PendingIntent. onStop drops the weather request, and
 * a main-thread event handler rebuilds dials when a device-status change list holds the entries it
 * needs.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockWeatherConfig
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherFetcher
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.WeatherQueryManager
import com.dalritro.pipi.wallpaper.widget_new.widget_view.view_logic.DialViewLogic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BackgroundColorApplier
import unnamed.ChangeListHolder
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

/**
 * 表盘
 */
class DialViewAdapter constructor(widgetId: Int, widgetInfo: WidgetEntity) : WidgetRenderer(widgetId, widgetInfo) {

    /**
     * Set only in onUpdate. Every builder does nothing while this is null, so a weather callback
     * or event that arrives before the first onUpdate produces no widget update.
     */
    private var context: Context? = null
    /**
     * One DialViewLogic instance is shared by all builders of this widget.
     */
    private val dialLogic = DialViewLogic()

    override fun onUpdate(
        appContext: Context,
        appWidgetManager: AppWidgetManager,
        dataRecord: RecordEntity,
        appWidgetInfo: WidgetEntity
    ) {
        // Must be assigned before any builder runs, because each builder reads it through
        // context?.apply.
        context = appContext
        // A code that matches no branch gets no redraw here, since the when has no else branch.
        when (widgetInfo.code) {
            WidgetType.XPanel_Dial_Macaron.code -> {
                buildMacaronDial()
            }

            WidgetType.XPanel_Dial_Taikongren.code -> {
                buildTaikongrenDial()
            }

            WidgetType.Clock_Dial_Simple.code -> {
                buildSimpleClockDial()
            }

            WidgetType.XPanel_Dial_Vintage.code -> {
                buildVintageDial()
            }

            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                buildBrokenScreenDial()
            }
        }

        // Only these two types show temperature. They render first with whatever
        // WeatherQueryManager already holds for this widget, and weatherListener redraws them once
        // a result arrives.
        if (widgetInfo.code == WidgetType.XPanel_Dial_Vintage.code || widgetInfo.code == WidgetType.XPanel_Dial_Broken_Screen.code) {
            // A missing or unparsable config falls back to a default ClockWeatherConfig, so the
            // location and daily count come from its defaults.
            val config =
                widgetInfo.parseConfig(ClockWeatherConfig::class.java) ?: ClockWeatherConfig()
            WeatherQueryManager.getInstance().registerRequest(
                widgetId,
                config.customArea.locationBean,
                config.customArea.dailyNum,
                weatherListener
            )
        }

    }

    private val weatherListener = object : WeatherQueryManager.WeatherCallback {
        override fun onResult(widgetId: Int, weather: WeatherFetcher.LocationWeather) {
            // The same callback type can be told about other widget ids, so results for any other
            // id are ignored.
            if (this@DialViewAdapter.widgetId != widgetId) {
                return
            }

            when (widgetInfo.code) {
                WidgetType.XPanel_Dial_Vintage.code -> {
                    buildVintageDial()
                }

                WidgetType.XPanel_Dial_Broken_Screen.code -> {
                    buildBrokenScreenDial()
                }
            }
        }
    }

    /**
     * Parses ClockCustomConfig, falling back to the defaults for this widget code. Text colour,
     * background and alpha go onto the inflated view before captureWidgetView takes its snapshot,
     * because later changes would not reach the bitmap.
     */
    private fun buildSimpleClockDial() {
        context?.apply {
            val clockView =
                LayoutInflater.from(this).inflate(R.layout.view_widget_dial_simple_22_1, null)
            val config = widgetInfo.parseConfig(ClockCustomConfig::class.java)
                ?: ClockCustomConfig.forWidgetCode(widgetInfo.code)

            //表盘数据
            dialLogic.updateDialContent(clockView, this, widgetInfo)

            //字体颜色
            dialLogic.updateTextColor(clockView, this, widgetInfo, config)
            //背景色
            dialLogic.updateBackground(clockView, this, widgetInfo, config)
            //透明度
            dialLogic.updateAlpha(clockView, this, widgetInfo, config)

            // Unlike the other builders, the simple dial is pushed straight to the widget without
            // the animation container.
            val views = createRemoteViews(this, R.layout.layout_widget_dial_simple_22_1)
            //背景图
            views.setImageViewBitmap(com.dream.tmbz.R.id.ivBg, WidgetUtils.captureWidgetView(clockView, widgetInfo))
            //点击跳转app
            views.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView, createPendingIntent(this, widgetId))

            val manager = AppWidgetManager.getInstance(this)
            manager.updateAppWidget(widgetId, views)
        }
    }

    /**
     * Builds two bitmaps. The dial with its temperature goes into bg, and a separate background
     * view, tinted and captured at config.alpha, goes into ivBg.
     */
    private fun buildBrokenScreenDial() {
        context?.apply {
            val clockView = LayoutInflater.from(this)
                .inflate(R.layout.view_widget_xpanel_broken_screen_clock_22_1, null)
            val config = widgetInfo.parseConfig(ClockWeatherConfig::class.java)
                ?: ClockWeatherConfig()

            //表盘数据
            dialLogic.updateDialContent(clockView, this, widgetInfo)

            //天气
            dialLogic.updateTemperature(
                clockView,
                this,
                widgetInfo,
                config,
                WeatherQueryManager.getInstance().getResult(widgetId)
            )

            // The layout name matches the inflated view, so the captured dial fills this layout's
            // bg image.
            val views = createRemoteViews(this, R.layout.layout_widget_xpanel_broken_screen_clock_22_1)
            //背景图
            views.setImageViewBitmap(com.dream.tmbz.R.id.bg, WidgetUtils.captureWidgetView(clockView, widgetInfo))

            //背景色
            val bgView = LayoutInflater.from(this)
                .inflate(R.layout.layout_widget_custom_remote_temple_22, null)
                .findViewById<ImageView>(com.dream.tmbz.R.id.bg)
            // bgView is inflated on its own and is never added to views. Only the bitmap captured
            // from it in the next step reaches the widget.
            BackgroundColorApplier.applyBackgroundColor(this, bgView, config.backgroundColor) {

            }

            //透明度
            views.setImageViewBitmap(
                com.dream.tmbz.R.id.ivBg,
                WidgetUtils.captureRoundedView(bgView, widgetInfo, i = config.alpha)
            )

            //点击跳转app
            views.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView, createPendingIntent(this, widgetId))

            // The dial is wrapped in a container layout. removeAllViews runs first so that each
            // rebuild leaves a single child in flAnimationContainer, instead of appending another
            // copy.
            val widgetContainer = createRemoteViews(this, R.layout.layout_widget_anim_container_22)
            widgetContainer.removeAllViews(R.id.flAnimationContainer)
            widgetContainer.addView(R.id.flAnimationContainer, views)

            val manager = AppWidgetManager.getInstance(this)
            manager.updateAppWidget(widgetId, widgetContainer)
        }
    }

    /**
     * This type takes no config, so only the dial content is drawn before capture.
     */
    private fun buildTaikongrenDial() {
        context?.apply {
            val clockView =
                LayoutInflater.from(this).inflate(R.layout.view_widget_dial_taikongren_22_1, null)

            //表盘数据
            dialLogic.updateDialContent(clockView, this, widgetInfo)

            val views = createRemoteViews(this, R.layout.layout_widget_dial_taikongren_22_1)
            //背景图
            views.setImageViewBitmap(
                com.dream.tmbz.R.id.ivBg,
                WidgetUtils.captureWidgetView(clockView, widgetInfo)
            )
            //点击跳转app
            views.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView, createPendingIntent(this, widgetId))

            val widgetContainer = createRemoteViews(this, R.layout.layout_widget_anim_container_22)
            widgetContainer.removeAllViews(R.id.flAnimationContainer)
            widgetContainer.addView(R.id.flAnimationContainer, views)

            val manager = AppWidgetManager.getInstance(this)
            manager.updateAppWidget(widgetId, widgetContainer)
        }
    }

    /**
     * Background and alpha are applied to the inflated view itself and then captured as one bitmap
     * with the dial and the temperature. The broken-screen dial uses two images instead.
     */
    private fun buildVintageDial() {
        context?.apply {
            val clockView =
                LayoutInflater.from(this).inflate(R.layout.view_widget_xpanel_vintage_clock_44_1, null)
            val config = widgetInfo.parseConfig(ClockWeatherConfig::class.java) ?: ClockWeatherConfig()

            //表盘数据
            dialLogic.updateDialContent(clockView, this, widgetInfo)

            //背景色
            dialLogic.updateBackground(clockView, this, widgetInfo, config)

            //透明度
            dialLogic.updateAlpha(clockView, this, widgetInfo, config)

            //天气
            dialLogic.updateTemperature(
                clockView,
                this,
                widgetInfo,
                config,
                WeatherQueryManager.getInstance().getResult(widgetId)
            )

            val views = createRemoteViews(this, R.layout.layout_widget_xpanel_vintage_clock_44_1)
            //背景图
            views.setImageViewBitmap(com.dream.tmbz.R.id.bg, WidgetUtils.captureWidgetView(clockView, widgetInfo))
            //点击跳转app
            views.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView, createPendingIntent(this, widgetId))

            // Uses the _44 container, matching the _44 layouts this builder uses, where the other
            // containers are _22.
            val widgetContainer = createRemoteViews(this, R.layout.layout_widget_anim_container_44)
            widgetContainer.removeAllViews(R.id.flAnimationContainer)
            widgetContainer.addView(R.id.flAnimationContainer, views)

            val manager = AppWidgetManager.getInstance(this)
            manager.updateAppWidget(widgetId, widgetContainer)
        }
    }

    /**
     * Like the taikongren builder, this takes no config and draws only the dial content.
     */
    private fun buildMacaronDial() {
        context?.apply {
            val clockView =
                LayoutInflater.from(this).inflate(R.layout.view_widget_dial_macaron_22_1, null)

            //表盘数据
            dialLogic.updateDialContent(clockView, this, widgetInfo)

            val views = createRemoteViews(this, R.layout.layout_widget_dial_macaron_22_1)
            //背景图
            views.setImageViewBitmap(
                com.dream.tmbz.R.id.ivBg,
                WidgetUtils.captureWidgetView(clockView, widgetInfo)
            )
            //点击跳转app
            views.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView, createPendingIntent(this, widgetId))

            val widgetContainer = createRemoteViews(this, R.layout.layout_widget_anim_container_22)
            widgetContainer.removeAllViews(R.id.flAnimationContainer)
            widgetContainer.addView(R.id.flAnimationContainer, views)

            val manager = AppWidgetManager.getInstance(this)
            manager.updateAppWidget(widgetId, widgetContainer)
        }
    }

    /**
     * Only the two weather types registered a request in onUpdate, so only they remove one.
     */
    override fun onStop() {
        super.onStop()
        if (widgetInfo.code == WidgetType.XPanel_Dial_Vintage.code || widgetInfo.code == WidgetType.XPanel_Dial_Broken_Screen.code) {
            WeatherQueryManager.getInstance().removeRequest(widgetId)
        }
    }

    /**
     * Delivered on the main thread, where the RemoteViews work below runs. Macaron and taikongren
     * need one entry in the change list, vintage needs all three listed entries, and broken screen
     * rebuilds on every event. The simple clock has no branch, so these events never redraw it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(holder: ChangeListHolder) {
        when (widgetInfo.code) {
            WidgetType.XPanel_Dial_Macaron.code -> {
                if (holder.changeList.contains(StringDecoder.decode(""))) {
                    buildMacaronDial()
                }
            }

            WidgetType.XPanel_Dial_Taikongren.code -> {
                if (holder.changeList.contains(StringDecoder.decode(""))) {
                    buildTaikongrenDial()
                }
            }

            WidgetType.XPanel_Dial_Vintage.code -> {
                // containsAll needs every listed entry to be present. A change list with only some
                // of them does not trigger a redraw.
                if (holder.changeList.containsAll(
                        listOf(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    )
                ) {
                    buildVintageDial()
                }
            }

            WidgetType.XPanel_Dial_Broken_Screen.code -> {
                // No change-list check, so any event of this type rebuilds the broken-screen dial.
                buildBrokenScreenDial()
            }
        }

    }
}
