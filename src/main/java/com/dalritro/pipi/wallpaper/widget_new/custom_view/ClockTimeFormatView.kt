/*
 * Lets the user choose 12-hour or 24-hour time from a radio group and reports the choice through
 * TimeFormatListener as a boolean. checkedId holds the last applied selection, and the change
 * handler ignores both cleared states and repeats of that id. updateViewBySelect sets checkedId
 * before checking the button, so applying a config from code does not notify the listener.
 */
package com.dalritro.pipi.wallpaper.widget_new.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget_new.widget_view.EditConfig
import java.util.LinkedHashMap

/**
 * 时间格式选择视图
 */
class ClockTimeFormatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface TimeFormatListener {
        fun onHourFormatChanged(is24Hour: Boolean)
    }

    /**
     * The lookup is lazy, so it first runs when init sets the listener, after the layout has been
     * inflated.
     */
    private val radioGroup: RadioGroup by lazy {
        findViewById(R.id.radioGroup)
    }

    /**
     * This starts as the 24-hour button, so picking rb24 before any config is applied does not
     * notify the listener.
     */
    private var checkedId = R.id.rb24

    var listener: TimeFormatListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_detail_time_format_select, this)
        // 监听RadioGroup选中变化
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selectedId = group.checkedRadioButtonId
            // A cleared group reports NO_ID, and re-selecting the remembered button reports its
            // own id; both return without calling the listener.
            if (selectedId == View.NO_ID || selectedId == this.checkedId) return@setOnCheckedChangeListener
            this.checkedId = selectedId
            // 回调监听器
            listener?.onHourFormatChanged(selectedId == R.id.rb24)
        }
    }

    /**
     * 应用时间格式选择
     */
    fun updateViewBySelect(selected: EditConfig.TimeFormat) {
        // The NO_ID callback fired by clearCheck is dropped. The following check then reports the
        // id already stored in checkedId, so it is dropped too.
        radioGroup.clearCheck()
        checkedId = if (selected.is24HourFormat) R.id.rb24 else R.id.rb12
        radioGroup.check(checkedId)
    }

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * On a miss it calls findViewById and caches only non-null results.
     */
    fun getViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
