/*
 * Puts an ad in front of setting a wallpaper through the adapter's overlay check. When the ad
 * loads or is clicked, the listener calls setWallpaperWithOverlayCheck with the holder and bean it
 * was built with. Load and show events are tracked under a label chosen by adapter.wallpaperType.
 * Closing or clicking the ad refreshes account info.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.EventTracker
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class OverlayWallpaperAdListener(val adapter: BaseDetailAdapter, val holder: BaseViewHolder, val bean: WallPaperBean): AdListener() {
    override fun onAdLoaded(adPresenter: AdPresenter) {
        // The load event carries five decoded fields plus the type label. The shown event below
        // passes one fewer field before its type label.
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildEvent(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""), when {
            // Types 0 and 1 each get their own decoded label, and any other type takes the else
            // branch.
            adapter.wallpaperType == 0 -> StringDecoder.decode("")
            adapter.wallpaperType == 1 -> StringDecoder.decode("")
            else -> { "" }
            }))
        adapter.setWallpaperWithOverlayCheck(holder, bean)
    }

    /**
     * Closing only refreshes account info, so the wallpaper is set only through load or click.
     */
    override fun onAdClosed(adPresenter: AdPresenter) {
        UserSettingsManager.accountInfo()
    }
    override fun onAdClicked(adPresenter: AdPresenter) {
        UserSettingsManager.accountInfo()
        adapter.setWallpaperWithOverlayCheck(holder, bean)
    }

    override fun onAdShown(adPresenter: AdPresenter) {
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildEvent(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""), when {
            adapter.wallpaperType == 0 -> StringDecoder.decode("")
            adapter.wallpaperType == 1 -> StringDecoder.decode("")
            else -> { "" }
            }))


    }

}
