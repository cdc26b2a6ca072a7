package com.dalritro.pipi.wallpaper.detail

import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.UnitObject

/** The set-success ad: once it is closed, or when none could be shown, the pending action runs. */
class AdShowCallback(private val function: () -> UnitObject) : AdListener() {
    override fun onAdFailed(ad: AdPresenter) {
        function()
    }

    override fun onAdShowFailed(ad: AdPresenter) {
        function()
    }

    override fun onAdClosed(ad: AdPresenter) {
        function()
    }
}
