/*
 * Loads one express banner ad through the openadsdk TTAdNative API, renders it, and later adds its
 * view to the caller's container, reporting load, show, click and close events to the inherited
 * callback. loadAd builds the AdSlot, keeps only the first ad of the first successful delivery,
 * attaches listeners and calls render. onAdLoaded is reported only once rendering succeeds, so
 * showAd should follow that event. showAd reuses the listener stored during load and adds the
 * dislike handler before attaching the view. The static accessors let the anonymous listeners read
 * and write this instance's fields and inherited state, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 横幅广告
 */
public class ExpressBannerAd extends CsjBidAdLoader {

    /**
     * The single ad kept from the first load callback. It is null until then and null again after
     * destroy, so showAd and getBidJson depend on whether loading has completed.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Created in the load callback and attached twice: once just before render, and again in
     * showAd. It stays null if no ad was ever delivered.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * Counts load callbacks that carried at least one ad, and only the call that raises it to 1 is
     * processed. Nothing in this class resets it, so the result of a second loadAd on the same
     * instance is ignored.
     */
    private final AtomicInteger loadCount = new AtomicInteger(0);

    /**
     * Counts onAdShow events so that the flag updates and the onAdShowed report happen once, even
     * when the SDK reports several impressions.
     */
    private final AtomicInteger showCount = new AtomicInteger(0);

    /**
     * Accepted express view height for the slot. It is read each time a slot is built, so set it
     * before loadAd or getBidPayload; left at 0, it is sent as 0.
     */
    public int height = 0;

