/*
 * A widget provider whose only customization is a WidgetBean for the given id, carrying this
 * provider's code string.
 */
package com.dalritro.pipi.wallpaper.widget

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean

import unnamed.StringDecoder

/**
 * 今日热点
 */
class AppHotListWidget : BaseAppWidget() {

    override fun createWidgetBean(id: Int): WidgetBean {
        val bean = WidgetBean(id)
        bean.code = StringDecoder.decrypt("")

        return bean
    }

}
