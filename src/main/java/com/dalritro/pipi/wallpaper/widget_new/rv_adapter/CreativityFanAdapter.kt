/*
 * Renders the 2x2 fan widget in three variants chosen by widget code. It builds the background off
 * screen: it inflates a view, sets the fan base image, applies the stored or default background
 * and alpha, and renders everything into a bitmap. The bitmap and that variant's fan and layer
 * images go into one RemoteViews. That RemoteViews is then placed inside an animation container
 * layout, and the container is what reaches the widget manager.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import unnamed.BackgroundColorApplier
import unnamed.WidgetRenderer
import unnamed.ImageAlphaApplier
import unnamed.WidgetUtils
import unnamed.WidgetBundle
import unnamed.WidgetConfig2

class CreativityFanAdapter(widgetId: Int, widgetConfig: WidgetConfig2) :
    WidgetRenderer(widgetId, widgetConfig, false) {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        venusResult: WidgetBundle,
        widgetConfig: WidgetConfig2
    ) {
        val appWidgetId = widgetId
        // The view is inflated with no parent, because it is only drawn into a bitmap and never
        // attached.
        val widgetView = LayoutInflater.from(context).inflate(R.layout.view_widget_creativity_fan_22_1, null)
        val fanLayer = widgetView.findViewById<ImageView>(R.id.ivFanBase)
        // Any code other than Fan3 or Fan2 falls through to the Fan1 images, both here and in the
        // RemoteViews branch below.
        fanLayer?.setImageResource(if(widgetConfig.code == WidgetType.Creativity_Fan3_22.code) R.mipmap.img_widget_creativity_fan3_22_4
                else if(widgetConfig.code == WidgetType.Creativity_Fan2_22.code) R.mipmap.img_widget_creativity_fan2_22_4
                else R.mipmap.img_widget_creativity_fan1_22_4)

        // When parseConfig returns null, the defaults for this widget code are used.
        val primitiveConfig = widgetConfig.parseConfig(CreativityConfig::class.java) ?: CreativityConfig.forWidgetCode(
            widgetConfig.code
        )
        val defaultConfig = CreativityConfig.forWidgetCode(widgetConfig.code)
        val viewBg = widgetView.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
        BackgroundColorApplier.applyBackgroundColor(context,viewBg,primitiveConfig.backgroundColor) { viewBg.setImageResource(defaultConfig.backgroundColor.resId) }
        // Alpha is applied before rendering, so it is baked into the bitmap.
        ImageAlphaApplier.applyAlpha(viewBg,primitiveConfig.alpha)
        // Index 0 is the width and index 1 is the height passed to renderViewToBitmap.
        val widgetSize = WidgetUtils.getWidgetSizeFor(context,widgetConfig)
        val bitmap = WidgetUtils.renderViewToBitmap(widgetView, widgetSize[0], widgetSize[1])
        // Only Fan3 uses the second layout, and Fan1 and Fan2 share the first.
        val remoteViews = createRemoteViews(context, if(widgetConfig.code == WidgetType.Creativity_Fan3_22.code)
                    R.layout.layout_widget_creativity_fan_22_2 else R.layout.layout_widget_creativity_fan_22_1)
        remoteViews.setImageViewBitmap(com.dream.tmbz.R.id.bg, bitmap)
        if(widgetConfig.code == WidgetType.Creativity_Fan3_22.code){
            remoteViews.setImageViewResource(R.id.ivFan,R.mipmap.img_widget_creativity_fan3_22_3)
            remoteViews.setImageViewResource(R.id.ivFanLayer,R.mipmap.img_widget_creativity_fan3_22_2)
        }else if(widgetConfig.code == WidgetType.Creativity_Fan2_22.code) {
            remoteViews.setImageViewResource(R.id.ivFan,R.mipmap.img_widget_creativity_fan2_22_3)
            remoteViews.setImageViewResource(R.id.ivFanLayer,R.mipmap.img_widget_creativity_fan2_22_2)
        }else{
            remoteViews.setImageViewResource(R.id.ivFan,R.mipmap.img_widget_creativity_fan1_22_3)
            remoteViews.setImageViewResource(R.id.ivFanLayer,R.mipmap.img_widget_creativity_fan1_22_2)
        }
        val matryRemote = createRemoteViews(context,R.layout.layout_widget_anim_container_22)
        // The container is cleared first, so that addView leaves a single child instead of
        // appending another copy on each update.
        matryRemote.removeAllViews(R.id.flAnimationContainer)
        matryRemote.addView(R.id.flAnimationContainer, remoteViews)

        remoteViews.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView,
            createPendingIntent(context, widgetId)
        )
        // The container is sent here, not the inner views, and it carries the inner views as its
        // child.
        appWidgetManager.updateAppWidget(appWidgetId, matryRemote)
    }
}
