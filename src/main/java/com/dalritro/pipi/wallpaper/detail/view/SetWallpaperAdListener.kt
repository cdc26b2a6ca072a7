/*
 * Puts an ad in front of the adapter's performSetWallpaper for one holder and bean. Loading or
 * clicking the ad runs the set, and closing or clicking refreshes account info. Load and show
 * events are tracked with a type label, the current category name and the page tag info of the
 * adapter's activity. When the ad is shown for type 0 with ads enabled, a second ad is requested.
 */
package com.dalritro.pipi.wallpaper.detail.view

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean
import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.EventTracker
import unnamed.PageTagHelper
import unnamed.StringDecoder
import unnamed.UserSettingsManager

class SetWallpaperAdListener(val adapter: BaseDetailAdapter, val holder: BaseViewHolder, val bean: WallPaperBean) : AdListener() {
    override fun onAdClicked(adPresenter: AdPresenter) {
        UserSettingsManager.accountInfo()
        adapter.performSetWallpaper(holder,bean)
    }

    override fun onAdClosed(adPresenter: AdPresenter) {
        UserSettingsManager.accountInfo()
    }

    override fun onAdLoaded(adPresenter: AdPresenter) {
        // Unlike the overlay and storage listeners, this event adds the current category name,
        // with a fallback when DetailPresenter has no current category, and the page tag info of
        // adapter.activity.
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildEvent(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""), when {
            adapter.wallpaperType == 0 -> StringDecoder.decode("")
            adapter.wallpaperType == 1 -> StringDecoder.decode("")
            else -> { "" }
            },
            DetailPresenter.currentCategory()?.name ?: "",
            PageTagHelper.getPageTag(adapter.activity).info))
        // The set runs right after tracking, so it does not wait for the ad to be shown or closed.
        adapter.performSetWallpaper(holder,bean)
    }

    override fun onAdShown(adPresenter: AdPresenter) {
        EventTracker.track(StringDecoder.decode(""), EventTracker.buildEvent(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),StringDecoder.decode(""), when {
            adapter.wallpaperType == 0 -> StringDecoder.decode("")
            adapter.wallpaperType == 1 -> StringDecoder.decode("")
            else -> { "" }
            },DetailPresenter.currentCategory()?.name ?: "",PageTagHelper.getPageTag(adapter.activity).info))

        // The follow-up ad is requested only when AdManager.adEnabled is true and wallpaperType is
        // 0. For type 1 or any other type, nothing further is loaded.
        if (AdManager.adEnabled && adapter.wallpaperType == 0) {
            // This local builder shadows the callback's adPresenter parameter. The new ad uses tag
            // AD_22020 and is configured to show on load and with force-show.
            val adPresenter = AdPresenter.AdPresenterBuilder(AdTag.AD_22020)
                .withShowOnLoad()
                .withForceShow()
                .build()
            // The ad loads on ActivityUtils' top activity, not on adapter.activity.
            adPresenter.loadAd(ActivityUtils.getTopActivity())
        }
    }



}
