/*
 * A TextClock that sets its text once at construction from the current time, so it shows a value
 * before the clock's own updates begin.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.TextClock
import java.util.Calendar
import java.util.TimeZone

/**
 * 构造时即按当前时间格式填充文字的 TextClock
 */
open class WidgetTextClock @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : TextClock(context, attrs, defStyle) {

  init {
    updateClockText()
  }

  private fun updateClockText() {
    val is24 = is24HourModeEnabled
    val fmt12 = format12Hour
    val fmt24 = format24Hour
    // If neither format is set, the text is left as it is.
    if (fmt12 == null && fmt24 == null) return
    // 优先使用当前模式的格式，缺失时退回另一种格式
    var phraseFmt = (if (is24) fmt24 else fmt12) ?: fmt24 ?: fmt12
    // Uses the view's time zone id when one is set, otherwise the device default.
    val calendar = timeZone?.let { Calendar.getInstance(TimeZone.getTimeZone(it)) } ?: Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    text = DateFormat.format(phraseFmt, calendar)
  }

  private val viewCache: MutableMap<Int, View?> = mutableMapOf()

  open fun clearViews() {
    viewCache.clear()
  }

  open fun findCachedView(id: Int): View? {
    val result = viewCache[id] ?: findViewById<View>(id)?.also { view -> viewCache[id] = view }
    return result
  }
}
