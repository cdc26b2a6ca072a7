/*
 * A detail view that stacks two layouts and sets tvLeftDay to the number of days left in the year
 * from MyAppWidgetHelper; views found by id are memoized in viewCache until clearViewCache empties
 * it.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper

class YangyangyangDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {

    override var viewCache = mutableMapOf<Int, View>()

    /**
     * 填充内容
     */
    override fun inflateContent() {
        addLayout(R.layout.view_super_widget_yangyangyang_46_1)
        addLayout(R.layout.layout_super_widget_yangyangyang_46_1)
        val dayTxt = findViewById<TextView>(R.id.tvLeftDay)
        val nowDays: Int = MyAppWidgetHelper.getRemainingDaysOfYear()
        dayTxt.text = "" + nowDays

    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getCachedView(id: Int): View? {
        // When findViewById gives null, the non-local return exits before getOrPut stores
        // anything, so missing ids are looked up again on every call.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }
}
