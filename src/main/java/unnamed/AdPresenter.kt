/*
 * Wraps one ad slot: AdPresenterBuilder collects the ad id, description, type, container, listener
 * and flags, and build() copies them into a new presenter. loadAd first runs canShow, then hides
 * the container and creates an AdLoadController whose callback object keeps adState current. That
 * callback also toggles the container's visibility, binds or releases the slot in AdViewBinder,
 * and forwards each event to the AdListener. showAd only delegates to the loader, so loadAd must
 * run before it, unless showOnLoad makes the presenter show itself once loading succeeds.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import com.dalritro.pipi.wallpaper.base.ad.AdStateEnum
import com.dalritro.pipi.wallpaper.base.ad.AdTag
import com.dalritro.pipi.wallpaper.base.ad.AdType
import com.dalritro.pipi.wallpaper.base.constants.Tag

class AdPresenter private constructor(private var adId: String, private var adDes: String, private var adType: AdType) {
    private var adLoader: AdLoadController? = null
    private var adContainer: AdContainer? = null
    private var forceShow = false
    /**
     * Readable from outside but changed only by the loader callbacks below; it stays INITIAL until
     * the first callback fires.
     */
    var adState = AdStateEnum.INITIAL
        private set
    private var showOnLoad = false
    var extra: Any? = null
        private set
    private val tag: String = StringDecoder.emptyString("")
    private var listener: AdListener? = null
    /**
     * 是否允许加载广告
     */
    private fun canShow(): Boolean {
        // The global ad switch and the VIP check come before forceShow, so forcing cannot override
        // them.
        if (!AdManager.canShowAd()) {
            return false
        }
        if (UserSettingsManager.hasVipTypeOne()) {
            return false
        }
        // forceShow skips only the FULL/INSERT checks that follow.
        if (forceShow) return true
        //如果是全屏广告，则需要检查限制和界面广告显示状态
        if (adType == AdType.FULL || adType == AdType.INSERT) {
            // This presenter binds itself into AdViewBinder in onAdShown and releases in
            // onAdClosed or onAdFinished, so this check ties full-screen ads to that state.
            if (AdViewBinder.isBusy) {
                Tag.logTagged(
                        adDes + StringDecoder.emptyString("") + adId + StringDecoder.emptyString(""),
                        tag
                )
                return false
            }

            if (AdController.isLimitReached) {
                Tag.logTagged(
                        adDes + StringDecoder.emptyString("") + adId + StringDecoder.emptyString(""),
                        tag
                )
                return false
            }
        }
        return true
    }

    fun loadAd(act: Activity) {
        // On refusal the listener hears onAdFailed, but adState is left as it was rather than set
        // to LOAD_FAILED.
        if (!canShow()) {
            listener?.onAdFailed(this)
            return
        }

        // The container stays hidden until onAdLoaded makes it visible again.
        adContainer?.let { container ->
            container.viewGroup?.visibility = View.GONE
        }
        // Every call builds a new loader and drops the reference to any earlier one.
        adLoader = AdLoadController(act, AdInfo3(adId), adContainer, object : AdListener2() {
            override fun onAdLoaded() {
                adState = AdStateEnum.LOADED
                Tag.logTagged(
                        adDes + StringDecoder.emptyString("") + adId + StringDecoder.emptyString(
                                ""
                        ), tag
                )
                adContainer?.viewGroup?.visibility = View.VISIBLE
                listener?.onAdLoaded(this@AdPresenter)

                // The automatic show reuses the activity given to loadAd and passes no container
                // to showAd.
                if (showOnLoad) {
                    this@AdPresenter.showAd(act)
                }
            }

            override fun onAdFailed(msg: String) {
                adState = AdStateEnum.LOAD_FAILED
                Tag.logTagged(
                        adDes + StringDecoder.emptyString("") + adId + StringDecoder.emptyString(
                                ""
                        ), tag
                )
                listener?.onAdFailed(this@AdPresenter)
            }

            override fun onAdShown() {
                adState = AdStateEnum.SHOWED
                Tag.logTagged(
                        adDes + StringDecoder.emptyString("") + adId + StringDecoder.emptyString(
                                ""
                        ), tag
                )
                // MOTIVATIONAL ads are bound here too, but onAdFinished releases only FULL ads, so
                // a MOTIVATIONAL binding is released only by onAdClosed.
                if (adType == AdType.FULL || adType == AdType.INSERT || adType == AdType.MOTIVATIONAL) {
                    AdViewBinder.bind(adId, this@AdPresenter)
                }
                listener?.onAdShown(this@AdPresenter)
            }

            override fun onAdShowFailed() {
                adState = AdStateEnum.SHOW_FAILED
                Tag.logTagged(
                        adDes + StringDecoder.emptyString("") + adId + StringDecoder.emptyString(
                                ""
                        ), tag
                )
                adContainer?.viewGroup?.visibility = View.GONE
                listener?.onAdShowFailed(this@AdPresenter)
            }

            // Handled exactly like onAdShowFailed; the error argument is ignored.
            override fun onAdShowError(ud: AdError2?) {
                adState = AdStateEnum.SHOW_FAILED
                Tag.logTagged(
                        adDes + StringDecoder.emptyString("") + adId + StringDecoder.emptyString(
                                ""
                        ), tag
                )
                adContainer?.viewGroup?.visibility = View.GONE
                listener?.onAdShowFailed(this@AdPresenter)
            }

            override fun onAdClicked() {
                listener?.onAdClicked(this@AdPresenter)
            }

            override fun onAdClosed() {
                adState = AdStateEnum.CLOSE
                Tag.logTagged(
                        adDes + StringDecoder.emptyString("") + adId + StringDecoder.emptyString(
                                ""
                        ), tag
                )
                // Release happens here for every ad type, even types that were never bound.
                AdViewBinder.release(adId)
                adContainer?.viewGroup?.visibility = View.GONE
                listener?.onAdClosed(this@AdPresenter)
            }

            override fun onAdFinished() {
                adState = AdStateEnum.FINISH
                Tag.logTagged(
                        adDes + StringDecoder.emptyString("") + adId + StringDecoder.emptyString(
                                ""
                        ), tag
                )
                // For a FULL ad that finishes and is then closed, release runs twice, once here
                // and once in onAdClosed.
                if (adType == AdType.FULL) {
                    AdViewBinder.release(adId)
                }
                listener?.onAdFinished(this@AdPresenter)
            }

            // These three map loader events to listener methods with different names: page
            // dismissed to onAdDismissed, skip to onAdSkipped, and video finish to onAdStopped.
            override fun onPageDismissed() {
                listener?.onAdDismissed(this@AdPresenter)
            }

            override fun onSkip() {
                listener?.onAdSkipped(this@AdPresenter)
            }

            override fun onVideoFinish() {
                listener?.onAdStopped(this@AdPresenter)
            }
        })

        if (!TextUtils.isEmpty(adLoader?.adPositionId)) {
            adLoader?.releaseAd()
        }
    }

    /**
     * Does nothing before loadAd has run, because adLoader is still null.
     */
    fun showAd(act: Activity, container: AdContainer? = null) {
        adLoader?.showAdWithCallback(act, container)
    }

    /**
     * Clears the container's children but keeps its current visibility.
     */
    fun removeAdViews() {
        adContainer?.viewGroup?.removeAllViews()
    }

    /**
     * The secondary constructor takes the id from adCode on the AdTag.
     */
    class AdPresenterBuilder(private var adId: String, private var adDes: String, private var adType: AdType) {
        constructor(adTag: AdTag) : this(adTag.adCode, adTag.adDes, adTag.adType)

        private var adContainer: AdContainer? = null
        private var forceShow = false
        private var showOnLoad = false
        private var listener: AdListener? = null
        private var extra: Any? = null

        fun withAdContainer(adContainer: AdContainer): AdPresenterBuilder {
            this.adContainer = adContainer
            return this
        }

        fun withForceShow(): AdPresenterBuilder {
            this.forceShow = true
            return this
        }

        fun withListener(listener: AdListener): AdPresenterBuilder {
            this.listener = listener
            return this
        }

        fun withShowOnLoad(): AdPresenterBuilder {
            this.showOnLoad = true
            return this
        }

        fun withExtra(extra: Any?): AdPresenterBuilder {
            this.extra = extra
            return this
        }

        /**
         * The builder is not reset, so building again gives a separate presenter that shares the
         * same container, listener and extra.
         */
        fun build(): AdPresenter {
            val presenter = AdPresenter(adId, adDes, adType)
            presenter.extra = this.extra
            presenter.adContainer = this.adContainer
            presenter.forceShow = this.forceShow
            presenter.listener = this.listener
            presenter.showOnLoad = this.showOnLoad
            return presenter
        }

    }
}
