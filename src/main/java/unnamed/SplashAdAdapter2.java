/*
 * Loads and shows a splash ad through the com.qq.e SplashAD class inside the bidding ad-source
 * base class. loadAd builds a SplashADListener, creates the SplashAD with or without a bid token,
 * and only fetches it; display happens later, when showAd hands the container view to the SDK. The
 * listener's callbacks update the adLoaded, tickHandled and adExposed flags and forward clicks,
 * closes, loads, exposures and ticks to the inherited callback. showAd dereferences splashAd
 * without a check, so loadAd must run before it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class SplashAdAdapter2 extends RewardVideoBidSource {

    /**
     * Set when onADLoaded fires; onNoAD reads it to tell a failure after a successful load from a
     * failure to fill.
     */
    private boolean adLoaded;
    /**
     * Null until loadAd creates it.
     */
    private SplashAD splashAd;
    /**
     * Set after the first forwarded tick, so onADTick passes at most one tick to the callback per
     * adapter.
     */
    private boolean tickHandled;

    public SplashAdAdapter2(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback2, AdContainer adContainer, String sourceName) {
        super(context, adRequest, positionConfigItem, adCallback2, adContainer, sourceName);
    }

    /**
     * The listener built in loadAd reads positionId, callback, splashAd and the flags through
     * these static accessors; many differently named ones return the same positionId or callback
     * field.
     */
    public static String getLogTag(SplashAdAdapter2 adapter) {
        return adapter.positionId;
    }

    public static AdListener2 getAdParams(SplashAdAdapter2 adapter) {
        return adapter.callback;
    }

    /**
     * Each setter returns the value just assigned, as a Java assignment expression does.
     */
    public static boolean setTickHandled(SplashAdAdapter2 adapter, boolean value) {
        return adapter.tickHandled = value;
    }

    public static SplashAD getSplashAd(SplashAdAdapter2 adapter) {
        return adapter.splashAd;
    }

    public static boolean setAdExposed(SplashAdAdapter2 adapter, boolean value) {
        return adapter.adExposed = value;
    }

    public static boolean isTickHandled(SplashAdAdapter2 adapter) {
        return adapter.tickHandled;
    }

    public static AdListener2 getAdParamsCopy(SplashAdAdapter2 adapter) {
        return adapter.callback;
    }

    public static String getAdTag(SplashAdAdapter2 adapter) {
        return adapter.positionId;
    }

    public static AdListener2 getAdParamsRef(SplashAdAdapter2 adapter) {
        return adapter.callback;
    }

    public static AdListener2 getAdParamsSnapshot(SplashAdAdapter2 adapter) {
        return adapter.callback;
    }

    public static String getTraceTag(SplashAdAdapter2 adapter) {
        return adapter.positionId;
    }

    /**
     * Calls markFillEmpty; onNoAD uses it on the path where no ad had loaded.
     */
    public static void dispatchShow(SplashAdAdapter2 adapter) {
        adapter.markFillEmpty();
    }

    public static String getReportTag(SplashAdAdapter2 adapter) {
        return adapter.positionId;
    }

    public static AdListener2 getAdParamsCached(SplashAdAdapter2 adapter) {
        return adapter.callback;
    }

    public static String getEventTag(SplashAdAdapter2 adapter) {
        return adapter.positionId;
    }

    public static AdListener2 getAdParamsLive(SplashAdAdapter2 adapter) {
        return adapter.callback;
    }

    public static String getSlotTag(SplashAdAdapter2 adapter) {
        return adapter.positionId;
    }

    public static AdListener2 getAdParamsBase(SplashAdAdapter2 adapter) {
        return adapter.callback;
    }

    /**
     * handleFailure and handleError both pass the message straight to reportError.
     */
    public static void handleFailure(SplashAdAdapter2 adapter, String message) {
        adapter.reportError(message);
    }

    public static AdListener2 getAdParamsPending(SplashAdAdapter2 adapter) {
        return adapter.callback;
    }

    public static boolean isAdLoaded(SplashAdAdapter2 adapter) {
        return adapter.adLoaded;
    }

    public static boolean setAdLoaded(SplashAdAdapter2 adapter, boolean value) {
        return adapter.adLoaded = value;
    }

    public static void handleError(SplashAdAdapter2 adapter, String message) {
        adapter.reportError(message);
    }

    public static AdListener2 getAdParamsSource(SplashAdAdapter2 adapter) {
        return adapter.callback;
    }

    public static AdListener2 getAdParamsFallback(SplashAdAdapter2 adapter) {
        return adapter.callback;
    }

    /**
     * Both checks return true whatever the load state.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean hasActivity() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        showSplashAd(activity);
    }

    @Override
    public void loadAd() {
        // Most callbacks log first, then forward to callback only when it is non-null, so a
        // missing listener is skipped instead of causing a NullPointerException.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADClicked() {
                AppLogger.info(SplashAdAdapter2.getTraceTag(SplashAdAdapter2.this), StringDecoder.emptyString(""));
                if (SplashAdAdapter2.getAdParamsRef(SplashAdAdapter2.this) != null) {
                    SplashAdAdapter2.getAdParamsCached(SplashAdAdapter2.this).onAdClicked();
                }
            }

            @Override
            public void onADDismissed() {
                AppLogger.info(SplashAdAdapter2.getEventTag(SplashAdAdapter2.this), StringDecoder.emptyString(""));
                if (SplashAdAdapter2.getAdParamsPending(SplashAdAdapter2.this) != null) {
                    SplashAdAdapter2.getAdParamsCopy(SplashAdAdapter2.this).onAdClosed();
                }
            }

            @Override
            public void onADExposure() {
                AppLogger.info(SplashAdAdapter2.getReportTag(SplashAdAdapter2.this), StringDecoder.emptyString(""));
            }

            @Override
            public void onADLoaded(long expireTime) {
                // Reports the SDK's eCPM and its level, sets adLoaded, and copies the SDK's extra
                // info before telling the listener, so these are already recorded when onAdLoaded
                // runs.
                reportBidEventWithPrice(SplashAdAdapter2.getSplashAd(SplashAdAdapter2.this).getECPM(), SplashAdAdapter2.getSplashAd(SplashAdAdapter2.this).getECPMLevel());
                SplashAdAdapter2.setAdLoaded(SplashAdAdapter2.this, true);
                setCustomExtras(SplashAdAdapter2.getSplashAd(SplashAdAdapter2.this).getExtraInfo());
                if (SplashAdAdapter2.getAdParamsFallback(SplashAdAdapter2.this) != null) {
                    SplashAdAdapter2.getAdParamsSnapshot(SplashAdAdapter2.this).onAdLoaded();
                }
            }

            @Override
            public void onADPresent() {
                AppLogger.info(SplashAdAdapter2.getSlotTag(SplashAdAdapter2.this), StringDecoder.emptyString(""));
                if (SplashAdAdapter2.getAdParams(SplashAdAdapter2.this) != null) {
                    SplashAdAdapter2.getAdParamsBase(SplashAdAdapter2.this).onAdExposed();
                }
            }

            @Override
            public void onADTick(long remainingMillis) {
                // Only ticks at or under 900 ms remaining count: at 1500 nothing happens, at 800
                // the tick is forwarded and tickHandled is set, and a later 400 is ignored.
                if (remainingMillis > 900) {
                    return;
                }
                if (SplashAdAdapter2.getAdParamsLive(SplashAdAdapter2.this) != null && !SplashAdAdapter2.isTickHandled(SplashAdAdapter2.this)) {
                    AppLogger.info(SplashAdAdapter2.getLogTag(SplashAdAdapter2.this), StringDecoder.emptyString("") + remainingMillis);
                    SplashAdAdapter2.getAdParamsSource(SplashAdAdapter2.this).onAdTick();
                    SplashAdAdapter2.setTickHandled(SplashAdAdapter2.this, true);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                String errorMsg;
                // A null AdError falls back to code 500 and an empty message, so the log and
                // reports below still get values.
                int errorCode = adError != null ? adError.getErrorCode() : 500;
                if (adError != null) {
                    errorMsg = adError.getErrorMsg();
                } else {
                    errorMsg = "";
                }
                AppLogger.error(SplashAdAdapter2.getAdTag(SplashAdAdapter2.this), StringDecoder.emptyString("") + errorCode + StringDecoder.emptyString("") + errorMsg);
                // Clears the parent's exposure flag before either error path runs.
                SplashAdAdapter2.setAdExposed(SplashAdAdapter2.this, false);
                // After a successful load the failure counts as an ad error: listeners get the
                // code and message, then reportError runs. Otherwise it counts as a fill failure:
                // reportBidEvent is called with a zero price, then reportError, then markFillEmpty
                // through dispatchShow.
                if (SplashAdAdapter2.isAdLoaded(SplashAdAdapter2.this)) {
                    notifyAdError(errorCode, errorMsg);
                    SplashAdAdapter2.handleError(SplashAdAdapter2.this, errorCode + StringDecoder.emptyString("") + errorMsg);
                } else {
                    reportBidEvent("", 0, 3);
                    SplashAdAdapter2.handleFailure(SplashAdAdapter2.this, errorCode + StringDecoder.emptyString("") + errorMsg);
                    SplashAdAdapter2.dispatchShow(SplashAdAdapter2.this);
                }
            }
        };
        // TextUtils.isEmpty is true for both null and empty, so either one selects the constructor
        // without a token; a non-empty bidToken is passed to the SDK. Both calls pass the same
        // 5000 argument.
        if (TextUtils.isEmpty(bidToken)) {
            this.splashAd = new SplashAD(this.context, getAdId(), splashADListener, 5000);
        } else {
            this.splashAd = new SplashAD(this.context, getAdId(), splashADListener, 5000, this.bidToken);
        }
        // Fetches without displaying; showSplashAd later renders the fetched ad into the container
        // view.
        this.splashAd.fetchAdOnly();
    }

    @Override
    public void onBidResult(String adnName, int ecpm) {
        // splashAd is null until loadAd runs, so nothing is sent to the SDK before a load.
        if (this.splashAd != null) {
            AppLogger.debug(this.positionId, StringDecoder.emptyString("") + container.getContainerView() + StringDecoder.emptyString("") + getBidPrice() + StringDecoder.emptyString("") + adnName + StringDecoder.emptyString("") + ecpm);
            this.splashAd.sendLossNotification(ecpm, 1, adnName);
        }
    }

    @Override
    public void onBidFailed() {
        // Reads splashAd through its LiteAbstractAD supertype, with the same null guard as
        // onBidResult.
        LiteAbstractAD liteAbstractAD = this.splashAd;
        if (liteAbstractAD != null) {
            liteAbstractAD.sendWinNotification(this.winPrice);
        }
    }

    private void showSplashAd(Activity activity) {
        boolean canShow = true;
        // hasContainer is computed first so the later isAttachedToWindow call only happens when
        // the container and its view exist.
        boolean hasContainer = this.container != null && this.container.getContainerView() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();
        // Showing needs a container view attached to a window and a non-null activity that is not
        // finishing; any missing condition makes canShow false.
        if (!hasContainer || !this.container.getContainerView().isAttachedToWindow() || !activityAlive) {
            canShow = false;
        }
        AppLogger.info(this.positionId, StringDecoder.emptyString("") + canShow);
        if (canShow) {
            this.splashAd.showAd(this.container.getContainerView());
            return;
        }
        // When the ad cannot be shown, the failure goes out both as an ad error with code -500 and
        // through reportError.
        AppLogger.error(null, StringDecoder.emptyString(""));
        notifyAdError(-500, StringDecoder.emptyString(""));
        reportError(StringDecoder.emptyString(""));
    }

    @Override
    public Object getRawResponse() throws Throwable {
        // The raw response is the JSON that buildAdJson builds from the SDK object.
        return buildAdJson();
    }

    public JSONObject buildAdJson() throws Throwable {
        // parseJsonObject receives splashAd itself, which is null if loadAd has not run.
        return parseJsonObject(this.splashAd);
    }
}
