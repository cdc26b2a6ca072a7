/*
 * Loads a Pangle full-screen video ad through the TTAdNative instance from createAdNative2,
 * attaches download and interaction listeners to the returned ad, and forwards its lifecycle
 * events to the shared callback. The static accessors let the anonymous listeners read and write
 * the loader's codeId, adSlotId, callback, container, interactionListener and fullScreenAd fields.
 * showAd does nothing until the load-success callback has stored fullScreenAd, so loadAd must
 * finish successfully first. For bidding, the loader reports that it takes part, supplies an SDK
 * bidding token as its payload, and turns the loaded ad into a JSON object.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频广告加载器
 * - 加载成功后，设置下载监听、全屏交互监听，并将 fullScreenAd 保存。
 */
@Deprecated
public class PangleFullScreenAdLoader extends CsjBidAdLoader {

    /**
     * Created in the load-success callback and kept here so that showAd can attach the same
     * listener again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Stays null until a load succeeds. showAd and buildBidJson read it, and showAd skips showing
     * while it is null.
     */
    private TTFullScreenVideoAd fullScreenAd;

    public PangleFullScreenAdLoader(Context context,AdRequest adRequest, PositionConfigBean.PositionConfigItem config, AdCallback2 adCallback, AdContainer adContainer, String posId) {
        super(context, adRequest, config, adCallback, adContainer, posId);
    }

