package com.dalritro.pipi.wallpaper.theme

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.view.View
import com.dalritro.pipi.wallpaper.R

/** Hides the theme detail page's tutorial-end animation once it has played. */
class TutorialEndListener(private val activity: Activity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.findViewById<View>(R.id.guideEndAnimation)?.visibility = View.GONE
    }
}
