/*
 * Adapts the Baidu native feed SDK to the app's bidding ad loader. loadAd sends a feed request
 * through one BaiduNativeManager, and the SDK listener keeps the first NativeResponse it receives,
 * reports its bid, and wraps it in either a video exposure object or an image ad, which it stores
 * in feedAd. showAd later binds that wrapper to an Activity and sends its shown event to
 * adListener. The static helpers at the bottom take the adapter as an argument, and the anonymous
 * listener reads or writes fields and calls inherited methods through them. Until onNativeLoad has
 * run, nativeResponse and feedAd stay null, so getAdObject returns null and showAd only marks the
 * adapter used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度Feed广告适配器类。
 * 继承自BiddingAdLoader类，实现了加载广告、展示广告等功能。
 */
public class BaiduFeedAdapter extends BiddingAdLoader {

    // 百度原生广告管理器
    private BaiduNativeManager nativeManager;
    // 百度原生广告响应对象
    private NativeResponse nativeResponse;
    /**
     * Wrapper built in onNativeLoad around the loaded response: a FeedAdExposure for style type 37
     * and a FeedImageAd for any other style. It stays null until a load succeeds, and showAd
     * checks for that.
     */
    private AdContainer2 feedAd;

    /**
     * 构造函数，初始化适配器。
     *
     * @param context 上下文对象
     * @param request 广告请求对象
     * @param positionId 广告位配置项
     * @param listener 广告回调监听器
     * @param container 广告容器
     * @param tag 标签
     */
    public BaiduFeedAdapter(Context context, AdRequest request, PositionConfigBean.PositionConfigItem positionId, AdCallback2 listener, AdContainer container, String tag) {
        super(context, request, positionId, listener, container, tag);
        // The manager is keyed by the inherited codeId and created once per adapter, so every
        // loadAd call goes through this same instance.
        nativeManager = new BaiduNativeManager(context, codeId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports FEED, whether the loaded material turns out to be video or image.
        AdSourceType result = AdSourceType.FEED;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    @Override
    public Object getAdObject() {
        long startTime = System.currentTimeMillis();
        // Returns the raw SDK response, which is null until onNativeLoad has stored the first item
        // of a non-empty list.
        Object result = nativeResponse;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    @Override
    public boolean isBiddingSupported() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isBiddingSupported();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded wrapper, nothing is attached or registered, but markUsed below still
        // runs, so the adapter is marked used even when there was nothing to show.
        if (feedAd != null) {
            // Only the video wrapper receives the Activity; a FeedImageAd gets no attach call.
            if (feedAd instanceof FeedAdExposure) {
                ((FeedAdExposure) feedAd).attachActivity(activity);
            }
            // The wrapper routes onAdShown through AdCallbackWrapper's own handling to adListener,
            // and the second constructor argument is passed as null.
            feedAd.addCallback(new AdCallbackWrapper(adListener, null) {
                @Override
                public void onAdShown() {
                    long startTime1 = System.currentTimeMillis();
                    super.onAdShown();
                    long endTime1 = System.currentTimeMillis();
                    if (endTime1 - startTime1 > 1753428019599L) {
                        System.out.println((endTime1 - startTime1) + "");
                    }
                }
            });
        }
        markUsed();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public Object getBiddingInfoSource() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the SDK response by name through ReflectUtils. This relies on
        // onNativeLoad having set nativeResponse, and any lookup failure reaches the caller as the
        // Throwable this method declares.
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.emptyString("")).get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    /**
     * 加载广告方法，使用百度原生广告管理器加载广告，并设置监听器来处理不同的事件。
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = buildRequestParameters();
        // Zero means no width is sent and the SDK default applies. A missing container, a missing
        // view, or a view that has not been laid out yet all leave the width at 0.
        int expectAdWidth = 0;
        AdContainer container = this.container;
        if (container != null) {
            ViewGroup view = container.getContainerView();
            if (view != null) {
                expectAdWidth = view.getWidth();
            }
        }
        if (expectAdWidth > 0) {
            builder.setWidth(expectAdWidth);
        }
        // The app SID is read from the global app config on every load and set just before the
        // request is issued.
        nativeManager.setAppSid(AppSdk.getAppConfig().getAppSid());
        // loadAd returns as soon as the request is issued, and the outcome arrives later through
        // this listener.
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reason, String message, NativeResponse nativeResponse) {
                long startTime = System.currentTimeMillis();
                // The error text is the numeric reason, then the StringDecoder value, then the SDK
                // message. It is logged under codeId and then passed to reportError.
                String errorMessage = reason + StringDecoder.emptyString("") + message;
                AppLogger.error(getFailTag(BaiduFeedAdapter.this), StringDecoder.emptyString("") + errorMessage);
                reportLoadError(BaiduFeedAdapter.this, errorMessage);
                // A failure ends by marking the fill empty, the same end state as onNoAd and as an
                // empty list in onNativeLoad.
                completeFailedLoad(BaiduFeedAdapter.this);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428019599L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onNoAd(int reason, String message, NativeResponse nativeResponse) {
                // Handled the same way as onNativeFail: log under codeId, call reportError, then
                // call markFillEmpty. Only the name of the static tag helper differs.
                long startTime = System.currentTimeMillis();
                String errorMessage = reason + StringDecoder.emptyString("") + message;
                BaiduFeedAdapter cls = BaiduFeedAdapter.this;
                AppLogger.error(getDebugTag(cls), StringDecoder.emptyString("") + errorMessage);
                reportNoAdError(BaiduFeedAdapter.this, errorMessage);
                completeNoAd(BaiduFeedAdapter.this);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428019599L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                BaiduFeedAdapter cls = BaiduFeedAdapter.this;
                AppLogger.info(getPosId(cls), StringDecoder.emptyString(""));
                // A null or empty list counts as a failed fill: reportError and markFillEmpty run,
                // and nativeResponse and feedAd keep whatever values they held before.
                if (list == null || list.size() == 0) {
                    reportError(BaiduFeedAdapter.this, StringDecoder.emptyString(""));
                    completeEmptyLoad(BaiduFeedAdapter.this);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1753428019599L) {
                        System.out.println((endTime - startTime) + "");
                        return;
                    }
                    return;
                }
                // Only the first response is kept, and any further items in the list are ignored.
                setNativeResponse(BaiduFeedAdapter.this, list.get(0));
                // The bid is reported from getPECPM and getECPMLevel before any wrapper is built,
                // so the price is sent even if building the wrapper later throws.
                reportBidPrice(getNativeResponse(BaiduFeedAdapter.this).getPECPM(), getNativeResponse(BaiduFeedAdapter.this).getECPMLevel());
                // 样式类型37为视频素材
                if (getNativeResponse(BaiduFeedAdapter.this).getStyleType() == 37) {
                    // For video material, the exposure wrapper receives the adapter context and
                    // adListener. The response is then cast to XAdNativeResponse to preload the
                    // video, and that cast throws ClassCastException if the SDK returned any other
                    // NativeResponse type.
                    BaiduFeedAdapter cls2 = BaiduFeedAdapter.this;
                    AppLogger.info(getAdPosId(cls2), StringDecoder.emptyString(""));
                    setVideoAd(BaiduFeedAdapter.this, new FeedAdExposure(getContext(BaiduFeedAdapter.this), getNativeResponse(BaiduFeedAdapter.this), getAdSdkCallback(BaiduFeedAdapter.this)));
                    ((XAdNativeResponse) getNativeResponse(BaiduFeedAdapter.this)).preloadVideoMaterial();
                } else {
                    // Any other style is wrapped as a FeedImageAd with adListener and needs no
                    // context.
                    BaiduFeedAdapter cls3 = BaiduFeedAdapter.this;
                    AppLogger.info(getLogTag(cls3), StringDecoder.emptyString(""));
                    setFeedAd(BaiduFeedAdapter.this, new FeedImageAd(getNativeResponse(BaiduFeedAdapter.this), getCallbackListener(BaiduFeedAdapter.this)));
                }
                // onAdLoaded fires only after feedAd is set, so a listener that calls showAd from
                // inside it finds the wrapper ready. getListener and getAdListener both read the
                // same adListener field.
                if (getListener(BaiduFeedAdapter.this) != null) {
                    getAdListener(BaiduFeedAdapter.this).onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428019599L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // A successful video download is only logged under codeId. It changes no state and
                // does not notify adListener, so the earlier onAdLoaded does not wait for the
                // preload.
                long startTime = System.currentTimeMillis();
                BaiduFeedAdapter cls = BaiduFeedAdapter.this;
                AppLogger.info(getAdSourceTypeTag(cls), StringDecoder.emptyString(""));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428019599L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is also only logged. feedAd stays set and the ad is
                // still treated as loaded.
                long startTime = System.currentTimeMillis();
                BaiduFeedAdapter cls = BaiduFeedAdapter.this;
                AppLogger.info(getVideoTag(cls), StringDecoder.emptyString(""));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428019599L) {
                    System.out.println((endTime - startTime) + "");
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page is only logged, with no state change and no callback.
                long startTime = System.currentTimeMillis();
                BaiduFeedAdapter cls = BaiduFeedAdapter.this;
                AppLogger.info(getAdTag(cls), StringDecoder.emptyString(""));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1753428019599L) {
                    System.out.println((endTime - startTime) + "");
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * 完成加载失败
     * 通知广告加载失败
     */
    public static void completeFailedLoad(BaiduFeedAdapter baiduFeedAdapter) {
        // Calls the inherited markFillEmpty. completeNoAd and completeEmptyLoad do the same, so
        // every failure path in the listener ends in one state.
        long startTime = System.currentTimeMillis();
        baiduFeedAdapter.markFillEmpty();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    public static String getFailTag(BaiduFeedAdapter baiduFeedAdapter) {
        // Returns codeId as the log tag. getPosId, getAdPosId, getDebugTag, getVideoTag,
        // getAdSourceTypeTag, getLogTag and getAdTag all return this same field.
        long startTime = System.currentTimeMillis();
        String result = baiduFeedAdapter.codeId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static void reportLoadError(BaiduFeedAdapter baiduFeedAdapter, String error) {
        // Forwards the message to the inherited reportError. reportNoAdError and the static
        // reportError overload do exactly the same.
        long startTime = System.currentTimeMillis();
        baiduFeedAdapter.reportError(error);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    public static void reportNoAdError(BaiduFeedAdapter baiduFeedAdapter, String error) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdapter.reportError(error);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    public static void completeNoAd(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdapter.markFillEmpty();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    public static String getPosId(BaiduFeedAdapter baiduFeedAdapter) {
        // Tag for the load-arrival log line, taken from codeId.
        long startTime = System.currentTimeMillis();
        String result = baiduFeedAdapter.codeId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static String getAdPosId(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        String result = baiduFeedAdapter.codeId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static Context getContext(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        // Returns the inherited context, which is handed to FeedAdExposure when building a video
        // wrapper.
        Context result = baiduFeedAdapter.context;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static void reportError(BaiduFeedAdapter baiduFeedAdapter, String error) {
        long startTime = System.currentTimeMillis();
        // This call has one argument, so Java resolves it to the inherited instance reportError
        // and not back to this two-argument static method.
        baiduFeedAdapter.reportError(error);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    public static AdListener2 getCallbackListener(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        // Reads the same adListener field as getAdListener, getListener and getAdSdkCallback. This
        // one is handed to FeedImageAd.
        AdListener2 result = baiduFeedAdapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static AdListener2 getAdListener(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = baiduFeedAdapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static AdContainer2 setFeedAd(BaiduFeedAdapter baiduFeedAdapter, AdContainer2 feedAdExposure) {
        long startTime = System.currentTimeMillis();
        // Stores the wrapper and returns it unchanged. setVideoAd performs the identical
        // assignment, and the two differ only in which branch of onNativeLoad calls them.
        baiduFeedAdapter.feedAd = feedAdExposure;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return feedAdExposure;
    }

    public static AdContainer2 setVideoAd(BaiduFeedAdapter baiduFeedAdapter, AdContainer2 feedAdExposure) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdapter.feedAd = feedAdExposure;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return feedAdExposure;
    }

    public static AdListener2 getListener(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 result = baiduFeedAdapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static void completeEmptyLoad(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        // Reached only from the null-or-empty-list branch of onNativeLoad.
        baiduFeedAdapter.markFillEmpty();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    public static String getDebugTag(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        String result = baiduFeedAdapter.codeId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static String getVideoTag(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        String result = baiduFeedAdapter.codeId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static String getAdSourceTypeTag(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        String result = baiduFeedAdapter.codeId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static String getLogTag(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        String result = baiduFeedAdapter.codeId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static NativeResponse getNativeResponse(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        // onNativeLoad reads the response back through this getter for the bid report, the style
        // check and both wrapper constructors.
        NativeResponse result = baiduFeedAdapter.nativeResponse;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static NativeResponse setNativeResponse(BaiduFeedAdapter baiduFeedAdapter, NativeResponse nativeResponse) {
        long startTime = System.currentTimeMillis();
        // Written once per successful onNativeLoad. A later successful load replaces the previous
        // response.
        baiduFeedAdapter.nativeResponse = nativeResponse;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return nativeResponse;
    }

    public static AdListener2 getAdSdkCallback(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        // Passed as the callback argument to FeedAdExposure.
        AdListener2 result = baiduFeedAdapter.adListener;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    public static String getAdTag(BaiduFeedAdapter baiduFeedAdapter) {
        long startTime = System.currentTimeMillis();
        // Tag for the landing-page-close log, taken from codeId.
        String result = baiduFeedAdapter.codeId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1753428019599L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }
}
