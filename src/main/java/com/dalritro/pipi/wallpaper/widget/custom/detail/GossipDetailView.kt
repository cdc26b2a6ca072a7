/*
 * Detail view whose content is one layout. Nothing is read or bound after that layout is added.
 */
package com.dalritro.pipi.wallpaper.widget.custom.detail

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R

/**
 * @Description 八卦
 */

class GossipDetailView @JvmOverloads constructor(context: Context,
                                              attr: AttributeSet? = null,
                                              defStyleAttr: Int = -1
) : SuperWidgetDetailView(context, attr, defStyleAttr) {
    /**
     * Only one addLayout call here; other detail views also add a view_ layout.
     */
    override fun inflateContent() {
        addLayout(R.layout.layout_super_widget_gossip_46_1)
    }
}
