/*
 * Wraps a Ks SDK splash-screen ad in the shared ad base class. loadAd passes loadSplashAd to the
 * inherited runWhenReady. The load listener either stores the returned KsSplashScreenAd in
 * splashAd, copies its media extra info and tells the callback onAdLoaded, or marks the fill empty
 * and reports an error. showAd then asks the SDK for the ad view, forwards its click, exposure,
 * end and skip events to the same callback, and attaches the view to the container. Static
 * accessors give the anonymous listeners the log tag, the callback and splashAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class SplashAd extends KsBiddingRewardAd {
    /**
     * Null until a load succeeds, and set only by setSplashAd. showAd and getAdInfoObject both
     * depend on it, so showing before onSplashScreenAdLoad has stored a non-null ad does nothing.
     */
    private KsSplashScreenAd splashAd;

    public SplashAd(Context context,
                          AdRequest adRequest,
                          PositionConfigBean.PositionConfigItem configItem,
                          AdCallback2 callback,
                          AdContainer container,
                          String traceId) {
        super(context, adRequest, configItem, callback, container, traceId);
    }

    /**
     * Reports availability unconditionally, without checking whether splashAd has been loaded.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // If any piece is missing the call returns silently and no callback fires. A caller that
        // shows before onAdLoaded therefore gets no signal at all.
        if (this.splashAd == null || this.container == null || this.container.getContainerView() == null) {
            return;
        }
        AppLogger.debug(logTag, StringDecoder.decode("") + this.getExtraInfo());
        showSplashAd(activity, this.container.getContainerView());
    }

    @Override
    public void loadAd() {
        // Loading goes through the inherited runWhenReady rather than calling loadSplashAd
        // directly.
        runWhenReady(this::loadSplashAd);
    }

    @Override
    public Object getAdInfoObject() throws Throwable {
        // The template is read by reflection from a field of the SDK ad object, so a failed lookup
        // surfaces as the declared Throwable.
        AdTemplate template = (AdTemplate) ReflectUtils.reflect(this.splashAd).field(StringDecoder.decode("")).get();
        // An empty list gives null; otherwise only the first entry is returned.
        if (template != null && template.adInfoList.size() > 0) {
            return template.adInfoList.get(0);
        }
        return null;
    }

    private void loadSplashAd() {
        // The request uses the scene from buildScene, and the result arrives on the listener below
        // rather than as a return value.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                AppLogger.info(getSpName(SplashAd.this), StringDecoder.decode("") + ksSplashScreenAd);
                // A null ad is handled like an empty fill. The fill is marked empty before the
                // error is reported, the same order onError uses.
                if (ksSplashScreenAd == null) {
                    finishEmptyLoad(SplashAd.this);
                    forwardLoadError(SplashAd.this, StringDecoder.decode(""));
                    return;
                }

                // The ad is stored before its extra info is read, so both setExtraParams and a
                // later showAd see it.
                setSplashAd(SplashAd.this, ksSplashScreenAd);
                setExtraParams(getSplashAd(SplashAd.this).getMediaExtraInfo());
                // getSplashListener and getAdListener both return callback, so this check guards
                // the onAdLoaded call that follows.
                if (getSplashListener(SplashAd.this) != null) {
                    getAdListener(SplashAd.this).onAdLoaded();
                }
            }

            @Override
            public void onError(int code, String msg) {
                AppLogger.error(getKeyId(SplashAd.this), StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                // An SDK error also marks the fill empty, then reports the code and message joined
                // into one string.
                finishLoad(SplashAd.this);
                reportLoadError(SplashAd.this, code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }

    private void showSplashAd(Activity activity, ViewGroup contentView) {
        // The SDK builds the view, and this listener maps its events onto callback: a click goes
        // to onAdClicked, show start to onAdExposure, and both show end and skip to onAdClosed.
        View splashAdView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AppLogger.info(getClickTagSafe(SplashAd.this), StringDecoder.decode(""));
                if (getRewardListener(SplashAd.this) != null) {
                    getDismissListener(SplashAd.this).onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                // A show error is only logged. The callback hears nothing, so no close event
                // follows from this path.
                AppLogger.info(getSceneId(SplashAd.this), StringDecoder.decode("") + code + StringDecoder.decode("") + extra);
            }

            @Override
            public void onAdShowEnd() {
                AppLogger.info(getUnitId(SplashAd.this), StringDecoder.decode(""));
                if (getShowListener(SplashAd.this) != null) {
                    getCloseListener(SplashAd.this).onAdClosed();
                }
            }

            @Override
            public void onAdShowStart() {
                AppLogger.info(getPlacementId(SplashAd.this), StringDecoder.decode(""));
                if (getUnitIdSafe(SplashAd.this) != null) {
                    getAdListenerSafe(SplashAd.this).onAdExposure();
                }
            }

            @Override
            public void onSkippedAd() {
                AppLogger.info(getSlotId(SplashAd.this), StringDecoder.decode(""));
                if (getErrorListener(SplashAd.this) != null) {
                    getSkipListener(SplashAd.this).onAdClosed();
                }
            }

            // Download-tip dialog events are accepted and ignored.
            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
            @Override
            public void onDownloadTipsDialogCancel() {
            }
        });
        // A null view leaves the container untouched.
        if (splashAdView != null) {
            contentView.addView(splashAdView);
        }
    }

    // Static accessors used by the anonymous listeners; the String ones return the log tag,
    // the AdListener2 ones return the ad callback.
    public static String getSlotId(SplashAd ad) {
        return ad.logTag;
    }

    public static String getSceneId(SplashAd ad) {
        return ad.logTag;
    }

    public static String getSpName(SplashAd ad) {
        return ad.logTag;
    }

    public static AdListener2 getAdListener(SplashAd ad) {
        return ad.callback;
    }

    public static String getPlacementId(SplashAd ad) {
        return ad.logTag;
    }

    public static AdListener2 getSplashListener(SplashAd ad) {
        return ad.callback;
    }

    public static AdListener2 getCloseListener(SplashAd ad) {
        return ad.callback;
    }

    public static KsSplashScreenAd getSplashAd(SplashAd ad) {
        return ad.splashAd;
    }

    public static AdListener2 getErrorListener(SplashAd ad) {
        return ad.callback;
    }

    public static AdListener2 getAdListenerSafe(SplashAd ad) {
        return ad.callback;
    }

    public static void forwardLoadError(SplashAd ad, String msg) {
        ad.reportError(msg);
    }

    public static AdListener2 getSkipListener(SplashAd ad) {
        return ad.callback;
    }

    public static AdListener2 getShowListener(SplashAd ad) {
        return ad.callback;
    }

    /**
     * Returns the value it stores, so the caller can use the result directly.
     */
    public static KsSplashScreenAd setSplashAd(SplashAd ad, KsSplashScreenAd splashScreenAd) {
        ad.splashAd = splashScreenAd;
        return splashScreenAd;
    }

    /**
     * Has the same effect as finishEmptyLoad: both the error path and the empty-ad path mark the
     * fill empty.
     */
    public static void finishLoad(SplashAd ad) {
        ad.markFillEmpty();
    }

    public static AdListener2 getDismissListener(SplashAd ad) {
        return ad.callback;
    }

    public static void finishEmptyLoad(SplashAd ad) {
        ad.markFillEmpty();
    }

    public static String getClickTagSafe(SplashAd ad) {
        return ad.logTag;
    }

    /**
     * Has the same effect as forwardLoadError; both pass the message to reportError.
     */
    public static void reportLoadError(SplashAd ad, String msg) {
        ad.reportError(msg);
    }

    public static String getUnitId(SplashAd ad) {
        return ad.logTag;
    }

    public static AdListener2 getUnitIdSafe(SplashAd ad) {
        return ad.callback;
    }

    public static String getKeyId(SplashAd ad) {
        return ad.logTag;
    }

    public static AdListener2 getRewardListener(SplashAd ad) {
        return ad.callback;
    }

}
