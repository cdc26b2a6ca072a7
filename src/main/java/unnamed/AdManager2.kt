/*
 * Keeps at most one interstitial AdPresenter and the current AdCallback for the whole app. loadAd
 * builds and loads a presenter whose listener passes show-failed, closed and finished events to
 * the callback set at that moment, and posts sticky AdEvents when the ad is shown (0) or stopped
 * (1). showAd stores the callback, then either shows the loaded ad or reports FINISH at once and
 * drops the presenter. loadAd must therefore run before showAd for an ad to appear.
 */
package unnamed

import android.app.Activity
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.main.MainActivity
import org.greenrobot.eventbus.EventBus

object AdManager2 {

    private var interstitialAd: AdPresenter? = null

    private var listener: AdCallback? = null

    fun getListener(): AdCallback? {
        return listener
    }

    fun showAd(activity: Activity, callback: AdCallback?) {

        listener = callback

        // A missing or not-yet-loaded presenter gives FINISH straight away so the caller's flow
        // goes on; the presenter is then discarded and a new loadAd is needed.
        if (interstitialAd?.adState == AdStateEnum.LOADED) {
            interstitialAd?.showAd(activity)
        } else {
            callback?.onStateChanged(AdStateEnum.FINISH)
            interstitialAd = null
        }
    }

    fun setListener(listener: AdCallback?) {
        this.listener = listener
    }

    fun loadAd(activity: Activity) {
        // Returns without building a presenter while MainActivity.isDeskShown is set, leaving any
        // earlier presenter in place.
        if (MainActivity.isDeskShown) return

        Tag.sharedTag(StringDecoder.emptyString(""))
        val adTag = AdTag.AD_20002
        interstitialAd = AdPresenter.AdPresenterBuilder(adTag)
            .withListener(object : AdListener() {
                // The listener reads the listener field when each event fires, not at load time,
                // so a callback passed to showAd later still gets these events.
                override fun onAdShown(ad: AdPresenter) {
                    super.onAdShown(ad)
                    EventBus.getDefault()
                        .postSticky(AdEvent(StringDecoder.emptyString(""), 0))
                }

                override fun onAdShowFailed(ad: AdPresenter) {
                    super.onAdShowFailed(ad)
                    listener?.onStateChanged(AdStateEnum.SHOW_FAILED)
                }

                override fun onAdClosed(ad: AdPresenter) {
                    super.onAdClosed(ad)
                    listener?.onStateChanged(AdStateEnum.CLOSE)
                    // Clearing after CLOSE means any event that arrives later reaches no callback.
                    setListener(null)
                }

                override fun onAdFinished(ad: AdPresenter) {
                    super.onAdFinished(ad)
                    listener?.onStateChanged(AdStateEnum.FINISH)
                }

                override fun onAdStopped(ad: AdPresenter) {
                    super.onAdStopped(ad)
                    EventBus.getDefault()
                        .postSticky(AdEvent(StringDecoder.emptyString(""), 1))
                }
            }).build()
        interstitialAd?.loadAd(activity)
    }
}
