/*
 * A BaseAppWidget subclass whose instances all get a WidgetBean carrying the same decoded code.
 * EventType gives each quick-entry button a numeric code from 1 to 6.
 */
package com.dalritro.pipi.wallpaper.widget

import com.dalritro.pipi.wallpaper.widget.bean.WidgetBean
import unnamed.StringDecoder

/**
 * 快捷入口小组件
 */
class AppQuickEntryWidget : BaseAppWidget() {

    /** 快捷入口里各按钮的点击事件 */
    enum class EventType(val code: Int) {
        CLICK_SUBJECT(1),
        CLICK_RECORDING(2),
        CLICK_SEARCH(3),
        CLICK_COLLECTION(4),
        CLICK_CHANGE(5),
        CLICK_IMG_LAYOUT(6)
    }

    override fun createWidgetBean(id: Int): WidgetBean {
        val bean = WidgetBean(id)
        bean.code = StringDecoder.decrypt("")
        return bean
    }
}
