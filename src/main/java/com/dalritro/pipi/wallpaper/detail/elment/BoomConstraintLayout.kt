/*
 * A ConstraintLayout that can pulse its own scale and can remember child lookups.
 * startBoomAnimation replaces any running animator with one that scales from 1.00 to 1.05 and back
 * every 1.5 seconds without end. Detaching from the window cancels it.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.LinkedHashMap

/**
 * @Description: 弹跳的约束布局
 */
class BoomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(
    context,
    attrs
) {
    /**
     * Keeps the current animator so that a restart or a detach can cancel it.
     */
    var anim: ValueAnimator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        anim?.cancel()
    }

    fun startBoomAnimation() {
        anim?.cancel()
        // The values are divided by 100 in the listener, so the scale goes 1.0 to 1.05 to 1.0.
        anim = ValueAnimator.ofFloat(100f, 105f, 100f)
        anim?.addUpdateListener {
            val value = it.animatedValue as Float
            scaleX = value / 100
            scaleY = value / 100
        }
        anim?.duration = 1500
        // It keeps repeating until cancelled, which happens only on detach or on the next start.
        anim?.repeatCount = ValueAnimator.INFINITE
        anim?.start()
    }


    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * A null result is not stored, so an absent id is looked up again on every call. A stored view
     * stays cached even after it is removed, until clearViewCache is called.
     */
    fun findCachedViewById(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
