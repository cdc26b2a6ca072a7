/*
 * Loads one Baidu native feed ad for a slot and fits it to the bidding loader contract. loadAd
 * builds request parameters, sets the app sid and starts loadFeedAd. The anonymous FeedAdListener
 * keeps the first NativeResponse and reports its price. It then wraps the response in a
 * FeedAdExposure or FeedImageAd held in adDelegate, and only then signals onAdLoaded. showAd adds
 * callbacks only once that delegate exists, while failure callbacks report an error and mark the
 * fill empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAdLoader extends BiddingAdLoader {

    /**
     * Set only in onNativeLoad, to the first ad of a non-empty list, so getAdObject returns null
     * until a load succeeds.
     */
    private NativeResponse feedResponse;
    /**
     * Chosen by the response's style type; showAd skips adding callbacks while this is null.
     */
    private AdContainer2 adDelegate;

    private BaiduNativeManager baiduManager;

    public BaiduFeedAdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem configItem, AdCallback2 adListener, AdContainer container, String slotId) {
        super(context, adRequest, configItem, adListener, container, slotId);
        // Uses the positionId that the superclass constructor has already set, since super always
        // runs before this line.
        baiduManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * The static helpers below let the anonymous listener in loadAd reach loader state. The notify
     * helpers call markFillEmpty, the report*Error helpers call reportError, the adListener
     * getters return adListener, and getPositionId and every getSlotIdFor getter return logTag.
     */
    public static void notifyNoAd(BaiduFeedAdLoader loader) {
        loader.markFillEmpty();
    }

    public static AdListener2 getAdListenerLoaded(BaiduFeedAdLoader loader) {
        return loader.adListener;
    }

    /**
     * Returns the stored value so the call could be chained; onNativeLoad ignores it.
     */
    public static NativeResponse setFeedResponse(BaiduFeedAdLoader loader, NativeResponse response) {
        loader.feedResponse = response;
        return response;
    }

    public static void notifyLoadFailed(BaiduFeedAdLoader loader) {
        loader.markFillEmpty();
    }

    public static AdContainer2 setAdDelegate(BaiduFeedAdLoader loader, AdContainer2 delegate) {
        loader.adDelegate = delegate;
        return delegate;
    }

    public static String getPositionId(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static Context getContext(BaiduFeedAdLoader loader) {
        return loader.context;
    }

    public static void reportLoadError(BaiduFeedAdLoader loader, String message) {
        loader.reportError(message);
    }

    public static String getSlotIdForSuccess(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static AdContainer2 setVideoAdDelegate(BaiduFeedAdLoader loader, AdContainer2 delegate) {
        loader.adDelegate = delegate;
        return delegate;
    }

    public static AdListener2 getAdListenerForVideo(BaiduFeedAdLoader loader) {
        return loader.adListener;
    }

    public static void notifyEmptyResponse(BaiduFeedAdLoader loader) {
        loader.markFillEmpty();
    }

    public static AdListener2 getAdListenerForCheck(BaiduFeedAdLoader loader) {
        return loader.adListener;
    }

    public static String getSlotIdForFail(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static AdListener2 getAdListenerForEcpm(BaiduFeedAdLoader loader) {
        return loader.adListener;
    }

    public static String getSlotIdForLog(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static String getSlotIdForImage(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static String getSlotIdForFeed(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static String getSlotIdForNoAd(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static NativeResponse getFeedResponse(BaiduFeedAdLoader loader) {
        return loader.feedResponse;
    }

    public static String getSlotIdForVideoFail(BaiduFeedAdLoader loader) {
        return loader.logTag;
    }

    public static void reportVideoError(BaiduFeedAdLoader loader, String message) {
        loader.reportError(message);
    }

    public static void reportNoAdError(BaiduFeedAdLoader loader, String message) {
        loader.reportError(message);
    }

    @Override
    public void loadAd() {
        // Parameters come from the superclass builder and are rebuilt on every call.
        RequestParameters.Builder builder = buildRequestParameters();
        RequestParameters requestParameters = builder.build();

        // The app sid is read from the global config before each request, so a changed config
        // applies from the next load on.
        baiduManager.setAppSid(AppSdk.getAppConfig().getAppSid());
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                AppLogger.info(getSlotIdForLog(BaiduFeedAdLoader.this), StringDecoder.emptyString(""));
            }

            @Override
            public void onNativeFail(int code, String message, NativeResponse nativeResponse) {
                // Joins the code, StringDecoder output and the SDK message; the same text goes to
                // the log and to reportError.
                String msg = code + StringDecoder.emptyString("") + message;
                AppLogger.error(getSlotIdForFail(BaiduFeedAdLoader.this), StringDecoder.emptyString("") + msg);
                reportVideoError(BaiduFeedAdLoader.this, msg);
                notifyLoadFailed(BaiduFeedAdLoader.this);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLogger.info(getPositionId(BaiduFeedAdLoader.this), StringDecoder.emptyString(""));
                // A null or empty list counts as a failed fill: the error is reported, the fill is
                // marked empty and onAdLoaded is not called.
                if (list == null || list.size() == 0) {
                    reportLoadError(BaiduFeedAdLoader.this, StringDecoder.emptyString(""));
                    notifyEmptyResponse(BaiduFeedAdLoader.this);
                    return;
                }

                // Only the first ad is kept and later entries are dropped; it is stored first
                // because every getter below reads it back from the field.
                setFeedResponse(BaiduFeedAdLoader.this, list.get(0));
                // Hands the SDK's price and ECPM level to the bidding base class before any
                // wrapper exists.
                reportBidPrice(getFeedResponse(BaiduFeedAdLoader.this).getPECPM(),
                        getFeedResponse(BaiduFeedAdLoader.this).getECPMLevel());

                // Style type 37 gets a FeedAdExposure with its video material preloaded; every
                // other style type gets a FeedImageAd.
                if (getFeedResponse(BaiduFeedAdLoader.this).getStyleType() == 37) {
                    AppLogger.info(getSlotIdForFeed(BaiduFeedAdLoader.this), StringDecoder.emptyString(""));
                    setVideoAdDelegate(BaiduFeedAdLoader.this,
                            new FeedAdExposure(getContext(BaiduFeedAdLoader.this), getFeedResponse(BaiduFeedAdLoader.this),
                                    getAdListenerForEcpm(BaiduFeedAdLoader.this)));
                    ((XAdNativeResponse) getFeedResponse(BaiduFeedAdLoader.this)).preloadVideoMaterial();
                } else {
                    AppLogger.info(getSlotIdForImage(BaiduFeedAdLoader.this), StringDecoder.emptyString(""));
                    setAdDelegate(BaiduFeedAdLoader.this,
                            new FeedImageAd(getFeedResponse(BaiduFeedAdLoader.this), getAdListenerForVideo(BaiduFeedAdLoader.this)));
                }

                // onAdLoaded fires only after adDelegate is set, so a caller that reacts by
                // calling showAd finds a delegate.
                if (getAdListenerForCheck(BaiduFeedAdLoader.this) != null) {
                    getAdListenerLoaded(BaiduFeedAdLoader.this).onAdLoaded();
                }
            }

            @Override
            public void onNoAd(int code, String message, NativeResponse nativeResponse) {
                // Same handling as onNativeFail, through the no-ad helpers.
                String msg = code + StringDecoder.emptyString("") + message;
                AppLogger.error(getSlotIdForNoAd(BaiduFeedAdLoader.this), StringDecoder.emptyString("") + msg);
                reportNoAdError(BaiduFeedAdLoader.this, msg);
                notifyNoAd(BaiduFeedAdLoader.this);
            }

            @Override
            public void onVideoDownloadFailed() {
                // Both video download callbacks only log and leave the load state unchanged.
                AppLogger.info(getSlotIdForVideoFail(BaiduFeedAdLoader.this), StringDecoder.emptyString(""));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.info(getSlotIdForSuccess(BaiduFeedAdLoader.this), StringDecoder.emptyString(""));
            }

        });
    }


    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isBiddingSupported() {
        return super.isBiddingSupported();
    }

    @Override
    public Object getAdObject() {
        // Null until onNativeLoad stores a response.
        return feedResponse;
    }

    @Override
    public void showAd(Activity activity ) {
        // Without a delegate, nothing is attached, but the ad is still marked below.
        if (adDelegate != null) {
            // Only the exposure wrapper receives the activity, and it gets it before the callback
            // wrapper is added.
            if (adDelegate instanceof FeedAdExposure) {
                ((FeedAdExposure) adDelegate).attachActivity(activity);
            }
            // Wraps adListener in a new AdCallbackWrapper whose onAdShown only forwards to the
            // base wrapper.
            adDelegate.addCallback(new AdCallbackWrapper(adListener, null) {
                @Override
                public void onAdShown() {
                    super.onAdShown();
                }
            });
        }
        // Status becomes 2 and markUsed runs whether or not a delegate was present.
        status = 2;
        markUsed();
    }

    @Override
    public Object getBiddingInfoSource() throws Throwable {
        // Reads a field of the stored response by reflection, with the field name from
        // StringDecoder; any failure surfaces through the declared Throwable.
        Object ad = ReflectUtils
                .reflect(feedResponse)
                .field(StringDecoder.emptyString(""))
                .get();
        return ad;
    }
}
