/*
 * A full-screen popup that hosts an ad. The caller hands it an AdPresenter through bindAdLoader.
 * When the popup is created, it wraps the flAdRoot layout in an AdContainer and asks the presenter
 * to show the ad there.
 */
package com.dalritro.pipi.wallpaper.base.ad

import android.app.Activity
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import kotlinx.android.synthetic.main.dialog_open_screen_ad_container.view.*
import unnamed.AdContainer
import unnamed.AdPresenter

class  AdContainerDialog(var mActivity: Activity) : BaseFullScreenPopupView(mActivity) {

    var adLoader: AdPresenter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_screen_ad_container
    }

    override fun onCreate() {
        super.onCreate()
        val adContainer = AdContainer()
        adContainer.setContainer(flAdRoot)
        // bindAdLoader must run before onCreate; otherwise adLoader is null and no ad is shown.
        adLoader?.showAd(mActivity, adContainer)
    }

    fun bindAdLoader(loader: AdPresenter) {
        adLoader = loader
    }
}