    /**
     * All arguments go to the base loader; bidAdm is read later in buildAdSlot3 to decide whether
     * the request carries a bid.
     */
    public ExpressBannerAd(Context context, AdRequest request, PositionConfigBean.PositionConfigItem config, AdCallback2 adCallback, AdContainer container, String bidAdm) {
        super(context, request, config, adCallback, container, bidAdm);
    }

    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        // The slot is built at load time, so the container's width at this moment decides the
        // requested ad width.
        AdSlot slot = buildAdSlot3();
        // The request is asynchronous: loadAd returns at once and every result arrives through the
        // listener below.
        createAdNative2().loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // A failure is logged and passed to reportError as the code followed by the
                // message, then markFillEmpty is called through scheduleRetry; this path sends no
                // load event to the callback.
                AppLogger.info(getBannerTag(ExpressBannerAd.this), StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                reportError(ExpressBannerAd.this, code + StringDecoder.decode("") + message);
                scheduleRetry(ExpressBannerAd.this);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1753428015309L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long start = System.currentTimeMillis();
                // A null or empty list ends the callback without any report, so the caller
                // receives neither an error nor a load event in that case.
                if (ads == null || ads.size() == 0) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1753428015309L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                // The counter is incremented before the check, so with two deliveries the first
                // sees 1 and is processed, and the second sees 2 and returns.
                int count = getLoadCounter(ExpressBannerAd.this).incrementAndGet();
                AppLogger.info(getLoadCountTag(ExpressBannerAd.this), StringDecoder.decode("") + count);

                // 只处理第一次加载回调
                if (count > 1) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1753428015309L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                // Only the first ad in the list is used, and its media extra info is passed to
                // applyExtras straight away.
                setExpressAd(ExpressBannerAd.this, ads.get(0));
                ExpressBannerAd.this.applyExtras(getExpressAd(ExpressBannerAd.this).getMediaExtraInfo());
                // The refresh interval is in seconds and setSlideIntervalTime takes milliseconds,
                // so an interval of 30 becomes 30000. A null config or a non-positive interval
                // sets no slide interval here.
                if (AppSdk.getAppConfig() != null
                        && AppSdk.getAppConfig().getRefreshInterval() > 0) {
                    int sencond = AppSdk.getAppConfig().getRefreshInterval();
                    AppLogger.info(getCountTag(ExpressBannerAd.this), StringDecoder.decode("") + sencond);

                    // 设置轮播间隔时间
                    if (sencond > 0) {
                        getExpressAd(ExpressBannerAd.this).setSlideIntervalTime(sencond * 1000);
                    }
                }
                // Listeners are attached before render because the render result is reported
                // through the interaction listener.
                getExpressAd(ExpressBannerAd.this).setDownloadListener(new AdDownloadListener(ExpressBannerAd.this));
                // The listener is stored in the field so showAd can attach the same instance
                // again.
                setInteractionListener(ExpressBannerAd.this, new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long start = System.currentTimeMillis();
                        // The null check and the call both read the same callback field, through
                        // different accessors.
                        if (getClickCallback(ExpressBannerAd.this) != null) {
                            getAdCallback(ExpressBannerAd.this).onAdClicked();
                        }

                        AppLogger.info(getClickTag(ExpressBannerAd.this), StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1753428015309L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long start = System.currentTimeMillis();
                        // Only the first impression goes on; later ones just log the running count
                        // and return.
                        int count = getShowCounter(ExpressBannerAd.this).incrementAndGet();
                        AppLogger.info(getShowCountTag(ExpressBannerAd.this), StringDecoder.decode("") + count);
                        // 曝光次数大于1次则不触发
                        if (count > 1) {
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1753428015309L) {
                                System.out.println(elapsed + "");
                            }
                            return;
                        }

                        // On the first impression both inherited flags are set to false before
                        // onAdShowed is sent.
                        setAdShownFlag(ExpressBannerAd.this, false);
                        setAdVisibleFlag(ExpressBannerAd.this, false);

                        if (getExposeCallback(ExpressBannerAd.this) != null) {
                            getShowCallback(ExpressBannerAd.this).onAdShowed();
                        }

                        AppLogger.info(getShowTag(ExpressBannerAd.this), StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1753428015309L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long start = System.currentTimeMillis();
                        // A render failure is handled like an empty fill through markFillEmpty and
                        // logged as an error; no load event is sent from this path.
                        retryOnRenderFail(ExpressBannerAd.this);
                        AppLogger.error(getRenderFailTag(ExpressBannerAd.this), StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1753428015309L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        // onAdLoaded is sent here rather than on delivery, so the listener hears
                        // of a loaded banner only after its view has rendered. The width and
                        // height passed in by the SDK are not used.
                        if (getRenderCallback(ExpressBannerAd.this) != null) {
                            getLoadCallback(ExpressBannerAd.this).onAdLoaded();
                        }
                        AppLogger.info(getRenderSuccessTag(ExpressBannerAd.this), StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1753428015309L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });
                // Attached before render so that the render result reaches the listener above.
                getExpressAd(ExpressBannerAd.this).setExpressInteractionListener(getInteractionListener(ExpressBannerAd.this));
                getExpressAd(ExpressBannerAd.this).render();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1753428015309L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015309L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Builds the slot used for both loading and bid tokens. The width is the container's inner
     * width converted to dp, and it falls back to 320 when there is no container or the inner
     * width is not positive. For example, a container not yet laid out reports width 0, and with
     * 16 px of padding on each side px becomes -32, so 320 is used.
     */
    private AdSlot buildAdSlot3() {
        long start = System.currentTimeMillis();
        // 按容器可用宽度换算为dp，无法计算时默认320
        int width = 320;
        if (this.container != null && this.container.getContainerView() != null) {
            ViewGroup container = this.container.getContainerView();
            int px = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            width = px > 0 ? DensityUtil.pxToDp(px) : 320;
        }
        // Requests one ad with deep-link support; the express size is width dp by the height
        // field, and the image size is 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
        .setImageAcceptedSize(128 * 5, 64 * 5);
        // Non-empty ad markup from a bid turns the request into a load of that bid response; null
        // or empty markup leaves a normal request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // Base-class slot parameters are applied after this class's own settings and just before
        // build.
        applyAdSlotParams(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015309L) {
            System.out.println(elapsed + "");
        }
        return slot;
    }

    @Override
    public String getBidPayload() {
        long start = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(), true, 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015309L) {
            System.out.println(elapsed + "");
        }
        return biddingToken;
    }

    @Override
    public Object getCachedAdInfo() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject bidJson = getBidJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015309L) {
            System.out.println(elapsed + "");
        }
        return bidJson;
    }

