/*
 * Builds a detail view from two layouts, then passes the whole view to the bindView method of a
 * newly created StepBatteryViewUpdater.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R
import unnamed.StepBatteryViewUpdater

/**
 * @Description 漫画风小组件
 */
@SuppressLint("SetTextI18n")
class ComicStyleDetailView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null,
                                                     defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {

    override fun inflateContent(){
        val manager = StepBatteryViewUpdater()
        addLayout(R.layout.view_super_widget_comic_style_46_1)
        addLayout(R.layout.layout_super_widget_comic_style_46_1)
        // bindView runs after both addLayout calls, so the added children are already present when
        // it receives this view. The updater is a local and is not kept.
        manager.bindView(this)
    }
}
