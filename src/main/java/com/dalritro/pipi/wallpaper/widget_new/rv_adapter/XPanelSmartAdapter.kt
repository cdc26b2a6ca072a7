/*
 * Renders a home-screen widget as a single bitmap: refresh inflates an off-screen layout and fills
 * it from the widget's parsed config and the current device status. It then captures that layout
 * into an image, places the image in a RemoteViews template and pushes it to AppWidgetManager.
 * onUpdate must run first, because it stores the Context that refresh needs. After that, EventBus
 * change messages carrying certain keys trigger the same refresh.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.NewAppWidgetManager
import com.dalritro.pipi.wallpaper.widget_new.bean.XPanelSmartConfig
import com.dalritro.pipi.wallpaper.widget_new.custom_view.XPanelSmartView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BackgroundColorApplier
import unnamed.ChangeListHolder
import unnamed.ImageAlphaApplier
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

class XPanelSmartAdapter(widgetId: Int, entity: WidgetEntity) : WidgetRenderer(widgetId, entity) {

    /**
     * Set only by onUpdate; refresh returns early while it is null, so change events that arrive
     * before the first update draw nothing.
     */
    private var appContext: Context? = null

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        record: RecordEntity,
        entity: WidgetEntity
    ) {
        // Stored before refresh because refresh reads the context from this field rather than
        // taking it as a parameter.
        appContext = context
        refresh()
    }


    private fun refresh() {
        val context = appContext ?: return
        // Inflated with no parent and never attached; it exists only to be drawn into the bitmap
        // below.
        val content: View = LayoutInflater.from(context).inflate(R.layout.view_widget_xpanel_smart_42_1, null)
        // A config that cannot be parsed (null) is replaced by the default config.
        val config = widgetInfo.parseConfig(XPanelSmartConfig::class.java) ?: XPanelSmartConfig.createDefault()

        // Kept separate from config so the fallbacks below always use default values, even when
        // config came from storage.
        val defaultConfig = XPanelSmartConfig.createDefault()
        val bg = content.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        // The trailing lambda is the fallback path and sets the default config's background
        // resource on the same ImageView.
        BackgroundColorApplier.applyBackgroundColor(context, bg, config.backgroundColor) {
            bg.setImageResource(defaultConfig.backgroundColor.resId)
        }
        ImageAlphaApplier.applyAlpha(bg, config.alpha)

        val smartView = content.findViewById<XPanelSmartView>(R.id.smartView)
        val deviceStatus = NewAppWidgetManager.getDeviceStatusFlow()
        smartView.setAvatar(config.avatar.customAvatarBean)
        smartView.setBattery(deviceStatus.storageIndex)


        smartView.setText(config.text.text)
        // A disabled text colour falls back to the default colour instead of leaving the view's
        // own colour in place.
        if (config.textColor.disable) {
            smartView.setTextColor(defaultConfig.textColor.color)
        } else {
            smartView.setTextColor(config.textColor.color)
        }

        // The remote template only hosts an image, so every visual detail of the widget comes from
        // the captured bitmap.
        val smallWidget = createRemoteViews(context, R.layout.layout_widget_custom_remote_temple_42)
        smallWidget.setImageViewBitmap(
            com.dream.tmbz.R.id.bg,
            WidgetUtils.captureWidgetView(content, widgetInfo)
        )
        // A tap anywhere on the template's root view fires the pending intent built for this
        // widget id.
        smallWidget.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView, createPendingIntent(context, widgetId))
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, smallWidget)
    }

    /**
     * 相关设备状态变化时刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(changeInfo: ChangeListHolder) {
        // Each entry is checked on its own, so a list holding two matching keys re-renders the
        // widget twice.
        changeInfo.changeList.forEach {
            when (it) {
                // Only these three decoded keys cause a refresh; any other key is ignored.
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("") -> {
                    refresh()
                }
            }
        }
    }
}
