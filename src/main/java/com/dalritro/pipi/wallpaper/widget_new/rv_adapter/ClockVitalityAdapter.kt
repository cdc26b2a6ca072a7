/*
 * Renders the vitality clock widget on each update. It reads the stored clock settings, using the
 * defaults for the widget code when none are returned, and picks the 4x2 or 2x2 layout from that
 * code. It colours the text clocks, shows an image for the current weekday and gives the second
 * clock its time format. It then draws the background off screen into a rounded bitmap, attaches
 * the click intent and pushes the RemoteViews to the widget manager.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig
import java.util.Calendar
import unnamed.BackgroundColorApplier
import unnamed.WidgetRenderer
import unnamed.StringDecoder
import unnamed.WidgetUtils
import unnamed.WidgetBundle
import unnamed.WidgetConfig2

class ClockVitalityAdapter(widgetId: Int, widgetConfig: WidgetConfig2) :
    WidgetRenderer(widgetId, widgetConfig, false) {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        venusResult: WidgetBundle,
        widgetConfig: WidgetConfig2
    ) {
        val appWidgetId = widgetId
        // When parseConfig returns null, the defaults for this widget code are used, so
        // clockConfig is never null below.
        val clockConfig = widgetConfig.parseConfig(ClockCustomConfig::class.java) ?: ClockCustomConfig.forWidgetCode(
            widgetConfig.code
        )
        // The defaults are read even when a stored config exists, because a disabled text colour
        // and the background fallback both need them.
        val defaultConfig = ClockCustomConfig.forWidgetCode(widgetConfig.code)
        var remoteViews = createRemoteViews(
            context, if (widgetConfig.code == WidgetType.Clock_Vitality_42.code) R.layout.layout_widget_clock_vitality_42_1 else
                R.layout.layout_widget_clock_vitality_22_1
        )
        // A text colour marked disabled is replaced by the default colour for this code, not
        // dropped.
        val effectiveTextColor = (if(clockConfig.textColor.disable) defaultConfig.textColor else clockConfig.textColor).color

        remoteViews.setTextColor(R.id.textClock1, effectiveTextColor)
        remoteViews.setTextColor(R.id.textClock2, effectiveTextColor)
        remoteViews.setTextColor(R.id.textClock3, effectiveTextColor)
        if (widgetConfig.code == WidgetType.Clock_Vitality_22.code) {
            remoteViews.setTextColor(R.id.textClock3, effectiveTextColor)
        }

        // DAY_OF_WEEK runs from 1 on Sunday to 7 on Saturday, so on a Wednesday the number 4 is
        // appended to the resource name.
        val weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val resourceId = context.resources.getIdentifier(StringDecoder.decode("") + weekDay, StringDecoder.decode(""), context.packageName)
        // getIdentifier returns 0 when no resource has that name, and the weekday image then stays
        // as the layout left it.
        if (resourceId != 0) { // 确保找到资源
            remoteViews.setImageViewResource(R.id.ivWeekDay, resourceId)
        }

        // The format string depends on both the 2x2 widget type and the 24-hour flag.
        val timeFormat = if (widgetInfo.code == WidgetType.Clock_Vitality_22.code) StringDecoder.decode(if (clockConfig.is24HourFormat) "" else "")
                    else StringDecoder.decode(if (clockConfig.is24HourFormat) "" else "")

        remoteViews.setCharSequence(R.id.textClock2, StringDecoder.decode(""), timeFormat)
        remoteViews.setCharSequence(R.id.textClock2, StringDecoder.decode(""), timeFormat)
        val widgetSize = WidgetUtils.getWidgetLayoutParams(context, widgetConfig)
        // The background goes on an off-screen ImageView sized like the widget, so it can be
        // captured as a bitmap.
        val containerView = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = widgetSize
        }
        // The lambda sets the default background resource for this widget code as the fallback.
        BackgroundColorApplier.applyBackgroundColor(context,containerView,clockConfig.backgroundColor, { containerView.setImageResource(defaultConfig.backgroundColor.resId) })
        // The stored alpha is applied while the view is captured, and the width and height match
        // the widget size.
        val bitmap = WidgetUtils.captureRoundedViewSized(containerView, widgetSize.width, widgetSize.height, i3 = clockConfig.alpha)
        remoteViews.setImageViewBitmap(com.dream.tmbz.R.id.ivBg, bitmap)

        remoteViews.setOnClickPendingIntent(com.dream.tmbz.R.id.rootView,
            createPendingIntent(context, widgetId)
        )
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
}
