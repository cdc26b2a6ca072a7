/*
 * A text view that breathes, scaling to 105 percent and back over each 1.5 second cycle, repeating
 * until it is cancelled. Each call to startBoomAnimation drops the previous animator, and
 * detaching from the window stops the current one. A small id-to-view map saves repeated
 * findViewById calls until it is cleared.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.LinkedHashMap

/**
 * @Description: 弹跳的TextView
 */
class BoomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(
    context,
    attrs
) {
    /**
     * Stays null until the first call to startBoomAnimation. After a cancel it still refers to the
     * stopped animator.
     */
    var anim: ValueAnimator? = null


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
    }


    fun startBoomAnimation() {
        anim?.cancel()
        // For example, a value of 102.5 midway through the rise sets both scaleX and scaleY to
        // 1.025.
        anim = ValueAnimator.ofFloat(100f, 105f, 100f)
        anim?.addUpdateListener {
            val value = it.animatedValue as Float
            scaleX = value / 100
            scaleY = value / 100
        }
        anim?.duration = 1500
        anim?.repeatCount = ValueAnimator.INFINITE
        anim?.start()
    }

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A miss returns null and is not cached. As with any non-ViewGroup view, only this view's own
     * id can match.
     */
    fun findCachedViewById(viewId: Int): android.view.View? {
        return viewCache[viewId] ?: findViewById<android.view.View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

}
