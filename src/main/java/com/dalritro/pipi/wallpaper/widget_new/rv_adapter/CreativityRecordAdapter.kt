/*
 * Renders a record-themed widget by inflating an off-screen layout, applying the configured
 * background color and alpha to its background image, drawing it to a bitmap at the widget's size,
 * and placing that bitmap plus three fixed record images into RemoteViews. Those RemoteViews are
 * nested inside an animation container layout, and only the container is pushed to
 * AppWidgetManager for widgetId.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.bean.CreativityConfig
import unnamed.BackgroundColorApplier
import unnamed.ImageAlphaApplier
import unnamed.RecordEntity
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

class CreativityRecordAdapter(widgetId: Int, widgetInfo: WidgetEntity) : WidgetRenderer(widgetId, widgetInfo, false) {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        userInfo: RecordEntity,
        widgetInfo: WidgetEntity
    ) {
        val widget = LayoutInflater.from(context).inflate(R.layout.view_widget_creativity_record_22_1, null)
        val ivFanBase = widget.findViewById<ImageView>(R.id.ivFanBase)
        // This layer image is baked into the bitmap here, and the same resource is also set on
        // ivRecordLayer in the RemoteViews below.
        ivFanBase?.setImageResource(R.mipmap.img_widget_creativity_record1_22_4)
        // 解析配置
        val config = widgetInfo.parseConfig(CreativityConfig::class.java) ?: CreativityConfig.forWidgetCode(widgetInfo.code)

        // Built separately from config, so the fallback background comes from the code's defaults
        // even when a stored config was parsed.
        val defaultEntity = CreativityConfig.forWidgetCode(widgetInfo.code)

        // 应用背景颜色
        val bgView = widget.findViewById<ImageView>(com.dream.tmbz.R.id.ivBg)
        // The lambda supplies the default background resource, and applyBackgroundColor decides
        // when to call it.
        BackgroundColorApplier.applyBackgroundColor(context, bgView, config.backgroundColor) {
            bgView.setImageResource(defaultEntity.backgroundColor.resId)
        }
        // 应用透明度
        ImageAlphaApplier.applyAlpha(bgView, config.alpha)

        // The first two entries are passed to renderViewToBitmap as its size arguments.
        val widgetSize = WidgetUtils.getWidgetSizeFor(context, widgetInfo)

        // Rendering happens after color and alpha are applied, so the bitmap carries both.
        val bitmap = WidgetUtils.renderViewToBitmap(widget, widgetSize[0], widgetSize[1])

        val remoteViews = createRemoteViews(context, R.layout.layout_widget_creativity_record_22_1)
        remoteViews.setImageViewBitmap(com.dream.tmbz.R.id.bg, bitmap)
        remoteViews.setImageViewResource(R.id.ivRecordBase, R.mipmap.img_widget_creativity_record1_22_2)
        remoteViews.setImageViewResource(R.id.ivRecord, R.mipmap.img_widget_creativity_record1_22_3)
        remoteViews.setImageViewResource(R.id.ivRecordLayer, R.mipmap.img_widget_creativity_record1_22_4)
        remoteViews.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView, createPendingIntent(context, widgetId))

        val container = createRemoteViews(context, R.layout.layout_widget_anim_container_22)
        // Clearing first stops repeated updates from stacking copies, because addView appends a
        // child each time.
        container.removeAllViews(R.id.flAnimationContainer)
        container.addView(R.id.flAnimationContainer, remoteViews)

        // The record RemoteViews reach the widget only as the container's child.
        appWidgetManager.updateAppWidget(widgetId, container)
    }
}