    // 供匿名监听器使用的静态访问方法
    public static String getCodeId(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    public static String getCodeId2(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    /**
     * Passes the message to reportError. The load-error path calls this after clearing state.
     */
    public static void reportLoadErrorTimed(PangleFullScreenAdLoader loader, String message) {
        loader.reportError(message);
    }

    /**
     * The loader argument is not used. The result is the application context held by AppSdk.
     */
    public static Application getApplication(PangleFullScreenAdLoader loader) {
        return AppSdk.getAppContext();
    }

    public static String getSlotId(PangleFullScreenAdLoader loader) {
        return loader.adSlotId;
    }

    public static String getCodeId3(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    public static String getCodeId4(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    public static AdContainer getAdConfig(PangleFullScreenAdLoader loader) {
        return loader.container;
    }

    public static AdListener2 getAdCallback(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static AdListener2 getAdCallback2(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static AdListener2 getAdCallback3(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(PangleFullScreenAdLoader loader) {
        return loader.interactionListener;
    }

    public static AdListener2 getAdCallback4(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    /**
     * Returns the same ad it stores, so the caller can use the value inline.
     */
    public static TTFullScreenVideoAd setFullScreenAd(PangleFullScreenAdLoader loader, TTFullScreenVideoAd ad) {
        loader.fullScreenAd = ad;
        return ad;
    }

    public static String getPosId(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    /**
     * Returns the listener it stores, in the same way as setFullScreenAd.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(PangleFullScreenAdLoader loader,
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        loader.interactionListener = listener;
        return listener;
    }

    /**
     * Calls resetState. The load-error path runs this before it reports the error.
     */
    public static void clearAdTimed(PangleFullScreenAdLoader loader) {
        loader.resetState();
    }

    public static String getPosId2(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    public static String getPosId3(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    public static AdListener2 getAdCallback5(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static TTFullScreenVideoAd getFullScreenAd(PangleFullScreenAdLoader loader) {
        return loader.fullScreenAd;
    }

    public static AdListener2 getAdCallback6(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static String getCodeId5(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    public static AdContainer getAdConfig2(PangleFullScreenAdLoader loader) {
        return loader.container;
    }

    public static AdListener2 getAdCallback7(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static String getSlotId2(PangleFullScreenAdLoader loader) {
        return loader.adSlotId;
    }

    public static String getCodeId6(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    public static AdListener2 getAdCallback8(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static String getCodeId7(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    public static String getSlotId3(PangleFullScreenAdLoader loader) {
        return loader.adSlotId;
    }

    public static AdListener2 getAdCallback9(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static AdListener2 getAdCallback10(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static Application getApplication2(PangleFullScreenAdLoader loader) {
        return AppSdk.getAppContext();
    }

    public static AdListener2 getAdCallback11(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static AdListener2 getAdCallback12(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    public static String getCodeId8(PangleFullScreenAdLoader loader) {
        return loader.codeId;
    }

    public static AdListener2 getAdCallback13(PangleFullScreenAdLoader loader) {
        return loader.callback;
    }

    /**
     * Always returns true, so this loader always takes part in bidding.
     */
    @Override
    public boolean supportsBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        return true;
    }

    @Override
    public String getBidPayload() {
        long currentTimeMillis = System.currentTimeMillis();

        // Asks the Pangle ad manager for a bidding token for the slot that buildAdSlot describes.
        // The token is returned unchanged as the bid payload.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 8);
    }

    @Override
    public Object getCachedAdInfo() throws Throwable {
        // Returns the JSONObject built by buildBidJson and passes on anything it throws.
        return buildBidJson();
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The load is asynchronous. The outcome arrives later through exactly one of the
        // listener's callbacks below, each of which calls back into this loader.
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Logs the failure under codeId as the tag, together with the slot id, the code
                // and the SDK message.
                AppLogger.error(getCodeId5(PangleFullScreenAdLoader.this), toString() + StringDecoder.decode("") + getSlotId3(PangleFullScreenAdLoader.this) + StringDecoder.decode("") + getPosId2(PangleFullScreenAdLoader.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // State is reset first. The code and message are then joined into one string and
                // reported through reportError.
                clearAdTimed(PangleFullScreenAdLoader.this);
                reportLoadErrorTimed(PangleFullScreenAdLoader.this,code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(getCodeId8(PangleFullScreenAdLoader.this), toString() + StringDecoder.decode("") + getSlotId(PangleFullScreenAdLoader.this) + StringDecoder.decode("") + getPosId3(PangleFullScreenAdLoader.this));
                // The ad is stored before anything else, because every following step reads it
                // back through getFullScreenAd.
                setFullScreenAd(PangleFullScreenAdLoader.this, ad);
                // Passes the ad's media extra info to applyExtras.
                applyExtras(getFullScreenAd(PangleFullScreenAdLoader.this).getMediaExtraInfo());
                // The download listener wraps this loader, so download events stay tied to this
                // instance.
                getFullScreenAd(PangleFullScreenAdLoader.this).setDownloadListener(new AdDownloadListener(PangleFullScreenAdLoader.this));

                // A new interaction listener is built for each successful load. It is kept in the
                // field so that showAd can attach the same one later.
                setInteractionListener(PangleFullScreenAdLoader.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getCodeId2(PangleFullScreenAdLoader.this), StringDecoder.decode("") + getSlotId2(PangleFullScreenAdLoader.this) + StringDecoder.decode("") + getPosId(PangleFullScreenAdLoader.this));

                        // Like every event below, the show is forwarded only when a callback is
                        // present. Tracking still runs without one.
                        if (getAdCallback3(PangleFullScreenAdLoader.this) != null) {
                            getAdCallback6(PangleFullScreenAdLoader.this).onAdShow();
                        }
                        AdTracker tracker = AdTracker.getInstance(getApplication(PangleFullScreenAdLoader.this));
                        // When the container is null, the tracker receives an empty request id
                        // instead.
                        String requestId = getAdConfig2(PangleFullScreenAdLoader.this) != null ? getAdConfig(PangleFullScreenAdLoader.this).getRequestId() : "";
                        tracker.setRequestId(requestId);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getCodeId(PangleFullScreenAdLoader.this), StringDecoder.decode(""));

                        if (getAdCallback11(PangleFullScreenAdLoader.this) != null) {
                            getAdCallback(PangleFullScreenAdLoader.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getCodeId3(PangleFullScreenAdLoader.this), StringDecoder.decode(""));

                        // A close fires two callbacks, onAdClose and then onAdClosed, and both are
                        // skipped together when no callback is set.
                        if (getAdCallback12(PangleFullScreenAdLoader.this) != null) {
                            getAdCallback4(PangleFullScreenAdLoader.this).onAdClose();
                            getAdCallback2(PangleFullScreenAdLoader.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getCodeId4(PangleFullScreenAdLoader.this), StringDecoder.decode(""));
                        if (getAdCallback9(PangleFullScreenAdLoader.this) != null) {
                            getAdCallback10(PangleFullScreenAdLoader.this).onVideoComplete();
                        }
                        // The video finish is recorded with the tracker whether or not a callback
                        // is present.
                        AdTracker.getInstance(getApplication2(PangleFullScreenAdLoader.this)).recordVideoFinish();
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(getCodeId7(PangleFullScreenAdLoader.this), StringDecoder.decode(""));

                        if (getAdCallback7(PangleFullScreenAdLoader.this) != null) {
                            getAdCallback8(PangleFullScreenAdLoader.this).onSkippedVideo();
                        }

                    }
                });

                // The listener is attached as soon as the ad loads, and showAd attaches it again
                // before showing.
                getFullScreenAd(PangleFullScreenAdLoader.this).setFullScreenVideoAdInteractionListener(getInteractionListener(PangleFullScreenAdLoader.this));

                // onAdLoaded fires only after the ad is stored and both listeners are attached.
                // Calling showAd from that callback therefore finds a ready ad.
                if (getAdCallback13(PangleFullScreenAdLoader.this) != null) {
                    getAdCallback5(PangleFullScreenAdLoader.this).onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(getCodeId6(PangleFullScreenAdLoader.this), toString() + StringDecoder.decode(""));

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
            }


        });
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing happens and no error is reported when no ad has loaded or the activity is null.
        if (fullScreenAd != null && activity != null) {
            // The stored listener is attached again before showing, so events from this showing go
            // to this loader.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    public JSONObject buildBidJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        // Converts fullScreenAd with toJsonObject. Before a load succeeds, the value passed in is
        // null.
        return toJsonObject(fullScreenAd);
    }
}
