/*
 * Draws a simple-style clock widget into RemoteViews and pushes it to the home screen. It redraws
 * on each host onUpdate call and on main-thread EventBus messages whose change list holds a
 * matching key. onUpdate stores the Context and calls refreshWidget. That method returns without
 * drawing until a Context exists, so the event path depends on at least one prior onUpdate. Each
 * draw merges the saved config with defaults for the widget code, picks one of three layouts, and
 * fills in colours and the time format. Codes other than Clock_Simple_42 also get a month-day
 * label, and every layout gets a captured background bitmap.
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

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BackgroundColorApplier
import unnamed.ChangeListHolder
import unnamed.DigitFormatter
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

/**
 * * 文件描述：简洁风格时钟
 */

class ClockSimpleAdapter(widgetId: Int, info: WidgetEntity
) : WidgetRenderer(widgetId, info, false) {
    /**
     * Written only in onUpdate. It is held so that the EventBus handler, which receives no
     * Context, can still redraw.
     */
    private var mContext: Context? = null

    /**
     * EventBus消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(dataBean: ChangeListHolder) {
        // A redraw happens only when the decoded key is in the change list. Other device-status
        // messages leave the widget untouched.
        if (dataBean.changeList.contains(StringDecoder.s(""))) {
            refreshWidget()
        }
    }

    /**
     * 刷新小部件显示
     */
    private fun refreshWidget() {
        val mCurrentInfo = widgetInfo
        val context = mContext ?: return
        val config =
            mCurrentInfo.parseConfig(ClockCustomConfig::class.java)
                ?: ClockCustomConfig.forWidgetCode(mCurrentInfo.code)
        val default = ClockCustomConfig.forWidgetCode(mCurrentInfo.code)
        // Clock_Simple_42 and Clock_Simple_44 each have a dedicated layout. Any other code,
        // including unknown ones, uses the 22 layout.
        val layout = when (mCurrentInfo.code) {
            WidgetType.Clock_Simple_42.code -> {
                R.layout.layout_widget_clock_simple_42_1
            }

            WidgetType.Clock_Simple_44.code -> {
                R.layout.layout_widget_clock_simple_44_1
            }

            else -> {
                R.layout.layout_widget_clock_simple_22_1
            }
        }
        val rv = createRemoteViews(context, layout)
        val color = (if (config.textColor.disable) default.textColor else config.textColor).color

        rv.setTextColor(R.id.textClock1, color)
        rv.setTextColor(R.id.textClock2, color)
        rv.setTextColor(R.id.textClock3, color)
        rv.setTextColor(R.id.textClock4, color)

        // The 42 layout skips text2 entirely. The 44 layout and the fallback layout colour it and
        // show today's month and day.
        if (mCurrentInfo.code != WidgetType.Clock_Simple_42.code) {
            rv.setTextColor(R.id.text2, color)
            // One is added because Calendar.MONTH is zero-based, so March (2) becomes 3 before it
            // is padded.
            val month: String = DigitFormatter.padTwoDigits(Calendar.getInstance().get(Calendar.MONTH) + 1)
            val day: String = DigitFormatter.padTwoDigits(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
            // Month and day are joined by a decoded separator, then a plain string literal is
            // appended.
            rv.setTextViewText(R.id.text2, month + StringDecoder.s("") + day + "")

        }

        val format = StringDecoder.s(if (config.is24HourFormat) "" else "")
        // RemoteViews.setCharSequence calls the CharSequence setter named by the decoded method
        // string on textClock3, using the format chosen from is24HourFormat.
        rv.setCharSequence(R.id.textClock3, StringDecoder.s(""), format)
        rv.setCharSequence(R.id.textClock3, StringDecoder.s(""), format)

        val lp = WidgetUtils.getWidgetLayoutParams(context, mCurrentInfo)
        val mView = AppCompatImageView(context)
        mView.scaleType = ImageView.ScaleType.FIT_XY
        mView.layoutParams = lp
        // The lambda applies this code's default background resource to the off-screen view before
        // it is captured at the layout-param size with the configured alpha.
        BackgroundColorApplier.applyBackgroundColor(context, mView, config.backgroundColor) {
            mView.setImageResource(default.backgroundColor.resId)
        }
        rv.setImageViewBitmap(
            com.dream.tmbz.R.id.ivBg, WidgetUtils.captureRoundedViewSized(
                mView, lp.width, lp.height
                , i3 = config.alpha

            )
        )
        rv.setOnClickPendingIntent(
            com.dream.tmbz.R.id.rootView, createPendingIntent(context, widgetId)
        )

        // The manager is fetched from the stored Context because refreshWidget is also reached
        // from the event handler, which has no manager argument.
        val mAppWidgetManager = AppWidgetManager.getInstance(context)
        mAppWidgetManager.updateAppWidget(widgetId, rv)
    }

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        record: RecordEntity,
        info: WidgetEntity
    ) {
        // The Context must be stored before refreshWidget runs, since that method returns
        // immediately while mContext is null.
        mContext = context
        refreshWidget()
    }


}
