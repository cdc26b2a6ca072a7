/*
 * A week calendar widget provider that gives each WidgetBean its own code. After the base class
 * handles deletion, it logs a tracking event.
 */
package com.dalritro.pipi.wallpaper.widget

import android.content.Context

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

import unnamed.EventTracker
import unnamed.StringDecoder

/**
 * 周时历 桌面 Widget
 */
class AppWeekWidget : BaseAppWidget() {

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // One event per onDeleted call, however many ids appWidgetIds holds.
        EventTracker.trackEvent(
            StringDecoder.decrypt(""),
            EventTracker.buildParams(
                StringDecoder.decrypt(""),
                StringDecoder.decrypt(""),
                StringDecoder.decrypt(""),
                StringDecoder.decrypt("")
            )
        )
    }

    override fun createWidgetBean(id: Int): WidgetBean {
        val bean = WidgetBean(id)
        bean.code = StringDecoder.decrypt("")
        return bean
    }

}
