/*
 * Loads one native express ad through the NativeExpressAD SDK, records its bid price and extras,
 * and later places it into the container view passed in at construction. loadAd builds a listener
 * that stores the first returned view in adView, marks the load as succeeded and forwards load,
 * exposure, click and close events to the inherited callback; onNoAD reports a bid event, marks
 * the fill empty and reports the SDK error. showAd needs a completed load: it renders adView
 * inside a centered FrameLayout wrapper and hands its destruction to ViewAttachHelper. The static
 * accessors let the anonymous listener read and write the inherited state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 优量汇横幅 广告
 */
public class RewardNativeAd extends RewardVideoBidSource {

    /**
     * Holds the first view from the last successful load; null until onADLoaded sets it, and
     * checked by showAd, onBidResult and onBidFailed before use.
     */
    private NativeExpressADView adView;

    /**
     * Passes every argument to RewardVideoBidSource unchanged; nothing is requested until loadAd
     * runs.
     */
    public RewardNativeAd(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 listener, AdContainer container, String posId) {
        super(context, adRequest, positionConfigItem, listener, container, posId);

    }

    /**
     * Each static accessor below returns or sets one inherited field (logTag, callback,
     * loadSucceeded or adView) or calls one inherited method; several with different names return
     * the same field.
     */
    public static String getLogTag(RewardNativeAd ad) {
        return ad.logTag;
    }

    public static AdListener2 getListener(RewardNativeAd ad) {
        return ad.callback;
    }

    public static AdListener2 getCallback(RewardNativeAd ad) {
        return ad.callback;
    }

    /**
     * Writes loadSucceeded and returns the same value.
     */
    public static boolean setLoaded(RewardNativeAd ad, boolean loaded) {
        ad.loadSucceeded = loaded;
        return loaded;
    }

    public static String getAdTag(RewardNativeAd ad) {
        return ad.logTag;
    }

    public static AdListener2 getAdCallback(RewardNativeAd ad) {
        return ad.callback;
    }

    public static void notifyError(RewardNativeAd ad, String message) {
        ad.reportError(message);
    }

    /**
     * handleNoAd and invokeLoad both call markFillEmpty; the empty-list path and onNoAD use one
     * each.
     */
    public static void handleNoAd(RewardNativeAd ad) {
        ad.markFillEmpty();
    }

    public static AdListener2 getDelegate(RewardNativeAd ad) {
        return ad.callback;
    }

    public static AdListener2 getOwnerListener(RewardNativeAd ad) {
        return ad.callback;
    }

    public static String getTagValue(RewardNativeAd ad) {
        return ad.logTag;
    }

    public static void invokeLoad(RewardNativeAd ad) {
        ad.markFillEmpty();
    }

    public static AdListener2 getAdListener(RewardNativeAd ad) {
        return ad.callback;
    }

    public static String getLoadedTag(RewardNativeAd ad) {
        return ad.logTag;
    }

    public static String getAdTagValue(RewardNativeAd ad) {
        return ad.logTag;
    }

    public static NativeExpressADView setAdView(RewardNativeAd ad, NativeExpressADView view) {
        ad.adView = view;
        return view;
    }

    public static NativeExpressADView getAdView(RewardNativeAd ad) {
        return ad.adView;
    }

    public static String getBidTag(RewardNativeAd ad) {
        return ad.logTag;
    }

    public static String getReportTag(RewardNativeAd ad) {
        return ad.logTag;
    }

    public static AdListener2 getErrorListener(RewardNativeAd ad) {
        return ad.callback;
    }

    public static String getSourceTag(RewardNativeAd ad) {
        return ad.logTag;
    }

    public static AdListener2 getLoadListener(RewardNativeAd ad) {
        return ad.callback;
    }

    @Override
    public void loadAd() {
        NativeExpressAD.NativeExpressADListener NEADlistener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                AppLogger.info(getLoadedTag(RewardNativeAd.this), StringCodec.decode(""));
                // A null or empty list is treated as no fill through markFillEmpty alone, without
                // reportBidEvent or reportError.
                if (adList != null && !adList.isEmpty()) {
                    setAdView(RewardNativeAd.this, adList.get(0));
                    // Only the first view is kept, matching the request for a single ad. The price
                    // report is skipped when the bound AdData is null.
                    AdData adData = getAdView(RewardNativeAd.this).getBoundData();
                    if (adData != null) {
                        int ecpm = adData.getECPM();
                        String ecpmlevel = adData.getECPMLevel();
                        reportBidEventWithPrice(ecpm, ecpmlevel);
                    }
                    setCustomExtras(getAdView(RewardNativeAd.this).getExtraInfo());
                    // The flag is set before onAdLoaded is called, so the listener already sees
                    // the loaded state.
                    setLoaded(RewardNativeAd.this, true);
                    // The null check uses getLoadListener and the call uses getOwnerListener; both
                    // return the same callback field.
                    if (getLoadListener(RewardNativeAd.this) != null) {
                        getOwnerListener(RewardNativeAd.this).onAdLoaded();
                    }
                } else {
                    handleNoAd(RewardNativeAd.this);
                }
            }

