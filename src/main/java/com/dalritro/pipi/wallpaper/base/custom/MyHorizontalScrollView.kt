/*
 * A HorizontalScrollView that, on every touch event it receives, asks its parent not to intercept,
 * so enclosing scrolling containers do not take over its gestures; it also keeps an id-keyed view
 * cache where missing ids return null.
 */
package com.dalritro.pipi.wallpaper.base.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

class MyHorizontalScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val viewCache = mutableMapOf<Int, View>()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    fun clearViewCache() = viewCache.clear()

    fun getCachedView(id: Int): View? = viewCache.getOrPut(id) {
        findViewById(id) ?: return null
    }
}
