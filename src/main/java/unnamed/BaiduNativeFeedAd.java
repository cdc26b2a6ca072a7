/*
 * Loads one Baidu native feed ad and adapts it to the bidding loader base. loadAd sets the app SID
 * from AppSdk config and requests a feed. On success it keeps the first response, reports its
 * price for bidding, wraps it in a FeedAdExposure that shares the loader's callback, and fires
 * onAdLoaded. Empty lists, failures and no-ad results each report an error and mark the fill
 * empty. showAd attaches the activity to the loaded wrapper, then sets status and marks the loader
 * used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

public class BaiduNativeFeedAd extends BiddingAdLoader {

    /**
     * Created once in the constructor for this loader's positionId and reused by every loadAd
     * call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load; null until then, and read by both getAdObject
     * and getBiddingInfoSource.
     */
    private NativeResponse nativeResponse;
    private AdContainer2 adObject;

    public BaiduNativeFeedAd(Context context, AdRequest request, PositionConfigBean.PositionConfigItem configItem,
                             AdListener2 listener, AdContainer container, String slotId) {
        super(context, request, configItem, listener, container, slotId);
        // positionId is read after super returns, so the base constructor must already have set
        // it.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAd() {
        RequestParameters requestParameters = buildRequestParameters().build();
        // 设置应用的APPSID
        nativeManager.setAppSid(AppSdk.getAppConfig().getDefaultString());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLogger.info(logTag, StringDecoder.decode(""));
                // A null list and an empty list end the same way: error reported, fill marked
                // empty, and onAdLoaded never fired.
                if (list == null || list.size() == 0) {
                    reportError(StringDecoder.decode(""));
                    //没有请求到广告
                    markFillEmpty();
                    return;
                }
                // Only the first response is used; any others in the list are dropped.
                nativeResponse = list.get(0);
                //处理竞价逻辑
                reportBidPrice(nativeResponse.getPECPM(), nativeResponse.getECPMLevel());
                adObject = new FeedAdExposure(context, nativeResponse, callback);
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int code, String message, NativeResponse nativeResponse) {
                // Same reporting path as onNoAd, so callers cannot tell the two apart once the
                // fill is marked empty.
                String error = code + StringDecoder.decode("") + message;
                AppLogger.error(logTag, StringDecoder.decode("") + error);
                reportError(error);
                //回调加载失败
                markFillEmpty();
            }


            @Override
            public void onNoAd(int code, String msg, NativeResponse nativeResponse) {
                String error = code + StringDecoder.decode("") + msg;
                AppLogger.error(logTag, StringDecoder.decode("") + error);
                //加载广告失败
                reportError(error);
                //没有请求到填充数据
                markFillEmpty();
            }

            //视频状态变更------------------------------------------------------------------------start
            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.info(logTag, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.error(logTag, StringDecoder.decode(""));
            }
            //视频状态变更-------------------------------------------------------------------------end

            //落地页状态变更
            @Override
            public void onLpClosed() {

                // Closing the landing page is forwarded to the callback as an ad close.
                AppLogger.info(logTag, StringDecoder.decode(""));
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        });
    }

    @Override
    public Object getBiddingInfoSource() throws Throwable {
        // Any Throwable from the reflective read, including one from a missing load, propagates to
        // the caller as the throws clause allows.
        ReflectUtils reflect = ReflectUtils.reflect(nativeResponse);
        return reflect.field(StringDecoder.decode("")).get();
    }

    @Override
    public Object getAdObject() {
        // Returns the raw Baidu response, not the FeedAdExposure wrapper held in adObject.
        return nativeResponse;
    }

    @Override
    public boolean isBiddingSupported() {
        return super.isBiddingSupported();
    }

    @Override
    public void showAd(Activity activity) {
        // Without a successful load adObject is null and nothing is bound, yet status and markUsed
        // below still run.
        if (adObject != null) {
            if (adObject instanceof FeedAdExposure) {
                //绑定activity
                ((FeedAdExposure) adObject).attachActivity(activity);
            }
            adObject.addCallback(new AdCallbackWrapper(callback, null) {
                @Override
                public void onAdShown() {
                    super.onAdShown();
                }
            });
        }
        // Runs whether or not an ad was shown.
        status = 2;
        markUsed();
    }
}
