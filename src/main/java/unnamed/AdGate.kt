/*
 * show builds an AD_22020 presenter and loads it without checking isEnabled, which only asks
 * AdManager.canShowAd.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdTag

/** 切换页面时的插屏广告 */
object AdGate {
    fun isEnabled() = AdManager.canShowAd()

    fun show(activity: Activity) = AdPresenter.AdPresenterBuilder(AdTag.AD_22020).build().loadAd(activity)
}
