/*
 * Clears the view's animation when an animation it listens to ends, so the view is left without an
 * animation attached; start and repeat events are ignored.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.view.View
import android.view.animation.Animation

/**
 * Clears the view's animation once the animation has ended.
 */
class ViewClearAnimationListener constructor(private val view: View) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {

    }
    override fun onAnimationEnd(animation: Animation) {
        view.clearAnimation()
    }
    override fun onAnimationRepeat(animation: Animation) {
    }
}
