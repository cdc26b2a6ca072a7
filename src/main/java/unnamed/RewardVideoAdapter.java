/*
 * Loads and shows a bidding full-screen video ad through the TTAdNative SDK and presents it to the
 * ad framework as a reward-video source. loadAd builds an AdSlot from codeId and any bid markup,
 * then requests the ad. On success it stores the ad, attaches a download listener and an
 * interaction listener that forwards show, click, close, completion and skip events to the shared
 * callback, and finally signals onAdLoaded. showAd can only display the ad once that success path
 * has stored it. The static helpers let the anonymous listeners read and write the inherited
 * fields (adSlotId, codeId, callback, container, context) and the two private fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * Bidding adapter whose load request, bid token and cached-ad JSON all come from the same slot
 * settings and the same stored ad object.
 */
public class RewardVideoAdapter extends CsjBidAdLoader {

    /**
     * Stays null until onFullScreenVideoAdLoad runs. While it is null, showAd returns without
     * doing anything and buildBidJson passes null on.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Created on each successful load and kept here so that showAd can attach it to the ad again
     * right before display.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * This and the other String helpers returning adSlotId supply the log tag that every listener
     * callback passes to AppLogger.
     */
    public static String getAdTagSource(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static String getAdTagLabel(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static void reportLoadFailure(RewardVideoAdapter adapter, String code) {
        adapter.reportError(code);
    }

    /**
     * Casts the application context to Application for AdTracker. If getApplicationContext
     * returned any other type, this cast would throw ClassCastException.
     */
    public static Application getApplication(RewardVideoAdapter adapter) {
        return (Application) adapter.context.getApplicationContext();
    }

    public static String getPlacementName(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static String getAdTagName(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static String getAdTagValue(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static AdContainer getAdContainer(RewardVideoAdapter adapter) {
        return adapter.container;
    }

    public static AdListener2 getAdCallback(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static AdListener2 getAdCallbackRef(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static AdListener2 getAdCallbackHolder(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(RewardVideoAdapter adapter) {
        return adapter.interactionListener;
    }

    public static AdListener2 getAdCallbackItem(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    /**
     * Returns the value it stored so it can be used inline. The load callback stores the ad here
     * before any of its later steps read it back.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(RewardVideoAdapter adapter, TTFullScreenVideoAd ad) {
        adapter.fullScreenVideoAd = ad;
        return ad;
    }

    public static String getCodeId(RewardVideoAdapter adapter) {
        return adapter.codeId;
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(RewardVideoAdapter adapter, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        adapter.interactionListener = listener;
        return listener;
    }

    /**
     * Called only from onError. It marks the fill as empty before the failure is reported.
     */
    public static void finishAdFlow(RewardVideoAdapter adapter) {
        adapter.markFillEmpty();
    }

    public static String getCodeIdValue(RewardVideoAdapter adapter) {
        return adapter.codeId;
    }

    public static String getCodeIdText(RewardVideoAdapter adapter) {
        return adapter.codeId;
    }

    public static AdListener2 getAdCallbackEntry(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static TTFullScreenVideoAd getFullScreenVideoAd(RewardVideoAdapter adapter) {
        return adapter.fullScreenVideoAd;
    }

    public static AdListener2 getAdCallbackSource(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static String getAdTagCopy(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static AdContainer getAdContainerRef(RewardVideoAdapter adapter) {
        return adapter.container;
    }

    public static AdListener2 getAdCallbackWrapper(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static String getPlacementLabel(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static String getAdTagText(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static AdListener2 getAdCallbackProxy(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static String getAdTagString(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static String getPlacementId(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static AdListener2 getAdCallbackRelay(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static AdListener2 getAdCallbackBridge(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static Application getAppContext(RewardVideoAdapter adapter) {
        return (Application) adapter.context.getApplicationContext();
    }

    public static AdListener2 getAdCallbackOwner(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static AdListener2 getAdCallbackHandle(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    public static String getAdTagKey(RewardVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static AdListener2 getAdCallbackTarget(RewardVideoAdapter adapter) {
        return adapter.callback;
    }

    /**
     * Passes every argument to the superclass, which owns context, callback, container, codeId and
     * adSlotId.
     */
    public RewardVideoAdapter(Context context, AdRequest request, PositionConfigBean.PositionConfigItem item, AdCallback2 adCallback, AdContainer adContainer, String placementName) {
        super(context, request, item, adCallback, adContainer, placementName);
    }

    /**
     * Shared by loadAd and getBidPayload, so the bidding token and the actual load request
     * describe the same slot.
     */
    public AdSlot buildAdSlot() {
        long nowTime = System.currentTimeMillis();

        // The express size and orientation are fixed values, and deep links are always enabled for
        // this slot.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);

        // TextUtils.isEmpty treats null and "" alike. Without bid markup the slot becomes an
        // ordinary request with no withBid call.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The inherited hook runs after the bid markup is set and before build(), so it can add or
        // override builder settings.
        applyAdSlotParams(builder);

        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();

        // The result arrives asynchronously, in exactly one of the listener methods below.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            long nowTime = System.currentTimeMillis();
            @Override
            public void onError(int code, String message) {
                // Logs the failing placement, codeId, error code and message, then takes the
                // failure path.
                AppLogger.error(getAdTagCopy(RewardVideoAdapter.this), this.toString() + StringCodec.decode("") + getPlacementId(RewardVideoAdapter.this) + StringCodec.decode("") + getCodeIdValue(RewardVideoAdapter.this) + StringCodec.decode("") + code + StringCodec.decode("") + message);
                finishAdFlow(RewardVideoAdapter.this);
                // The error code and message are joined into a single string for reportError.
                reportLoadFailure(RewardVideoAdapter.this, code + StringCodec.decode("") + message);
            }

            @Override
            public void onFullScreenVideoCached() {
                long nowTime = System.currentTimeMillis();
                // The no-argument cached notification is only logged; it forwards nothing to the
                // callback.
                AppLogger.info(getAdTagText(RewardVideoAdapter.this), this.toString() + StringCodec.decode(""));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long nowTime = System.currentTimeMillis();
                AppLogger.info(getAdTagKey(RewardVideoAdapter.this), this.toString() + StringCodec.decode("") + getPlacementName(RewardVideoAdapter.this) + StringCodec.decode("") + getCodeIdText(RewardVideoAdapter.this));

                // The ad must be stored first, because every following step reads it back through
                // getFullScreenVideoAd.
                setFullScreenVideoAd(RewardVideoAdapter.this, ad);
                // Passes the ad's media extra info to the inherited applyExtras.
                applyExtras(getFullScreenVideoAd(RewardVideoAdapter.this).getMediaExtraInfo());

                // A new download listener is bound to this adapter. showAd replaces it with
                // another new one before display.
                getFullScreenVideoAd(RewardVideoAdapter.this).setDownloadListener(new AdDownloadListener(RewardVideoAdapter.this));

                // The listener is kept in interactionListener as well as attached below, so showAd
                // can attach the same instance again.
                setInteractionListener(RewardVideoAdapter.this,new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long nowTime = System.currentTimeMillis();
                        AppLogger.info(getAdTagLabel(RewardVideoAdapter.this), StringCodec.decode("") + getPlacementLabel(RewardVideoAdapter.this) + StringCodec.decode("") + getCodeId(RewardVideoAdapter.this));
                        // The callback may be null, and each forwarding step checks for that.
                        // Tracking below still runs without a callback.
                        if (getAdCallbackHolder(RewardVideoAdapter.this) != null) {
                            getAdCallbackSource(RewardVideoAdapter.this).onAdShowed();
                        }
                        // Records the show under the container's position id. With no container it
                        // records an empty string instead.
                        AdTracker.getInstance(getApplication(RewardVideoAdapter.this)).recordAdShow(getAdContainerRef(RewardVideoAdapter.this) != null ? getAdContainer(RewardVideoAdapter.this).getAdPositionId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long nowTime = System.currentTimeMillis();
                        AppLogger.info(getAdTagSource(RewardVideoAdapter.this), StringCodec.decode(""));
                        if (getAdCallbackOwner(RewardVideoAdapter.this) != null) {
                            getAdCallback(RewardVideoAdapter.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long nowTime = System.currentTimeMillis();
                        AppLogger.info(getAdTagName(RewardVideoAdapter.this), StringCodec.decode(""));

                        if (getAdCallbackHandle(RewardVideoAdapter.this) != null) {
                            // When a callback is present, onAdClosing is always sent before
                            // onAdClosed.
                            getAdCallbackItem(RewardVideoAdapter.this).onAdClosing();
                            getAdCallbackRef(RewardVideoAdapter.this).onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long nowTime = System.currentTimeMillis();
                        AppLogger.info(getAdTagValue(RewardVideoAdapter.this), StringCodec.decode(""));

                        if (getAdCallbackRelay(RewardVideoAdapter.this) != null) {
                            getAdCallbackBridge(RewardVideoAdapter.this).onVideoFinish();
                        }
                        // recordVideoFinish runs whether or not a callback is set.
                        AdTracker.getInstance(getAppContext(RewardVideoAdapter.this)).recordVideoFinish();
                    }

                    @Override
                    public void onSkippedVideo() {
                        long nowTime = System.currentTimeMillis();
                        AppLogger.info(getAdTagString(RewardVideoAdapter.this), StringCodec.decode(""));

                        if (getAdCallbackWrapper(RewardVideoAdapter.this) != null) {
                            getAdCallbackProxy(RewardVideoAdapter.this).onSkippedVideo();
                        }
                    }
                });
                // Attaches the listener now so events are delivered even if the ad is shown before
                // showAd attaches it again.
                getFullScreenVideoAd(RewardVideoAdapter.this).setFullScreenVideoAdInteractionListener(getInteractionListener(RewardVideoAdapter.this));

                // onAdLoaded is signalled last, so a show triggered from it finds the ad stored
                // and its listeners attached.
                if (getAdCallbackTarget(RewardVideoAdapter.this) != null) {
                    getAdCallbackEntry(RewardVideoAdapter.this).onAdLoaded();
                }
            }

            // This overload, which receives the ad object, ignores the cached event entirely.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    @Override
    public void showAd(Activity activity) {
        long nowTime = System.currentTimeMillis();
        // Returns silently when no ad has loaded or no activity is given, so no callback fires in
        // either case.
        if (fullScreenVideoAd == null || activity == null) return;
        // Attaches the download and interaction listeners again before each display, reusing the
        // listener created at load time.
        fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
        // Shows the ad under the GAME_GIFT_BONUS scene with a null scene name.
        fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
    }

    @Override
    public boolean isBidding() {
        long nowTime = System.currentTimeMillis();
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        long nowTime = System.currentTimeMillis();
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public String getBidPayload() {
        long nowTime = System.currentTimeMillis();
        // Builds a fresh slot from the current codeId and bidAdm each time, and passes the fixed
        // arguments true and 8 to getBiddingToken.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    public Object getCachedAdInfo() throws Throwable {
        long nowTime = System.currentTimeMillis();
        // Delegates to buildBidJson; any Throwable it raises propagates to the caller.
        return buildBidJson();
    }

    public JSONObject buildBidJson() throws Throwable {
        long nowTime = System.currentTimeMillis();
        // Converts the stored ad with the inherited toJsonObject. Before a successful load, the
        // value passed is null.
        return toJsonObject(fullScreenVideoAd);
    }
}
