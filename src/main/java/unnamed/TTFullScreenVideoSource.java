/*
 * Loads and shows a full-screen video ad through the openadsdk library, as a bidding-capable
 * subclass of CsjBidAdLoader. loadAd builds an AdSlot and asks the SDK for an ad. On success the
 * listener stores the ad in fullScreenAd and a new interaction listener in interactionListener;
 * showAd later reads both fields, so showing only works after a successful load. SDK events are
 * passed on to the inherited callback field and to AdTracker. For bidding, getBidPayload asks the
 * SDK for a token built from a fresh slot, and getCachedAdInfo turns the loaded ad into JSON. The
 * anonymous listeners reach instance state only through the static accessors at the end, and each
 * accessor reads or writes one field of the instance it is given.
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
 * 头条全屏视频广告加载器，支持竞价加载。
 */
public class TTFullScreenVideoSource extends CsjBidAdLoader {

    /**
     * The ad from the most recent successful load. It is null until onFullScreenVideoAdLoad runs.
     * showAd and buildBidJson both read it, and a later successful load replaces it.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Created in the load callback and attached to the ad there. showAd attaches it again before
     * every show, so events from the shown ad still reach callback and AdTracker.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to CsjBidAdLoader. Nothing declared in this class is set
     * here, so fullScreenAd and interactionListener both start as null.
     */
    public TTFullScreenVideoSource(Context context, AdRequest request, PositionConfigBean.PositionConfigItem config,
                                   AdCallback2 callback, AdContainer container, String codeId) {
        super(context, request, config, callback, container, codeId);
    }

    /**
     * Builds a new AdSlot on each call from the inherited codeId and bidAdm. loadAd and
     * getBidPayload each call this, so they never share a builder, and each picks up whatever
     * bidAdm holds at that moment.
     */
    public AdSlot buildAdSlot() {
        long time = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // TextUtils.isEmpty is true for a null or zero-length bidAdm; in that case the slot is
        // built without withBid and the request is a plain load by code id.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The inherited adjustments run last, after the bid string is attached, so they work on
        // the fully configured builder just before build.
        applyAdSlotParams(builder);
        AdSlot build = builder.build();
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return build;
    }