    /**
     * Serializes the stored ad through the inherited toJsonObject. Before load or after destroy
     * the argument is null, and what that returns depends on toJsonObject.
     */
    public JSONObject getBidJson() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject bidJson = toJsonObject(expressAd);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015309L) {
            System.out.println(elapsed + "");
        }
        return bidJson;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // 广告存在且其视图尚未被添加
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            // 判断广告的容器是不是存在
            if (this.container != null && this.container.getContainerView() != null) {
                // The download and interaction listeners are set again so the view being shown
                // reports to this instance.
                expressAd.setDownloadListener(new AdDownloadListener(this));
                expressAd.setExpressInteractionListener(interactionListener);
                // The dislike callback is set here because it takes the Activity, which only
                // showAd receives.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onCancel() {
                        long start = System.currentTimeMillis();
                        AppLogger.info(getDislikeCancelTag(ExpressBannerAd.this), StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1753428015309L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        long start = System.currentTimeMillis();
                        AppLogger.info(getDislikeTag(ExpressBannerAd.this), StringDecoder.decode(""));

                        if (getExpressAd(ExpressBannerAd.this) != null) {
                            AdHelper.removeView(getExpressAd(ExpressBannerAd.this).getExpressAdView());
                        }

                        if (getDismissCallback(ExpressBannerAd.this) != null) {
                            getCloseCallback(ExpressBannerAd.this).onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1753428015309L) {
                            System.out.println(elapsed + "");
                        }
                    }

                    @Override
                    public void onShow() {
                        long start = System.currentTimeMillis();
                        AppLogger.info(getDislikeShowTag(ExpressBannerAd.this), StringDecoder.decode(""));
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1753428015309L) {
                            System.out.println(elapsed + "");
                        }
                    }
                });

                // 将广告视图加入容器
                this.container.getContainerView().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015309L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        AppLogger.info(logTag, StringDecoder.decode(""));

        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015309L) {
            System.out.println(elapsed + "");
        }
    }


    /**
     * Returns the inherited logTag. Every static tag accessor in this class returns that same
     * field; they differ only in where they are called.
     */
    public static String getClickTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    /**
     * Returns the inherited callback. Each static callback accessor here reads that same field, so
     * the null checks in the listeners guard the very object they then call.
     */
    public static AdListener2 getAdCallback(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = bannerAd.callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static String getShowTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    public static AdListener2 getLoadCallback(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = bannerAd.callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static AdListener2 getDismissCallback(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = bannerAd.callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static AdListener2 getShowCallback(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = bannerAd.callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static AdListener2 getRenderCallback(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = bannerAd.callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static String getDislikeTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    /**
     * Writes the inherited adShown field and returns the value written.
     */
    public static boolean setAdShownFlag(ExpressBannerAd bannerAd, boolean shown) {
        long start = System.currentTimeMillis();
        bannerAd.adShown = shown;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return shown;
    }

    public static String getDislikeShowTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    public static String getShowCountTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    /**
     * The listeners read the ad through this on every use instead of caching it, so they see null
     * after destroy.
     */
    public static TTNativeExpressAd getExpressAd(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        TTNativeExpressAd ad = bannerAd.expressAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    /**
     * Only calls markFillEmpty on the instance. onError uses it, and retryOnRenderFail does the
     * same for render failures.
     */
    public static void scheduleRetry(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        bannerAd.markFillEmpty();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
    }

    public static void retryOnRenderFail(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        bannerAd.markFillEmpty();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Stores the listener for later use by showAd and returns it unchanged.
     */
    public static TTNativeExpressAd.ExpressAdInteractionListener setInteractionListener(ExpressBannerAd bannerAd, TTNativeExpressAd.ExpressAdInteractionListener listener) {
        long start = System.currentTimeMillis();
        bannerAd.interactionListener = listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }

    /**
     * Writes the inherited adVisible field and returns the value written.
     */
    public static boolean setAdVisibleFlag(ExpressBannerAd bannerAd, boolean visible) {
        long start = System.currentTimeMillis();
        bannerAd.adVisible = visible;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return visible;
    }

    public static String getBannerTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015309L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    public static AdListener2 getExposeCallback(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = bannerAd.callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    /**
     * Replaces the stored ad by plain assignment and returns it; an earlier ad is not destroyed
     * here.
     */
    public static TTNativeExpressAd setExpressAd(ExpressBannerAd bannerAd, TTNativeExpressAd ad) {
        long start = System.currentTimeMillis();
        bannerAd.expressAd = ad;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return ad;
    }

    /**
     * Exposes the impression counter that onAdShow uses to pass only the first impression.
     */
    public static AtomicInteger getShowCounter(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        AtomicInteger counter = bannerAd.showCount;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return counter;
    }

    public static AdListener2 getClickCallback(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = bannerAd.callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static String getCountTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    public static String getLoadCountTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    /**
     * Forwards the message to the instance's own reportError.
     */
    public static void reportError(ExpressBannerAd bannerAd, String message) {
        long start = System.currentTimeMillis();
        bannerAd.reportError(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015309L) {
            System.out.println(elapsed + "");
        }
    }

    public static AdListener2 getCloseCallback(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        AdListener2 callback = bannerAd.callback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static String getDislikeCancelTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    /**
     * Exposes the load counter that the first-delivery check increments.
     */
    public static AtomicInteger getLoadCounter(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        AtomicInteger counter = bannerAd.loadCount;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return counter;
    }

    public static String getRenderFailTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    public static String getRenderSuccessTag(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        String tag = bannerAd.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    /**
     * Returns the stored listener, which is null until the load callback has created one.
     */
    public static TTNativeExpressAd.ExpressAdInteractionListener getInteractionListener(ExpressBannerAd bannerAd) {
        long start = System.currentTimeMillis();
        TTNativeExpressAd.ExpressAdInteractionListener listener = bannerAd.interactionListener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1753428015310L) {
            System.out.println(elapsed + "");
        }
        return listener;
    }
}
