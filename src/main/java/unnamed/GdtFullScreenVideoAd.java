/*
 * Wraps the SDK's unified interstitial ad, loaded and shown in full-screen mode, as a bidding
 * reward-video source. loadAd checks for an Activity and builds one listener that turns SDK events
 * into logs, bid reports and AdCallback2 calls. It then creates the ad with or without a bid
 * token, applies the mute option and starts an asynchronous load. The unifiedAd field is shared
 * state: it is null until loadAd creates it, and showAd, the bid hooks, getRawInfoJson and destroy
 * all act on whichever instance the latest loadAd made and do nothing while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class GdtFullScreenVideoAd extends RewardVideoBidSource {

    /**
     * Null until loadAd passes its Activity check; each later loadAd call assigns a new instance
     * here.
     */
    private UnifiedInterstitialAD unifiedAd;

    public GdtFullScreenVideoAd(
            Context context,
            AdRequest adRequest,
            PositionConfigBean.PositionConfigItem basePositionInfo,
            AdCallback2 adCallback,
            AdContainer container,
            String adCode
    ) {
        super(context, adRequest, basePositionInfo, adCallback, container, adCode);
    }

    // 0 keeps the SDK's default video options, 1 mutes the video, any other value unmutes it
    private void applyVideoOption() {
        // Runs from loadAd after the ad is built and before loadFullScreenAD, so the options are
        // set before the load starts. For example, videoMuteMode 2 gives setAutoPlayMuted(false)
        // and setDetailPageMuted(false).
        if (unifiedAd != null &&
                videoMuteMode != 0) {
            unifiedAd.setVideoOption(new VideoOption
                            .Builder()
                            .setAutoPlayMuted(videoMuteMode == 1)
                            .setDetailPageMuted(videoMuteMode == 1)
                            .build()
            );
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean supportsBidding() {
        return true;
    }

    @Override
    public void loadAd() {
        // The SDK ad is built from an Activity, so without one the load fails early: state is
        // reset, the error is reported, and in debug builds a toast shows adLabel with the
        // message. No listener is made and unifiedAd keeps its previous value.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode("");
            AppLogger.info(logTag, errorMsg);
            resetState();
            reportError(errorMsg);
            if (AppSdk.getAppConfig().isDebugFlag()) {
                Toast.makeText(context, StringDecoder.decode("") + adLabel + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The listener reads unifiedAd when each event fires rather than capturing it now, so it
        // sees the instance assigned below before loading starts.
        UnifiedInterstitialADListener adListener =
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        AppLogger.info(null, StringDecoder.decode(""));
                        // Price and level are reported before loadSucceeded is set and before
                        // onAdLoaded, so bid data is recorded ahead of the load notice.
                        reportBidEventWithPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                        setCustomExtras(unifiedAd.getExtraInfo());
                        loadSucceeded = true;
                        if (callback != null) {
                            callback.onAdLoaded();
                        }
                        // The media listener is attached only once the ad has been received, so
                        // video events are logged from that point on.
                        unifiedAd.setMediaListener(
                                new UnifiedInterstitialMediaListener() {
                                    @Override
                                    public void onVideoInit() {
                                        AppLogger.info(null, StringDecoder.decode(""));
                                    }

                                    @Override
                                    public void onVideoLoading() {
                                        AppLogger.info(null, StringDecoder.decode(""));
                                    }

                                    @Override
                                    public void onVideoReady(long l) {
                                        AppLogger.info(null, StringDecoder.decode("") + l);
                                    }

                                    @Override
                                    public void onVideoStart() {
                                        AppLogger.info(null, StringDecoder.decode(""));
                                    }

                                    @Override
                                    public void onVideoPause() {
                                        AppLogger.info(null, StringDecoder.decode(""));
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                        AppLogger.info(null, StringDecoder.decode(""));
                                        // Of the video events, only completion is forwarded to the
                                        // callback; the rest are only logged.
                                        if (callback != null) {
                                            callback.onVideoComplete();
                                        }
                                    }

                                    @Override
                                    public void onVideoError(AdError adError) {
                                        // A null adError logs just the prefix; otherwise the
                                        // message and code are appended.
                                        AppLogger.info(null,
                                                StringDecoder.decode("") +
                                                        (adError == null ? "" : StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode())
                                        );
                                    }

                                    @Override
                                    public void onVideoPageOpen() {
                                        AppLogger.info(null, StringDecoder.decode(""));
                                    }

                                    @Override
                                    public void onVideoPageClose() {
                                        AppLogger.info(null, StringDecoder.decode(""));
                                    }
                                }
                        );
                    }

                    @Override
                    public void onVideoCached() {
                        AppLogger.info(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // A no-fill still produces a bid event, with an empty name and zero price,
                        // before state is reset and the code and message are reported as one error
                        // string.
                        reportBidEvent("", 0, 3);
                        AppLogger.info(null, StringDecoder.decode("") + adError.getErrorMsg());

                        resetState();
                        reportError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    }

                    @Override
                    public void onADOpened() {
                        AppLogger.info(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onADExposure() {
                        AppLogger.info(null, StringDecoder.decode(""));
                        // Exposure and click are forwarded only when a callback is set; with no
                        // callback they are only logged.
                        if (callback != null) {
                            callback.onAdExposure();
                        }
                    }

                    @Override
                    public void onADClicked() {
                        AppLogger.info(null, StringDecoder.decode(""));
                        if (callback != null) {
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADClosed() {
                        AppLogger.info(null, StringDecoder.decode(""));
                        if (callback != null) {
                            // A single SDK close event yields both callbacks, onAdClosing always
                            // immediately before onAdClosed.
                            callback.onAdClosing();
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public void onRenderSuccess() {

                    }

                    @Override
                    public void onRenderFail() {

                    }
                };
        Activity activity = getActivity();
        // A null or empty bidToken selects the plain constructor; any other token uses the
        // five-argument constructor, with null as its fourth argument and the token last.
        if (TextUtils.isEmpty(bidToken)) {
            unifiedAd = new UnifiedInterstitialAD(
                    activity, codeId, adListener
            );
        } else {
            unifiedAd = new UnifiedInterstitialAD(
                    activity, codeId, adListener, null, bidToken
            );
        }
        applyVideoOption();
        // The load is asynchronous; its result arrives through onADReceive or onNoAD on the
        // listener above.
        unifiedAd.loadFullScreenAD();
    }

    @Override
    public void showAd(Activity activity) {
        // Shows whatever instance loadAd last created; it does not check loadSucceeded itself.
        if (unifiedAd != null) {
            unifiedAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void onBidFailed() {
        if (unifiedAd != null) {
            unifiedAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public void onBidResult(String seccId, int bidPrice) {
        if (unifiedAd != null) {
            AppLogger.debug(logTag, StringDecoder.decode("") + getSourceInfo().getBidSourceName()
                    + StringDecoder.decode("") + codeId + StringDecoder.decode("") + seccId
                    + StringDecoder.decode("") + bidPrice);
            unifiedAd.sendLossNotification(bidPrice, 1, seccId);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // The source type is reported as reward video even though the SDK object is an
        // interstitial.
        return AdSourceType.REWARD_VIDEO;
    }

    public JSONObject getRawInfoJson() throws Throwable {
        // Passes the current instance, which is still null if loadAd never got past its Activity
        // check.
        return parseJsonObject(unifiedAd);
    }

    @Override
    public Object getRawResponse() throws Throwable {
        // Returns the same JSON as getRawInfoJson, so both fail in the same way.
        return getRawInfoJson();
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released if one was created; the field
        // itself is left set.
        super.destroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }
}