    /**
     * Starts the load and returns as soon as the listener is handed to the SDK. Every result
     * arrives later through the callbacks below, so callers must wait for onAdLoaded or a reported
     * error, not for this method's return.
     */
    @Override
    public void loadAd() {
        long time = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {

            // Handles a failed load. Nothing is stored, so fullScreenAd keeps whatever an earlier
            // load left in it.
            @Override
            public void onError(int code, String message) {
                long time = System.currentTimeMillis();
                AppLogger.error(getSlotTagForDownload(TTFullScreenVideoSource.this), this.toString() + StringDecoder.emptyString("") + getPlacementNameForError(TTFullScreenVideoSource.this) + StringDecoder.emptyString("") + getCodeIdForError(TTFullScreenVideoSource.this) + StringDecoder.emptyString("") + code + StringDecoder.emptyString("") + message);
                // markFillEmpty runs on the instance before reportError; keep that order if steps
                // are added here.
                notifyCacheReady(TTFullScreenVideoSource.this);
                // The numeric code and the SDK message are concatenated into one string for
                // reportError. For example, code 20001 with message timeout gives a single string
                // that starts with 20001 and ends with timeout.
                notifyLoadFailed(TTFullScreenVideoSource.this, code + StringDecoder.emptyString("") + message);
                long l = System.currentTimeMillis() - time;
                if (l > 1753428015311L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long time = System.currentTimeMillis();
                AppLogger.info(getSlotTagForFinish(TTFullScreenVideoSource.this), this.toString() + StringDecoder.emptyString("") + getPlacementName(TTFullScreenVideoSource.this) + StringDecoder.emptyString("") + getCodeIdForCache(TTFullScreenVideoSource.this));
                // This store must come first. Each getFullScreenAdForLoad call below reads
                // fullScreenAd, so without it they would get null or the ad from an earlier load.
                setFullScreenAd(TTFullScreenVideoSource.this, ad);
                // Hands the ad's media extra info to the inherited applyExtras as soon as the ad
                // is stored.
                applyExtras(getFullScreenAdForLoad(TTFullScreenVideoSource.this).getMediaExtraInfo());
                // Attaches a download listener at load time; showAd attaches a new one before each
                // show.
                getFullScreenAdForLoad(TTFullScreenVideoSource.this).setDownloadListener(new AdDownloadListener(TTFullScreenVideoSource.this));
                // The listener is stored in interactionListener first and attached to the ad
                // afterwards, which lets showAd reattach the same object later.
                setInteractionListener(TTFullScreenVideoSource.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdVideoBarClick() {
                        long time = System.currentTimeMillis();
                        AppLogger.info(getSlotTag(TTFullScreenVideoSource.this), StringDecoder.emptyString(""));
                        if (getAdCallbackForBarClick(TTFullScreenVideoSource.this) != null) {
                            getAdCallbackForClick(TTFullScreenVideoSource.this).onAdClicked();
                        }
                        long l = System.currentTimeMillis() - time;
                        if (l > 1753428015311L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long time = System.currentTimeMillis();
                        AppLogger.info(getSlotTagForError(TTFullScreenVideoSource.this), StringDecoder.emptyString(""));
                        if (getAdCallbackForAdShow(TTFullScreenVideoSource.this) != null) {
                            getAdCallbackOnSkip(TTFullScreenVideoSource.this).onSkip();
                            getAdCallbackForClose(TTFullScreenVideoSource.this).onAdClosed();
                        }
                        long l = System.currentTimeMillis() - time;
                        if (l > 1753428015311L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long time = System.currentTimeMillis();
                        AppLogger.info(getSlotTagForSkip(TTFullScreenVideoSource.this), StringDecoder.emptyString(""));
                        if (getAdCallbackForComplete(TTFullScreenVideoSource.this) != null) {
                            getAdCallbackForVideo(TTFullScreenVideoSource.this).onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - time;
                        if (l > 1753428015311L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long time = System.currentTimeMillis();
                        AppLogger.info(getSlotTagForClick(TTFullScreenVideoSource.this), StringDecoder.emptyString(""));
                        if (getAdCallbackForBar(TTFullScreenVideoSource.this) != null) {
                            getAdCallbackForLoad(TTFullScreenVideoSource.this).onVideoComplete();
                        }
                        // recordVideoFinish runs whether or not callback is null, so completion is
                        // always recorded.
                        AdTracker.getInstance(getApplicationForVideo(TTFullScreenVideoSource.this)).recordVideoFinish();
                        long l = System.currentTimeMillis() - time;
                        if (l > 1753428015311L) {
                            System.out.println(l + "");
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long time = System.currentTimeMillis();
                        AppLogger.info(getSlotTagForShow(TTFullScreenVideoSource.this), StringDecoder.emptyString("") + getPlacementNameForShow(TTFullScreenVideoSource.this) + StringDecoder.emptyString("") + getCodeId(TTFullScreenVideoSource.this));
                        if (getAdCallbackOnCached(TTFullScreenVideoSource.this) != null) {
                            getAdCallbackForShow(TTFullScreenVideoSource.this).onAdShow();
                        }
                        // When container is null, recordAdShow is given an empty string in place
                        // of getAdPositionId; when it is set, its position id is passed.
                        AdTracker.getInstance(getApplication(TTFullScreenVideoSource.this)).recordAdShow((getAdInfoForClick(TTFullScreenVideoSource.this) != null) ? getAdInfoForShow(TTFullScreenVideoSource.this).getAdPositionId() : "");
                        long l = System.currentTimeMillis() - time;
                        if (l > 1753428015311L) {
                            System.out.println(l + "");
                        }
                    }
                });
                // Reads interactionListener back after it was stored above, so the ad and the
                // field hold the same listener.
                getFullScreenAdForLoad(TTFullScreenVideoSource.this).setFullScreenVideoAdInteractionListener(getInteractionListenerForSet(TTFullScreenVideoSource.this));
                // onAdLoaded fires only after the ad and the listener are both stored, so a caller
                // that calls showAd from inside onAdLoaded finds both fields set.
                if (getAdCallbackForLoaded(TTFullScreenVideoSource.this) != null) {
                    getAdCallbackForSkip(TTFullScreenVideoSource.this).onAdLoaded();
                }
                long l = System.currentTimeMillis() - time;
                if (l > 1753428015311L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long time = System.currentTimeMillis();
                AppLogger.info(getSlotTagForComplete(TTFullScreenVideoSource.this), this.toString() + StringDecoder.emptyString(""));
                long l = System.currentTimeMillis() - time;
                if (l > 1753428015311L) {
                    System.out.println(l + "");
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long time = System.currentTimeMillis();
                long l = System.currentTimeMillis() - time;
                if (l > 1753428015311L) {
                    System.out.println(l + "");
                }
            }
        });
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long time = System.currentTimeMillis();
        // If the load has not succeeded yet, or if activity is null, the call does nothing and
        // raises no callback.
        if (fullScreenAd != null && activity != null) {
            // Before each show it attaches a new download listener and the stored interaction
            // listener again.
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows the ad with the GAME_GIFT_BONUS scene constant and a null scene name.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return result;
    }

    @Override
    public boolean isBiddingSupported() {
        long time = System.currentTimeMillis();
        boolean result = true;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return result;
    }

    /**
     * Converts fullScreenAd with the inherited toJsonObject. Before a successful load the field is
     * null, and it is passed on unchanged; any Throwable from the conversion reaches the caller.
     */
    public JSONObject buildBidJson() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject result = toJsonObject(fullScreenAd);
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return result;
    }

    @Override
    public String getBidPayload() {
        long time = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return biddingToken;
    }

    @Override
    public Object getCachedAdInfo() throws Throwable {
        long time = System.currentTimeMillis();
        Object result = buildBidJson();
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return result;
    }

    /**
     * Static accessors from here on take the instance explicitly so the anonymous listeners can
     * reach its fields. None checks cls, so a null argument throws NullPointerException. Several
     * of them return the same field under different names.
     */
    public static String getSlotTagForFinish(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String slotTag = cls.logTag;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return slotTag;
    }

    /**
     * Returns the inherited adLabel, which the success log uses.
     */
    public static String getPlacementName(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String placementName = cls.adLabel;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return placementName;
    }

    /**
     * Returns codeId for the success log line.
     */
    public static String getCodeIdForCache(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String codeId = cls.codeId;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return codeId;
    }

    /**
     * Stores the listener in interactionListener and returns the same object, so a caller could
     * chain on the result.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(TTFullScreenVideoSource cls, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        long time = System.currentTimeMillis();
        cls.interactionListener = listener;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return listener;
    }

    /**
     * Returns logTag for the show log line.
     */
    public static String getSlotTagForShow(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String slotTag = cls.logTag;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return slotTag;
    }

    /**
     * Returns adLabel for the show log line.
     */
    public static String getPlacementNameForShow(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String placementName = cls.adLabel;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return placementName;
    }

    /**
     * Returns codeId for the show log line.
     */
    public static String getCodeId(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String codeId = cls.codeId;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return codeId;
    }

    /**
     * Calls only markFillEmpty on the instance; onError calls it before reporting the failure.
     */
    public static void notifyCacheReady(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        cls.markFillEmpty();
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
    }

    /**
     * Forwards the combined code and message string to the inherited reportError.
     */
    public static void notifyLoadFailed(TTFullScreenVideoSource cls, String message) {
        long time = System.currentTimeMillis();
        cls.reportError(message);
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
    }

    /**
     * Returns the inherited callback field. Every AdListener2 accessor below reads this same
     * field, so a null check with one accessor and a call through another use the same value.
     */
    public static AdListener2 getAdCallbackForSkip(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Returns logTag for the bar-click log line.
     */
    public static String getSlotTag(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String slotTag = cls.logTag;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return slotTag;
    }

    /**
     * Returns codeId for the error log line.
     */
    public static String getCodeIdForError(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String codeId = cls.codeId;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return codeId;
    }

    /**
     * Returns logTag, which the video-complete log uses.
     */
    public static String getSlotTagForClick(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String slotTag = cls.logTag;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return slotTag;
    }

    /**
     * Reads fullScreenAd. It is only meaningful after setFullScreenAd, which is why the load
     * callback stores the ad first.
     */
    public static TTFullScreenVideoAd getFullScreenAdForLoad(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        TTFullScreenVideoAd ad = cls.fullScreenAd;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return ad;
    }

    /**
     * Writes fullScreenAd and returns the ad it was given.
     */
    public static TTFullScreenVideoAd setFullScreenAd(TTFullScreenVideoSource cls, TTFullScreenVideoAd ad) {
        long time = System.currentTimeMillis();
        cls.fullScreenAd = ad;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return ad;
    }

    /**
     * Returns container, whose getAdPositionId is read only after getAdInfoForClick has checked
     * that container is non-null.
     */
    public static AdContainer getAdInfoForShow(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdContainer container = cls.container;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return container;
    }

    /**
     * Returns logTag for the error log line.
     */
    public static String getSlotTagForDownload(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String slotTag = cls.logTag;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return slotTag;
    }

    /**
     * Returns the same container field; onAdShow uses it as the null check before reading the
     * position id.
     */
    public static AdContainer getAdInfoForClick(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdContainer container = cls.container;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return container;
    }

    /**
     * Returns logTag for the cache log line.
     */
    public static String getSlotTagForComplete(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String slotTag = cls.logTag;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return slotTag;
    }

    /**
     * Ignores cls and returns the application context from AppSdk, which is used to get the
     * AdTracker instance for show events.
     */
    public static Application getApplication(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        Application application = AppSdk.getAppContext();
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return application;
    }

    /**
     * Returns callback so onAdClose can call onAdClosed.
     */
    public static AdListener2 getAdCallbackForClose(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Returns callback so onAdClose can call onSkip before onAdClosed.
     */
    public static AdListener2 getAdCallbackOnSkip(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Reads interactionListener back so it can be attached to the ad after setInteractionListener
     * has stored it.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListenerForSet(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener = cls.interactionListener;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return listener;
    }

    /**
     * Returns callback for the null check in onAdShow.
     */
    public static AdListener2 getAdCallbackOnCached(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Returns callback for the onAdShow call itself.
     */
    public static AdListener2 getAdCallbackForShow(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Returns callback so the bar-click handler can call onAdClicked.
     */
    public static AdListener2 getAdCallbackForClick(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Returns adLabel for the error log line.
     */
    public static String getPlacementNameForError(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String placementName = cls.adLabel;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return placementName;
    }

    /**
     * Returns logTag for the skip log line.
     */
    public static String getSlotTagForSkip(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String slotTag = cls.logTag;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return slotTag;
    }

    /**
     * Returns logTag, which the close log uses.
     */
    public static String getSlotTagForError(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        String slotTag = cls.logTag;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return slotTag;
    }

    /**
     * Returns callback so the video-complete handler can call onVideoComplete.
     */
    public static AdListener2 getAdCallbackForLoad(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Returns callback for the null check in onAdClose.
     */
    public static AdListener2 getAdCallbackForAdShow(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Returns callback for the null check before onAdLoaded.
     */
    public static AdListener2 getAdCallbackForLoaded(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Like getApplication, it ignores cls; this one supplies the context for recording a finished
     * video.
     */
    public static Application getApplicationForVideo(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        Application application = AppSdk.getAppContext();
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return application;
    }

    /**
     * Returns callback for the null check in onVideoComplete.
     */
    public static AdListener2 getAdCallbackForBar(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Returns callback for the null check in onSkippedVideo.
     */
    public static AdListener2 getAdCallbackForComplete(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Returns callback so onSkippedVideo can be passed on.
     */
    public static AdListener2 getAdCallbackForVideo(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015312L) {
            System.out.println(l + "");
        }
        return callback;
    }

    /**
     * Returns callback for the null check in the bar-click handler.
     */
    public static AdListener2 getAdCallbackForBarClick(TTFullScreenVideoSource cls) {
        long time = System.currentTimeMillis();
        AdListener2 callback = cls.callback;
        long l = System.currentTimeMillis() - time;
        if (l > 1753428015311L) {
            System.out.println(l + "");
        }
        return callback;
    }
}
