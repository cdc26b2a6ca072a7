/*
 * Adapts the com.qq.e unified full-screen interstitial to the RewardVideoBidSource bidding
 * contract. loadAd builds the SDK object on the current activity, passing the bid token when one
 * is set. It then applies muted video options and starts loading. The SDK listener records price
 * and extras, sets loadSucceeded and forwards load, exposure, click, video-complete and close
 * events to adListener. showAd, the bid notifications and destroy all act on the shared
 * interstitialAd field and skip their work while it is still null. Load failures, including a
 * missing activity, reset state and go through reportError.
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

import org.json.JSONObject;

public class GdtInterstitialAd extends RewardVideoBidSource {

    /**
     * Assigned by loadAd only after an activity is found, so it stays null until the first
     * successful build and is replaced on each later load.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback, AdContainer adContainer, String extraData) {
        super(context, adRequest, positionConfigItem, adCallback, adContainer, extraData);
    }


    /**
     * 设置视频参数
     */
    private void applyVideoOption() {

        // Sets both auto-play and the detail page to start muted; does nothing if called before
        // loadAd has built the ad object.
        if (interstitialAd != null) {
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .setDetailPageMuted(true)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
    }

    @Override
    public boolean isAvailable() {
        // Always reports availability, whether or not a load has finished, so loadSucceeded is the
        // only flag here that tracks a received ad.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // Before loadAd has built the ad object this silently does nothing and raises no callback.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void loadAd() {

        // Without an activity the SDK object cannot be built, so the request fails at once: state
        // is reset, the error is reported, and in debug mode a toast shows the ad label with the
        // message.
        if (getActivity() == null) {

            String msg = StringDecoder.decode("");
            AppLogger.info(logTag, msg);
            resetState();
            reportError(msg);

            if (AppSdk.getAppConfig().isDebugEnabled()) {
                Toast.makeText(context, StringDecoder.decode("") + adLabel + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // One listener serves the whole ad lifecycle; its callbacks fire after loadFullScreenAD
        // and read interstitialAd from the field, which is assigned by then.
        UnifiedInterstitialADListener callback = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AppLogger.info(null, StringDecoder.decode(""));

                // Price, price level and extras are recorded before loadSucceeded is set and
                // adListener hears the ad has loaded.
                reportBidEventWithPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setCustomExtras(interstitialAd.getExtraInfo());

                loadSucceeded = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // 设置视频监听回调
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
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
                        // Video completion is the only media event forwarded to adListener; the
                        // other media callbacks just log.
                        if (adListener != null) {

                            adListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // When adError is null only the leading text is logged, without message or
                        // code.
                        String msg = new StringBuilder().append(StringDecoder.decode("")).append(adError != null ? StringDecoder.decode("") + adError.getErrorMsg() + StringDecoder.decode("") + adError.getErrorCode() : "").toString();
                        AppLogger.info(null, msg);
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLogger.info(null, StringDecoder.decode(""));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLogger.info(null, StringDecoder.decode(""));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                AppLogger.info(null, StringDecoder.decode(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                // A no-fill is first logged as a bid event with an empty id and zero price, then
                // state is reset and the error reported.
                reportBidEvent("", 0, 3);

                AppLogger.info(null, StringDecoder.decode("") + adError.getErrorMsg());

                resetState();
                // The reported error text joins the SDK error code and its message.
                reportError(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                AppLogger.info(null, StringDecoder.decode(""));
            }

            @Override
            public void onADExposure() {
                AppLogger.info(null, StringDecoder.decode(""));
                if (adListener != null) {

                    adListener.onAdExposed();
                }
            }

            @Override
            public void onADClicked() {

                AppLogger.info(null, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                AppLogger.info(null, StringDecoder.decode(""));
                // A close is forwarded as two calls in fixed order, onAdClosing before onAdClosed.
                if (adListener != null) {
                    adListener.onAdClosing();
                    adListener.onAdClosed();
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
        // An empty or null bid token builds a plain request; otherwise the token is passed to the
        // bidding constructor, with null as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, callback);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, codeId, callback, null, bidToken);
        }

        // Options are set on the freshly built object before loading starts.
        applyVideoOption();
        // 加载全屏广告
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public Object getRawResponse() throws Throwable {
        return buildBidResponse();
    }

    /**
     * Serializes the SDK ad object through parseJsonObject, propagating whatever that throws.
     */
    public JSONObject buildBidResponse() throws Throwable {
        return parseJsonObject(interstitialAd);
    }

    @Override
    public void onBidFailed() {
        if (interstitialAd != null) {

            applyVideoOption();

            interstitialAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public void onBidResult(String adnId, int cpm) {
        if (interstitialAd != null) {
            // Logs this source's price, its code id, the winner's id and the winning cpm before
            // sending the loss notice.
            AppLogger.debug(logTag, StringDecoder.decode("") + getAdInfo().getPrice() + StringDecoder.decode("") + codeId + StringDecoder.decode("") + adnId + StringDecoder.decode("") + cpm);
            interstitialAd.sendLossNotification(cpm, 1, adnId);
        }
    }

    @Override
    public boolean isBiddingSupported() {
        return true;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first, then the SDK ad object is released if one was ever built.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

}
