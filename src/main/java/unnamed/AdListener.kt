package unnamed

/** AdPresenter 的广告回调，按需覆写。 */
open class AdListener {
    open fun onAdLoaded(ad: AdPresenter) {}
    open fun onAdFailed(ad: AdPresenter) {}
    open fun onAdShown(ad: AdPresenter) {}
    open fun onAdShowFailed(ad: AdPresenter) {}
    open fun onAdClicked(ad: AdPresenter) {}
    open fun onAdClosed(ad: AdPresenter) {}
    open fun onAdFinished(ad: AdPresenter) {}
}
