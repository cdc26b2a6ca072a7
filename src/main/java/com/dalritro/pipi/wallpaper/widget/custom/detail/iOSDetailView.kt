/*
 * An iOS-style detail view that adds its two layouts in order and only then hands itself to
 * IosLayoutFiller, so both layouts are attached when the filler runs; viewCache memoizes views by
 * id.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalritro.pipi.wallpaper.R
import unnamed.IosLayoutFiller

/**
 * ios 详情
 */
class iOSDetailView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {

    override var viewCache = mutableMapOf<Int, View>()

    /**
     * 填充内容
     */
    override fun inflateContent() {
        val uiLoader = IosLayoutFiller()

        addLayout(R.layout.view_super_widget_ios_46_1)
        addLayout(R.layout.layout_super_widget_ios_46_1)

        uiLoader.fill(this)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getCachedView(id: Int): View? {
        // Ids with no view return null without creating a cache entry, so they are searched again
        // the next time.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }
}