            // Render success and failure are only logged; neither reaches the callback.
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AppLogger.info(getAdTag(RewardNativeAd.this), StringCodec.decode(""));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AppLogger.info(getBidTag(RewardNativeAd.this), StringCodec.decode(""));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AppLogger.info(getReportTag(RewardNativeAd.this), StringCodec.decode(""));
                if (getErrorListener(RewardNativeAd.this) != null) {
                    getListener(RewardNativeAd.this).onAdExposure();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AppLogger.info(getTagValue(RewardNativeAd.this), StringCodec.decode(""));
                if (getDelegate(RewardNativeAd.this) != null) {
                    getAdListener(RewardNativeAd.this).onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AppLogger.info(getAdTagValue(RewardNativeAd.this), StringCodec.decode(""));
                if (getAdCallback(RewardNativeAd.this) != null) {
                    getCallback(RewardNativeAd.this).onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AppLogger.info(getLogTag(RewardNativeAd.this), StringCodec.decode(""));
            }

            @Override
            public void onNoAD(AdError adError) {
                AppLogger.info(getSourceTag(RewardNativeAd.this), StringCodec.decode(""));
                // Reports a bid event with price 0, then marks the fill empty, then reports the
                // SDK error code and message joined into one string.
                reportBidEvent("", 0, 3);
                invokeLoad(RewardNativeAd.this);
                notifyError(RewardNativeAd.this, adError.getErrorCode() + StringCodec.decode("") + adError.getErrorMsg());
            }
        };

        // Prefers the bound context and falls back to fallbackContext when getBoundContext returns
        // null.
        ContextWrapper loadContext = getBoundContext();
        ContextWrapper currentContext = loadContext != null ? loadContext : fallbackContext;

        // Width defaults to 320 dp and is replaced by the container's inner width once it has been
        // measured. Example: a 1080 px container with 30 px padding on each side gives 1020 px,
        // which px2dp turns into 340 dp at density 3. A width of 0, as before layout, keeps 320.
        int expectedWidthDp = 320;
        AdContainer requestContainer = container;
        if (requestContainer != null && requestContainer.getContainerView() != null) {
            ViewGroup adContainer = container.getContainerView();
            int adContainerWidth = adContainer.getWidth() - adContainer.getPaddingLeft() - adContainer.getPaddingRight();
            if (adContainerWidth > 0) {
                expectedWidthDp = SizeUtils.px2dp(adContainerWidth);
            }
        }

        NativeExpressAD addListener;
        // With a bid token the constructor that takes it is used; without one, the plain
        // four-argument constructor.
        if (TextUtils.isEmpty(bidToken)) {
            addListener = new NativeExpressAD(currentContext, new ADSize(expectedWidthDp, ADSize.AUTO_HEIGHT), codeId, NEADlistener);
        } else {
            addListener = new NativeExpressAD(currentContext, new ADSize(expectedWidthDp, ADSize.AUTO_HEIGHT), codeId, NEADlistener, bidToken);
        }
        // Video ads use autoplay policy 0 and start muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true).build();
        addListener.setVideoOption(videoOption);
        addListener.loadAD(1);
    }

    /**
     * Passed to ViewAttachHelper in showAd; does nothing when no view has been loaded.
     */
    private void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Returns true whether or not a load has completed; showAd performs its own null checks.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        NativeExpressADView targetView = adView;
        // Returns when nothing is loaded or the view already has a parent, so a second call does
        // not try to add the same view again, which Android would reject.
        if (targetView == null || targetView.getParent() != null) {
            return;
        }
        AdContainer container = this.container;
        if (container == null) {
            return;
        }
        ViewGroup adContainer = container.getContainerView();
        if (adContainer == null) {
            return;
        }
        // Rendering starts before the view is attached; its outcome only arrives at
        // onRenderSuccess or onRenderFail, which log it.
        adView.render();
        // The wrapper spans the container's width with wrapped height, and the ad view sits
        // centered inside it at its own size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout wrapLayout = new FrameLayout(activity);
        layoutParams.gravity = Gravity.CENTER;
        adContainer.addView(wrapLayout, layoutParams);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        wrapLayout.addView(adView, params);
        // ViewAttachHelper receives the wrapper, the ad view and destroyAdView as a callback; when
        // that callback runs is up to ViewAttachHelper.
        ViewAttachHelper.attachView(wrapLayout, adView, this::destroyAdView);

    }

    /**
     * Client Bidding
     * @param channelId 竞价回传ID
     * @param price 出价
     */
    @Override
    public void onBidResult(String channelId, int price) {
        // Skipped when no view was loaded. The log line also calls container.getContainerView(),
        // so container must be non-null here. The notification passes the given price, the value 1
        // and channelId.
        if (adView != null) {
            AppLogger.debug(logTag, StringCodec.decode("") + container.getContainerView() + StringCodec.decode("") + codeId + StringCodec.decode("") + channelId + StringCodec.decode("") + price);
            adView.sendLossNotification(price, 1, channelId);
        }
    }

    /**
     * 获取竞价结果
     *
     * @return 竞价回传结果
     */
    @Override
    public Object getRawResponse() throws Throwable {
        // Delegates to toJsonObject; any Throwable from parsing reaches the caller.
        return toJsonObject();
    }

    @Override
    public void onBidFailed() {
        // Sends the inherited winPrice; skipped when no view was loaded.
        if (adView != null) {
            adView.sendWinNotification(winPrice);
        }
    }

    /**
     * Hands adView, still null before a successful load, to the inherited parseJsonObject.
     */
    public JSONObject toJsonObject() throws Throwable {
        return parseJsonObject(adView);
    }

}
