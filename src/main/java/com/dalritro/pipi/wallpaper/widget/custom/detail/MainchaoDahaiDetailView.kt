/*
 * Adds the two mianchaodahai layouts to a detail view. It then writes the number from
 * MyAppWidgetHelper.getRemainingDaysOfYear into tvLeftDay, placed after a decoded prefix.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.widget.MyAppWidgetHelper
import unnamed.StringDecoder

/**
 * @Description 面巢大海小组件
 */
class MainchaoDahaiDetailView @JvmOverloads constructor(context: Context,
                                                        attr: AttributeSet? = null,
                                                        defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    override fun inflateContent() {
        addLayout(R.layout.view_super_widget_mianchaodahai_46_1)
        addLayout(R.layout.layout_super_widget_mianchaodahai_46_1)

        // Holds the getRemainingDaysOfYear result, read once per inflation.
        val daysSinceStartOfYear = MyAppWidgetHelper.getRemainingDaysOfYear()

        val tvLeftDay = findViewById<TextView>(R.id.tvLeftDay)
        // The text joins the decoded prefix, the number and an empty string. The trailing empty
        // string adds nothing to the output.
        tvLeftDay.text = StringDecoder.decode("") + daysSinceStartOfYear + ""
    }
}
