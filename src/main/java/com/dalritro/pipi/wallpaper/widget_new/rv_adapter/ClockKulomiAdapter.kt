/*
 * Draws a clock widget in one pass each time the host calls onUpdate. It keeps no fields and
 * subscribes to no events. The saved config is parsed, with defaults for the widget code as
 * fallback. A layout is picked by code, text colours and a 12- or 24-hour format are applied, and
 * an off-screen image view is captured as the background. The result is then pushed through the
 * manager passed in by the host.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.ClockCustomConfig

import unnamed.BackgroundColorApplier
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

class ClockKulomiAdapter(
        widgetId: Int, info: WidgetEntity
) : WidgetRenderer(
        widgetId,
        info,
        false
) {

    override fun onUpdate(
            context: Context,
            appWidgetManager: AppWidgetManager,
            recordEntity: RecordEntity,
            info: WidgetEntity
    ) {
        // 获取当前小部件的配置
        val config = info.parseConfig(ClockCustomConfig::class.java)
                ?: ClockCustomConfig.forWidgetCode(info.code)
        // 获取默认配置
        val default = ClockCustomConfig.forWidgetCode(info.code)
        // 加载小部件布局文件
        val layout = if (info.code == WidgetType.Clock_Kulomi_42.code) {
            // Layout used only for Clock_Kulomi_42. Every other code gets the smaller layout
            // below.
            R.layout.layout_widget_clock_kulomi_42_1
        } else {
            R.layout.layout_widget_clock_kulomi_22_1
        }
        val rv = createRemoteViews(context, layout)
        // 设置小部件配置即默认配置中的颜色
        val color = (if (config.textColor.disable) default.textColor else config.textColor).color
        // 设置小部件的文字颜色
        rv.setTextColor(R.id.textClock1, color)
        // text1 and text2 are coloured for every code. The views coloured inside the 42-only
        // branch below are left alone in the other layout.
        rv.setTextColor(R.id.text1, color)
        rv.setTextColor(R.id.text2, color)

        // 如果是 Clock_Kulomi_42
        if (info.code == WidgetType.Clock_Kulomi_42.code){
            // 设置小部件的文字颜色
            rv.setTextColor(R.id.textClock2,color)
            // 设置小部件的文字颜色
            rv.setTextColor(R.id.textClock3,color)
            // 设置小部件的文字颜色
            rv.setTextColor(R.id.text3,color)
        }

        // The is24HourFormat flag picks which decoded format string is applied to textClock1.
        val format = StringDecoder.s( if (config.is24HourFormat) "" else "")
        // RemoteViews.setCharSequence calls, on the target view, the CharSequence setter named by
        // the decoded method string, passing the chosen format.
        rv.setCharSequence(R.id.textClock1, StringDecoder.s(""), format)
        rv.setCharSequence(R.id.textClock1, StringDecoder.s(""), format)
        // 获取小部件的布局参数，
        val lp = WidgetUtils.getWidgetLayoutParams(context, info)
        // 创建 AppCompatImageView 对象，并设置缩放类型为 FIT_XY，并设置布局参数
        val mView = AppCompatImageView(context)
        // FIT_XY stretches the background image to exactly the layout-param size, so the captured
        // bitmap fills the widget with no cropping.
        mView.scaleType = ImageView.ScaleType.FIT_XY
        mView.layoutParams = lp
        // The lambda sets the default background resource for this code on the same view. Its
        // config and alpha are applied before the bitmap is captured.
        BackgroundColorApplier.applyBackgroundColor(context, mView, config.backgroundColor) {
            mView.setImageResource(default.backgroundColor.resId)
        }
        // 将位图设置为 RemoteViews 中的图像
        rv.setImageViewBitmap(
                com.dream.tmbz.R.id.ivBg,
                WidgetUtils.captureRoundedViewSized(mView, lp.width, lp.height, i3 = config.alpha)
        )
        // 设置点击事件
        rv.setOnClickPendingIntent(
                com.dream.tmbz.R.id.rootView,
                createPendingIntent(context, widgetId)
        )
        // 更新小部件
        appWidgetManager.updateAppWidget(widgetId, rv)
    }
}
