/*
 * The getter creates a list when the field is null, such as after Gson leaves it unset, so callers
 * never get null.
 */
package unnamed

import androidx.annotation.Keep

/** 已添加到桌面的旧版小组件 (AppWidget1..8) 的编号 */
@Keep
class WidgetConfig {
    private var widgetIds: ArrayList<Int>? = ArrayList()

    fun getWidgetIds(): ArrayList<Int> = widgetIds ?: ArrayList<Int>().also { widgetIds = it }
}
