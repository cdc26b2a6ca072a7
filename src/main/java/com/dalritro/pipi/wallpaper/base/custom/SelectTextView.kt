/*
 * TextView whose background switches between two drawables according to a checked flag; the
 * drawables and the initial flag can come from the SelectTextView styled attributes, with the
 * switch-open and switch-close mipmaps as defaults.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dalritro.pipi.wallpaper.R

/**
 * Description: 按选中状态切换背景的TextView
 */
class SelectTextView : AppCompatTextView {
    /**
     * Public so callers can replace either drawable; a change shows only on the next setCheck.
     */
    var openRes: Int = R.mipmap.ic_common_switch_open
    var closeRes: Int = R.mipmap.ic_common_switch_close

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.SelectTextView).apply {
            openRes = getResourceId(2, R.mipmap.ic_common_switch_open)
            closeRes = getResourceId(1, R.mipmap.ic_common_switch_close)
            checked = getBoolean(0,false)
            // The typed array is recycled once all three values are read.
            recycle()
        }
    }

    private var checked = false

    /**
     * Stores the flag and sets the background, so true shows openRes and false shows closeRes.
     */
    fun setCheck(check:Boolean){
        checked = check
        if (checked)setBackgroundResource(openRes)
        else setBackgroundResource(closeRes)
    }

    fun isChecked(): Boolean{
        return checked
    }

}
