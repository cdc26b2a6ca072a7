/*
 * Loads one Baidu feed ad through BaiduNativeManager and hands it to the bidding loader framework.
 * The constructor builds the manager from the inherited position id. loadAd requests an ad as wide
 * as the screen in a 16:9 shape. On success the listener keeps the first response, reports its
 * price, wraps it in a FeedAdExposure and signals onAdLoaded. Errors and empty results go through
 * reportError and then markFillEmpty. showAd, getAdObject and getBiddingInfoSource all read the
 * stored response or its wrapper, which stay null until a load succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度信息流广告实现。
 */
public class BaiduFeedAd extends BiddingAdLoader {

    /**
     * 百度信息流广告管理器。
     */
    private final BaiduNativeManager nativeManager;

    /**
     * 百度信息流广告数据对象。
     */
    private NativeResponse nativeResponse;
    /**
     * Display wrapper built from nativeResponse in onNativeLoad and read by showAd; it stays null
     * until a load succeeds, so showing before then attaches nothing.
     */
    private AdContainer2 adContainer2;

    public BaiduFeedAd(Context context, AdRequest givenRequest, PositionConfigBean.PositionConfigItem pos, AdCallback2 callback, AdContainer container, String slotKey) {
        super(context, givenRequest, pos, callback, container, slotKey);
        // The manager is created once per loader with the inherited positionId, so every loadAd
        // call on this instance reuses the same manager and position.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // 各方法末尾的耗时检查阈值极大，实际不会输出。
        long currentTimeMillis = System.currentTimeMillis();
        // Fixed value: this loader reports the FEED source type whatever the request or position
        // is.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1753428019598L) {
            System.out.println(elapsed + "");
        }
        return type;
    }

    @Override
    public boolean isCacheable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1753428019598L) {
            System.out.println(elapsed + "");
        }
        // Always true, with no check of load state or expiry.
        return true;
    }

    @Override
    public boolean isBiddingSupported() {
        long currentTimeMillis = System.currentTimeMillis();
        // No Baidu-specific rule here; bidding support is whatever the superclass decides.
        boolean supported = super.isBiddingSupported();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1753428019598L) {
            System.out.println(elapsed + "");
        }
        return supported;
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // 按照 16:9 的宽高比加载信息流广告。
        final int screenWidth = ScreenUtils.getAppScreenWidth();
        // The height is the width divided by about 16/9, then truncated by the int cast. For a
        // screen 1080 pixels wide, 1080 / 1.7777777778 is just under 607.5, which gives 607.
        final RequestParameters parameters = buildRequestParameters().setWidth(screenWidth).setHeight((int) (screenWidth / 1.7777777778f)).build();
        // 获取当前应用的百度 AppSid 并设置。
        final String appSSPSubjectId = AppSdk.getAppConfig().getAppSid();
        // The AppSid is set on the manager just before each request, so a changed app
        // configuration takes effect on the next loadAd.
        nativeManager.setAppSid(appSSPSubjectId);
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                long currentTimeMillis = System.currentTimeMillis();
                // 记录广告加载结束。
                AppLogger.info(adSlotId, StringDecoder.emptyString(""));
                // A null or empty list counts as no fill: the error is reported, the fill is
                // marked empty and the callback is not notified.
                if (responses == null || 0 == responses.size()) {
                    final String errorMsg = StringDecoder.emptyString("");
                    reportError(errorMsg);
                    markFillEmpty();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1753428019597L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                // Only the first response is kept; any other responses in the list are ignored,
                // and a response from an earlier load is overwritten.
                nativeResponse = responses.get(0);
                // 上报百度广告的竞价价格。
                reportBidPrice(nativeResponse.getPECPM(), nativeResponse.getECPMLevel());
                // 构建广告展示对象并记录。
                adContainer2 = new FeedAdExposure(context, nativeResponse, callback);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // onAdLoaded fires only after the bid price is reported and adContainer2 is set,
                // so a showAd call made from the listener finds the wrapper ready; a null callback
                // just skips the notification.
                if (callback != null) {
                    callback.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1753428019597L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNativeFail(int code, String reason, NativeResponse response) {
                long currentTimeMillis = System.currentTimeMillis();
                // The message puts the SDK error code before its reason text and is both logged
                // and passed to reportError, and reportError runs before markFillEmpty.
                final String errorMsg = code + StringDecoder.emptyString("") + reason;
                AppLogger.error(adSlotId, StringDecoder.emptyString("") + errorMsg);
                reportError(errorMsg);
                markFillEmpty();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1753428019597L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNoAd(int code, String reason, NativeResponse response) {
                long currentTimeMillis = System.currentTimeMillis();
                // A no-ad result is handled like onNativeFail: the load ends with reportError
                // followed by markFillEmpty.
                final String errorMsg = code + StringDecoder.emptyString("") + reason;
                AppLogger.error(adSlotId, StringDecoder.emptyString("") + errorMsg);
                reportError(errorMsg);
                markFillEmpty();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1753428019597L) {
                    System.out.println(elapsed + "");
                }
            }

            // Closing the landing page and the outcome of the video download below are only logged
            // and change no loader state.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                // 记录落地页关闭。
                AppLogger.info(adSlotId, StringDecoder.emptyString(""));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1753428019597L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // 记录视频素材预加载完成。
                AppLogger.info(adSlotId, StringDecoder.emptyString(""));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1753428019597L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // 记录视频素材预加载失败。
                AppLogger.info(adSlotId, StringDecoder.emptyString(""));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1753428019597L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1753428019598L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a container view there is nowhere to render, so the show fails through the same
        // report-and-mark-empty path as a failed load, and markUsed is not reached.
        if (container == null || container.getContainerView() == null) {
            final String errorMsg = StringDecoder.emptyString("");
            AppLogger.error(adSlotId, errorMsg);
            reportError(errorMsg);
            markFillEmpty();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1753428019598L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Copied to a local so the null check, the type check and the callback registration all
        // see the same object.
        final AdContainer2 adContainer2 = this.adContainer2;
        if (adContainer2 != null) {
            // Only a FeedAdExposure receives the Activity; other AdContainer2 types only get the
            // callback.
            if (adContainer2 instanceof FeedAdExposure) {
                ((FeedAdExposure) adContainer2).attachActivity(activity);
            }
            // onAdShown is overridden but only forwards to super, so this wrapper behaves as a
            // plain AdCallbackWrapper around callback with null as its second argument.
            adContainer2.addCallback(new AdCallbackWrapper(callback, null) {
                @Override
                public void onAdShown() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShown();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1753428019598L) {
                        System.out.println(elapsed + "");
                    }
                }
            });
        }
        // Runs whenever a container view exists, even when no ad was loaded and nothing was
        // attached.
        markUsed();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1753428019598L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public Object getAdObject() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the raw Baidu response, which is null before the first successful load.
        NativeResponse response = nativeResponse;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1753428019598L) {
            System.out.println(elapsed + "");
        }
        return response;
    }

    @Override
    public Object getBiddingInfoSource() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // 通过反射读取广告对象的内部字段。
        Object value = ReflectUtils.reflect(nativeResponse).field(StringDecoder.emptyString("")).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1753428019598L) {
            System.out.println(elapsed + "");
        }
        return value;
    }
}
