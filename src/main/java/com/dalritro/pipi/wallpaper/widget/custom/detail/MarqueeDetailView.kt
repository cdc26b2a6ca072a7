/*
 * Builds the marquee detail screen: two layouts are stacked into this frame, then a filler object
 * is given the whole view.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import kotlin.jvm.JvmOverloads
import unnamed.IosLayoutFiller

/**
 * 功能：跑马灯控件详情视图类
 */
class MarqueeDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = -1
) : com.dalritro.pipi.wallpaper.widget.custom.detail.SuperWidgetDetailView(context, attr, defStyle) {
    override fun inflateContent() {
        val painter = IosLayoutFiller()
        addLayout(R.layout.view_super_widget_marquee_46_1)
        addLayout(R.layout.layout_super_widget_marquee_46_1)
        // Filling runs after both addLayout calls, so the children of either layout are already
        // present.
        painter.fill(this)
    }
}
