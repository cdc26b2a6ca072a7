package com.dalritro.pipi.wallpaper.base.utils

import android.view.View
import android.view.animation.AlphaAnimation

/**
 * Fades a view (the still preview image) out once the live preview is ready to take its place.
 */
object AnimationUtils {

    enum class AnimationState {
        STATE_HIDDEN
    }

    /** Plays the animation to [state] over [duration] ms; the view ends in that state. */
    @JvmStatic
    fun startAnimation(view: View, state: AnimationState, duration: Long) {
        when (state) {
            AnimationState.STATE_HIDDEN -> {
                val animation = AlphaAnimation(1f, 0f)
                animation.duration = duration
                animation.setAnimationListener(ViewClearAnimationListener(view))
                view.startAnimation(animation)
                view.visibility = View.INVISIBLE
            }
        }
    }
}
