/*
 * Routes a tap on a landing wallpaper either straight to applying it or through a pay-privilege
 * check and an ad, and starts an activity for LandingWallpaperService when the landing wallpaper
 * is not yet active. onLandingClicked asks shouldShowInterstitial, then checkPayPrivilege chooses
 * between applying at once and showAdThenApply, which waits for the support-author prompt before
 * building a forced motivational ad. The applying paths end in setWallpaperOrFallback, which
 * shares its LandingElementStore checks and saving steps with showSuccessDialog, storing the
 * current name and element group before any success UI appears.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.base.SetSuccessScene
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.detail.WallPaperModuleHelper
import com.dalritro.pipi.wallpaper.home.bean.LandingBean
import com.dalritro.pipi.wallpaper.home.bean.LandingElementGroupBean
import com.dalritro.pipi.wallpaper.landing.LandingWallpaperService
import com.dalritro.pipi.wallpaper.make.dialog.MakeWallpaperSetUpDialog
import com.dalritro.pipi.wallpaper.make.dialog.SetUpDialogType

object LandingWallpaperLauncher {
    private fun shouldShowInterstitial(): Boolean {
        // True only when AdManager allows ads, none of the three VIP types is held, and either the
        // channel matches 288 or the VIP feature is off; for example, with ads allowed, no VIP and
        // the VIP feature on, a channel other than 288 gives false while channel 288 gives true.
        val shouldShow = AdManager.canShowAd() && !UserSettingsManager.hasVipTypeOne() && !UserSettingsManager.hasVipTypeTwo() && !UserSettingsManager.hasVipTypeThree() && (UserSettingsManager.isChannelMatch(288) || !WallPaperModuleHelper.isVipFeatureEnabled())
        return shouldShow
    }

    private fun showAdThenApply(
        activity: Activity,
        bean: LandingBean,
        element: LandingElementGroupBean,
        wallpaperLandingContainer: ViewGroup
    ) {
        val eventHelper = EventHelper().apply {
            this.bean = bean
            actionType = 8

            fromPage = StringDecoder.decode("")
        }
        // The ad presenter is built only after showSupportAuthor calls onAdLoaded, and
        // wallpaperLandingContainer becomes the view group the ad is placed into.
        WallPaperModuleHelper.showSupportAuthor(activity, eventHelper, object : AdLoadListener {
            override fun onAdLoaded() {
                UserSettingsManager.recordEvent(StringDecoder.decode(""), 1)

                AdPresenter.AdPresenterBuilder(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    AdType.MOTIVATIONAL
                ).withForceShow().withAdContainer(
                    AdContainer().also { container ->
                        container.viewGroup = wallpaperLandingContainer
                    }
                ).withListener(object : AdListener() {
                    // A failed ad only calls accountInfo; the wallpaper is applied from
                    // onAdFinished or onAdClosed.
                    override fun onAdFailed(ad: AdPresenter) {
                        UserSettingsManager.accountInfo()
                    }

                    override fun onAdClicked(ad: AdPresenter) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.buildEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                    }

                    override fun onAdFinished(ad: AdPresenter) {
                        EventTracker.track(
                            StringDecoder.decode(""),
                            EventTracker.buildEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                        )
                        setWallpaperOrFallback(activity, bean, element)
                    }

                    override fun onAdClosed(ad: AdPresenter) {
                        UserSettingsManager.accountInfo()
                        setWallpaperOrFallback(activity, bean, element)
                    }
                }).build().loadAd(activity)
            }
        })
    }

    private fun setWallpaperOrFallback(
        activity: Activity,
        bean: LandingBean,
        element: LandingElementGroupBean
    ) {
        // When the landing wallpaper is not active yet, nothing is saved and the service activity
        // is launched instead of the success screen.
        if (LandingElementStore.isLandingWallpaperActive(activity.applicationContext)) {
            LandingElementStore.saveCurrentName()
            LandingElementStore.persistElementGroup()
            WallPaperModuleHelper.showSetSuccess(
                activity,
                SetSuccessScene.GRAVITY_WALLPAPER,
                bean,
                PageTagHelper.getPageTag(activity)
            )
        } else {
            launchWallpaperService(activity)
        }
    }

    fun onLandingClicked(
        activity: Activity,
        bean: LandingBean,
        element: LandingElementGroupBean,
        wallpaperLandingContainer: ViewGroup
    ) {
        // With no interstitial due, the wallpaper is applied without any privilege check;
        // otherwise a successful check skips the ad and a failed one goes through showAdThenApply.
        if (shouldShowInterstitial()) {
            val vipParams = EventHelper().apply {
                this.bean = bean
                actionType = 8
                beanType = StringDecoder.decode("")
                fromPage = StringDecoder.decode("")
            }
            WallPaperModuleHelper.checkPayPrivilege(
                activity,
                vipParams,
                object : ResultCallback2<Int, Int> {
                    override fun onSuccess(data: Int) {
                        setWallpaperOrFallback(activity, bean, element)
                    }

                    override fun onFailure(code: Int) {
                        showAdThenApply(activity, bean, element, wallpaperLandingContainer)
                    }
                })
        } else {
            setWallpaperOrFallback(activity, bean, element)
        }
    }

    fun launchWallpaperService(activity: Activity) {
        // Preloading and the full-screen ad request both happen before the activity starts; the
        // extra carries a ComponentName for LandingWallpaperService in this application, and 400
        // is the request code the result returns with.
        AdContainerLoader.preload(activity)
        val intent = Intent(StringDecoder.decode("")).apply {
            putExtra(StringDecoder.decode(""), ComponentName(activity.application, LandingWallpaperService::class.java))
        }
        FullScreenAdLifecycle.requestAd()
        activity.startActivityForResult(intent, 400)
    }

    /**
     * Uses the same active check and saving steps as setWallpaperOrFallback, but confirms with a
     * non-cancelable MakeWallpaperSetUpDialog of the success type, and launches the service again
     * if the wallpaper still isn't active.
     */
    fun showSuccessDialog(activity: Activity) {
        if (LandingElementStore.isLandingWallpaperActive(activity.applicationContext)) {
            LandingElementStore.saveCurrentName()
            LandingElementStore.persistElementGroup()
            DialogHelper.DialogBuilder(activity).setCancelable(false).setDialog(
                MakeWallpaperSetUpDialog(
                    activity,
                    SetUpDialogType.success,
                    null,
                    StringDecoder.decode("")
                )
            ).show()
        } else {
            launchWallpaperService(activity)
        }
    }
}
