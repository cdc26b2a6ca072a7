/*
 * Callbacks for an AdPresenter's ad events, each taking the presenter it concerns; every one is an
 * empty open method, so a subclass overrides only the events it handles.
 */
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
    /** 广告页被收起（不是点关闭）。 */
    open fun onAdDismissed(ad: AdPresenter) {}
    /** 用户跳过了广告。 */
    open fun onAdSkipped(ad: AdPresenter) {}
    /** 广告视频停止播放。 */
    open fun onAdStopped(ad: AdPresenter) {}
}
