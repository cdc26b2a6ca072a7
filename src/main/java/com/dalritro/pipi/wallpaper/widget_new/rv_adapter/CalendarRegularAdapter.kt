/*
 * Draws a calendar widget into RemoteViews and pushes it to the home screen. It redraws when the
 * host calls onUpdate, and also when a main-thread EventBus message carries a matching change key.
 * onUpdate stores the Context and hands off to refreshWidget, the only drawing path, so messages
 * that arrive before the first onUpdate draw nothing. Each draw merges the saved config with
 * defaults for the widget code, picks one of two layouts, colours the text, and captures an
 * off-screen image view as the background bitmap.
 */
package com.dalritro.pipi.wallpaper.widget_new.rv_adapter

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import com.dalritro.pipi.wallpaper.widget_new.WidgetType
import com.dalritro.pipi.wallpaper.widget_new.bean.CalendarCustomConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BackgroundColorApplier
import unnamed.ChangeListHolder
import unnamed.RecordEntity
import unnamed.StringDecoder
import unnamed.WidgetEntity
import unnamed.WidgetRenderer
import unnamed.WidgetUtils

class CalendarRegularAdapter(
    widgetId: Int, info: WidgetEntity
) : WidgetRenderer(widgetId, info, false) {

    /**
     * Set only by onUpdate. refreshWidget returns early while this is null, so the event handler
     * cannot draw before the host has delivered a Context.
     */
    private var mContext: Context? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStatusChangeMsg(dataBean: ChangeListHolder) {
        // Only a change list that contains this decoded key causes a redraw. Any other change list
        // is ignored.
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
        // When parsing gives null, the defaults for this code are used, so config is never null
        // after this line.
        val config = mCurrentInfo.parseConfig(CalendarCustomConfig::class.java)
            ?: CalendarCustomConfig.forWidgetCode(mCurrentInfo.code)
        // A second copy of the defaults is read field by field: it supplies the text colour when
        // the saved one is disabled, and the image for the background lambda below.
        val defaultSet = CalendarCustomConfig.forWidgetCode(mCurrentInfo.code)

        // Calendar_Regular_1 gets its own layout. Every other code falls through to the clouds
        // layout.
        val layout = if (mCurrentInfo.code == WidgetType.Calendar_Regular_1.code) {
            R.layout.layout_widget_non_mainstream_red_22
        } else {
            R.layout.layout_widget_cute_clouds_22
        }
        val rv = createRemoteViews(context, layout)

        rv.setTextViewText(R.id.textClock2, WidgetUtils.getWeekdayName())
        rv.setTextViewText(R.id.textClock4, MyAppWidgetHelper.getDateText())
        // For example, if config.textColor.disable is true, all four clock text views get the
        // default colour for this code instead of the saved one.
        val color = (if (config.textColor.disable) defaultSet.textColor else config.textColor).color
        rv.setTextColor(R.id.textClock1, color)
        rv.setTextColor(R.id.textClock2, color)
        rv.setTextColor(R.id.textClock3, color)
        rv.setTextColor(R.id.textClock4, color)
        // The image view is never attached to a window. Giving it the widget's layout params makes
        // the captured bitmap match the widget's width and height.
        val lp = WidgetUtils.getWidgetLayoutParams(context, mCurrentInfo)
        val mView = AppCompatImageView(context)
        mView.scaleType = ImageView.ScaleType.FIT_XY
        mView.layoutParams = lp
        BackgroundColorApplier.applyBackgroundColor(context, mView, config.backgroundColor) {
            mView.setImageResource(defaultSet.backgroundColor.resId)
        }
        rv.setImageViewBitmap(
            com.dream.tmbz.R.id.ivBg, WidgetUtils.captureRoundedViewSized(
                mView, lp.width, lp.height, i3 = config.alpha
            )
        )
        rv.setOnClickPendingIntent(
            com.dream.tmbz.R.id.rootView, createPendingIntent(context, widgetId)
        )

        // The manager is fetched from the stored Context because the event path has no manager to
        // pass in.
        val mAppWidgetManager = AppWidgetManager.getInstance(context)
        mAppWidgetManager.updateAppWidget(widgetId, rv)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        record: RecordEntity,
        info: WidgetEntity
    ) {
        mContext = context
        refreshWidget()
    }

}
