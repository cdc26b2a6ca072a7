/*
 * Makes the given Lottie view visible and starts its animation; the item argument is never read,
 * and a null view is ignored.
 */
package com.dalritro.pipi.wallpaper.base

import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** 互动壁纸（魔法、落地）列表项上的动效：显示并播放项中的动画 */
object ListShowEffectHelper {
    fun showEffect(view: LottieAnimationView?, item: Any?) {
        view ?: return
        view.visibility = View.VISIBLE
        view.playAnimation()
    }

    fun showListEffect(view: LottieAnimationView?, item: Any?) = showEffect(view, item)
}
