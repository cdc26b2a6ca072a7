package com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish

import android.content.Context
import android.util.AttributeSet
import com.dalritro.pipi.wallpaper.R

/**
 * 4x2 电子木鱼小组件预览
 *
 * 继承自基础木鱼预览类，使用 4x2 的布局
 */
class WoodenFish2Preview42 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : WoodenFishPreview(context, attrs, defStyle) {

    /**
     * 返回 4x2 木鱼预览的布局文件
     */
    override fun getLayoutRes(): Int = R.layout.layout_widget_woodenfish2_preview_42_1
}
