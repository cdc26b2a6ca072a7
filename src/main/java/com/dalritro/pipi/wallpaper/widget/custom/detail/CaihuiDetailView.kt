/*
 * Fills a widget detail view with two layouts, then shows a percentage worked out from the
 * inherited helper's progress value and maximum. It writes that percentage both to a progress bar
 * and to a text label. The lookups follow the addLayout calls, because findViewById only searches
 * views already attached beneath this view.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import com.dalritro.pipi.wallpaper.R
import unnamed.StringDecoder

/**
 * @Description 财荟
 */

class CaihuiDetailView @JvmOverloads constructor(context: Context,
                                                 attr: AttributeSet? = null,
                                                 defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    override fun inflateContent() {
        addLayout(R.layout.view_super_widget_caihui_46_1)
        addLayout(R.layout.layout_super_widget_caihui_46_1)

        // Percentage of the helper's current value against its maximum
        val progressValue = helper.getProgressValue()
        val progressMax = helper.getProgressMax()
        // The division is done in float and then truncated toward zero, so 30 of 120 gives 25 and
        // 2 of 3 gives 66. A maximum of 0 makes the quotient infinite or NaN, which toInt turns
        // into Int.MAX_VALUE or 0.
        val progress = (progressValue.toFloat() / progressMax * 100).toInt()

        // This id is read from a different R class than the layouts.
        val tvProgress = findViewById<ProgressBar>(com.dream.tmbz.R.id.tvProgress)
        val tvProgressText = findViewById<TextView>(R.id.tvProgressText)
        tvProgressText.text = StringDecoder.decode("") + progress + "%"
        tvProgress.progress = progress

    }
}
