/*
 * Renders the 2x2 flying spaceman widget. It inflates the same shared template off screen and
 * applies the stored or default background colour and alpha to its background view. It then
 * captures the template as a bitmap for this widget config and places it in the spaceman layout
 * with the click intent. Finally it sends the RemoteViews to the widget manager.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import unnamed.BackgroundColorApplier
import unnamed.WidgetRenderer
import unnamed.ImageAlphaApplier
import unnamed.WidgetUtils
import unnamed.WidgetBundle
import unnamed.WidgetConfig2

class CreativityFlyingSpacemanAdapter(widgetId: Int, widgetConfig: WidgetConfig2) :
    WidgetRenderer(widgetId, widgetConfig, false) {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        venusResult: WidgetBundle,
        widgetConfig: WidgetConfig2
    ) {
        val appWidgetId = widgetId
        // The template is inflated with no parent, because it is only drawn into the background
        // bitmap.
        val widgetView = LayoutInflater.from(context).inflate(R.layout.layout_widget_custom_remote_temple_22, null)

        // When parseConfig returns null, the defaults for this widget code are used.
        val primitiveConfig = widgetConfig.parseConfig(CreativityConfig::class.java) ?: CreativityConfig.forWidgetCode(
            widgetConfig.code
        )
        val defaultConfig = CreativityConfig.forWidgetCode(widgetConfig.code)
        val viewBg = widgetView.findViewById<ImageView>(com.dream.tmbz.R.id.bg)
        BackgroundColorApplier.applyBackgroundColor(context,viewBg,primitiveConfig.backgroundColor) { viewBg.setImageResource(defaultConfig.backgroundColor.resId) }
        // Alpha is applied to the background view before capture, so the bitmap carries it.
        ImageAlphaApplier.applyAlpha(viewBg,primitiveConfig.alpha)
        val remoteViews = createRemoteViews(context, R.layout.layout_widget_creativity_flying_spaceman_22_1)

        val bitmap = WidgetUtils.captureWidgetView(widgetView,widgetConfig)
        remoteViews.setImageViewBitmap(com.dream.tmbz.R.id.bg, bitmap)

        // The click intent is bound to rootView for this widgetId.
        remoteViews.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView,
            createPendingIntent(context, widgetId)
        )
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
