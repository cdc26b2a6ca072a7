package com.dalritro.pipi.wallpaper.base.ad.view.widget

import unnamed.AdListener
import unnamed.AdPresenter

/** A reward-video ad's listener: watching it to the end (onAdFinished) is the reward. */
abstract class MyAdListener : AdListener() {
    open fun onRewardAdSuccess() {}

    override fun onAdFinished(ad: AdPresenter) = onRewardAdSuccess()
}
