/*
 * Wraps a KsAdSDK interstitial ad in the app's ad framework. loadAd runs loadInterstitialAd
 * through runWhenReady, and the load listener keeps the first ad returned. It then attaches an
 * interaction listener that logs each SDK event and forwards clicks, shows, page dismissals and
 * skips to the shared callback, and only after that reports the load. A failed or empty load calls
 * markFillEmpty and then reportError. The many static accessors only read or write callback,
 * positionId, interstitialAd and interactionListener for the anonymous listeners, and showAd needs
 * a completed load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class KuaishouInterstitialAd extends KsBiddingRewardAd {
    /**
     * Set only by a successful load, so it stays null until then, and showAd checks it to skip
     * showing before a load.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Created on each successful load and attached again in showAd, so the SDK ad reports to this
     * listener when it is shown.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    /**
     * Prefix put at the front of each log message; the separators joined after it also come from
     * StringDecoder.
     */
    public String logTag = StringDecoder.emptyString("");

    public KuaishouInterstitialAd(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback, AdContainer adContainer, String tag) {
        super(context, adRequest, positionConfigItem, adCallback, adContainer, tag);
    }

    /**
     * Like the other AdListener2 accessors here, this returns the shared callback field; the names
     * only tell which listener event uses it.
     */
    public static AdListener2 getAdCallback(KuaishouInterstitialAd ad) {
        return ad.callback;
    }

    public static AdListener2 getSkipCallback(KuaishouInterstitialAd ad) {
        return ad.callback;
    }

    /**
     * Returns positionId, which the listeners pass as the first AppLogger argument, as every other
     * LogMessage accessor here does.
     */
    public static String getDismissLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    public static String getSkipLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    public static String getRequestLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    public static KsInterstitialAd getInterstitialAd(KuaishouInterstitialAd ad) {
        return ad.interstitialAd;
    }

    public static String getVideoStartLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    public static AdListener2 getLoadCallback(KuaishouInterstitialAd ad) {
        return ad.callback;
    }

    /**
     * Used when the SDK returns a null or empty ad list, after the fill has been marked empty.
     */
    public static void notifyLoadFailed(KuaishouInterstitialAd ad, String message) {
        ad.reportError(message);
    }

    public static String getVideoErrorLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    public static AdListener2 getClickCallback(KuaishouInterstitialAd ad) {
        return ad.callback;
    }

    /**
     * Called before notifyLoadFailed so the empty fill is recorded before the failure goes out.
     */
    public static void clearAdOnLoadFailure(KuaishouInterstitialAd ad) {
        ad.markFillEmpty();
    }

    public static AdListener2 getPageDismissCallback(KuaishouInterstitialAd ad) {
        return ad.callback;
    }

    public static String getShowLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    /**
     * Requests an interstitial for the scene from buildScene; results come back through the
     * listener below rather than as a return value.
     */
    private void loadInterstitialAd() {
        KsAdSDK.getLoadManager().loadInterstitialAd(this.buildScene().build(), new KsLoadManager.InterstitialAdListener() {
            public void onError(int code, String message) {
                // On error the code and message are logged, the fill is marked empty, and the same
                // code and message go to reportError, in that order.
                AppLogger.error(getErrorLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString("") + code + StringDecoder.emptyString("") + message);
                clearAd(KuaishouInterstitialAd.this);
                reportLoadError(KuaishouInterstitialAd.this, code + StringDecoder.emptyString("") + message);
            }

            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                AppLogger.info(getLoadLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString("") + list);
                // A null or empty list counts as a failed fill; from a non-empty list only index 0
                // is kept, so a list of three ads uses the first and drops the other two.
                if (list != null && list.size() != 0) {
                    setInterstitialAd(KuaishouInterstitialAd.this, list.get(0));
                    // The SDK ad's media extra info goes to setExtraParams before any callback
                    // learns of the load.
                    setExtraParams(getInterstitialAd(KuaishouInterstitialAd.this).getMediaExtraInfo());
                    setInteractionListener(KuaishouInterstitialAd.this, new KsInterstitialAd.AdInteractionListener() {
                        public void onAdClicked() {
                            AppLogger.info(getClickLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString(""));
                            // The null check reads the same callback field that is then called, so
                            // a click with no callback set is only logged.
                            if (getAdCallback(KuaishouInterstitialAd.this) != null) {
                                getClickCallback(KuaishouInterstitialAd.this).onAdClicked();
                            }
                        }

                        // Closing is only logged; the close callback fires from onPageDismiss
                        // instead.
                        public void onAdClosed() {
                            AppLogger.info(getCloseLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString(""));
                        }

                        public void onAdShow() {
                            AppLogger.info(getShowLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString(""));
                            if (getShowCheckCallback(KuaishouInterstitialAd.this) != null) {
                                getShowCallback(KuaishouInterstitialAd.this).onAdShow();
                            }
                        }

                        // A page dismissal is what reaches the callback as onAdClosed.
                        public void onPageDismiss() {
                            AppLogger.info(getDismissLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString(""));
                            if (getDismissCallback(KuaishouInterstitialAd.this) != null) {
                                getPageDismissCallback(KuaishouInterstitialAd.this).onAdClosed();
                            }
                        }

                        public void onSkippedAd() {
                            AppLogger.info(getSkipLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString(""));
                            if (getSkipCallback(KuaishouInterstitialAd.this) != null) {
                                // A skip reaches the shared callback as a skipped video.
                                getSkipCallbackForVideo(KuaishouInterstitialAd.this).onSkippedVideo();
                            }
                        }

                        // The video end, play error and play start events are only logged and
                        // reach no callback.
                        public void onVideoPlayEnd() {
                            AppLogger.info(getVideoEndLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString(""));
                        }

                        public void onVideoPlayError(int what, int extra) {
                            AppLogger.info(getVideoErrorLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString("") + what + StringDecoder.emptyString("") + extra);
                        }

                        public void onVideoPlayStart() {
                            AppLogger.info(getVideoStartLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString(""));
                        }
                    });
                    // The listener is attached before onAdLoaded, so a show started from inside
                    // that callback already forwards events.
                    getInterstitialAd(KuaishouInterstitialAd.this).setAdInteractionListener(getInteractionListener(KuaishouInterstitialAd.this));
                    if (getLoadedCallbackOrNull(KuaishouInterstitialAd.this) != null) {
                        getLoadCallback(KuaishouInterstitialAd.this).onAdLoaded();
                    }

                } else {
                    clearAdOnLoadFailure(KuaishouInterstitialAd.this);
                    notifyLoadFailed(KuaishouInterstitialAd.this, StringDecoder.emptyString(""));
                }
            }

            // Only logs the count of ads the SDK says it returned; the list itself arrives in
            // onInterstitialAdLoad.
            public void onRequestResult(int count) {
                AppLogger.info(getRequestLogMessage(KuaishouInterstitialAd.this), logTag + StringDecoder.emptyString("") + count);
            }
        });
    }

    public static AdListener2 getLoadedCallbackOrNull(KuaishouInterstitialAd ad) {
        return ad.callback;
    }

    public static void reportLoadError(KuaishouInterstitialAd ad, String message) {
        ad.reportError(message);
    }

    public static AdListener2 getShowCallback(KuaishouInterstitialAd ad) {
        return ad.callback;
    }

    public static String getVideoEndLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    public static AdListener2 getDismissCallback(KuaishouInterstitialAd ad) {
        return ad.callback;
    }

    public static String getClickLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    public static String getErrorLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    public static String getCloseLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    /**
     * Returns the ad it stores so the call can serve as an expression; the load listener ignores
     * that value.
     */
    public static KsInterstitialAd setInterstitialAd(KuaishouInterstitialAd ad, KsInterstitialAd interstitialAd) {
        ad.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public static KsInterstitialAd.AdInteractionListener getInteractionListener(KuaishouInterstitialAd ad) {
        return ad.interactionListener;
    }

    /**
     * Same pattern as setInterstitialAd: stores the listener and hands it back.
     */
    public static KsInterstitialAd.AdInteractionListener setInteractionListener(KuaishouInterstitialAd ad, KsInterstitialAd.AdInteractionListener listener) {
        ad.interactionListener = listener;
        return listener;
    }

    public static AdListener2 getSkipCallbackForVideo(KuaishouInterstitialAd ad) {
        return ad.callback;
    }

    public static String getLoadLogMessage(KuaishouInterstitialAd ad) {
        return ad.positionId;
    }

    public static AdListener2 getShowCheckCallback(KuaishouInterstitialAd ad) {
        return ad.callback;
    }

    /**
     * Called from onError before reportLoadError, the same order the empty-list path uses.
     */
    public static void clearAd(KuaishouInterstitialAd ad) {
        ad.markFillEmpty();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // With no loaded ad or no Activity the call returns without showing anything and without
        // reporting an error.
        if (this.interstitialAd == null || activity == null) {
            return;
        }
        AppLogger.debug(this.positionId, StringDecoder.emptyString("") + this.adSlotId);

        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        // Attaching the stored listener again here ties the SDK ad's events to this wrapper right
        // before it is shown.
        this.interstitialAd.setAdInteractionListener(this.interactionListener);

        // 0 keeps the SDK default; 1 turns the sound off, any other value turns it on
        if (this.soundSetting != 0) {
            config.setVideoSoundEnable(!(this.soundSetting == 1));
        }
        this.interstitialAd.showInterstitialAd(activity, config);
    }

    @Override
    public void loadAd() {
        // Loading waits on runWhenReady, so the base class decides when loadInterstitialAd runs.
        this.runWhenReady(this::loadInterstitialAd);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Interstitials are reported to the framework as the INTERACTION source type.
        return AdSourceType.INTERACTION;
    }

    @Override
    public Object getAdInfoObject() throws Throwable {
        // Reads an AdTemplate from a field of the SDK ad object by reflection; the field name
        // comes from StringDecoder, and a reflection failure reaches the caller through throws
        // Throwable.
        AdTemplate template = (AdTemplate) ReflectUtils.reflect(this.interstitialAd).field(StringDecoder.emptyString("")).get();
        AdInfo info = null;
        // A null template or an empty adInfoList gives null; otherwise the first AdInfo is
        // returned, which matches keeping only the first ad at load.
        if (template != null && template.adInfoList.size() > 0) {
            info = template.adInfoList.get(0);
        }

        return info;
    }
}
