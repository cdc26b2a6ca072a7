/*
 * Adapts a UnifiedBannerView banner to the app's bidding ad source. loadAd first needs an
 * activity. It then builds the view with an anonymous listener, passing the bid token when one is
 * set, applies the configured refresh interval and starts loading. The listener turns SDK events
 * into calls on the inherited callback. Only the first receive reports price and extras and fires
 * onAdLoaded, only the first exposure fires onAdExposed, and a failure is reported once through
 * the adFailed flag. showAd puts the loaded view into the container, bid outcomes are sent to the
 * view, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class GdtBannerAd extends RewardVideoBidSource {
    /**
     * Assigned only in loadAd. showAd, onBidResult, onBidFailed and destroy each skip their work
     * while it is still null.
     */
    private UnifiedBannerView bannerView;
    /**
     * Incremented on every onADReceive. Only the call that brings it to 1 reports the price,
     * stores the extras and fires onAdLoaded.
     */
    private final AtomicInteger exposureCount = new AtomicInteger(0);
    /**
     * Incremented on every onADExposure. Only the call that brings it to 1 forwards onAdExposed.
     */
    private final AtomicInteger receiveCount = new AtomicInteger(0);
    /**
     * Set after the first onNoAD, so any later no-ad callback is only logged and not reported a
     * second time.
     */
    private boolean adFailed;

    public GdtBannerAd(Context context, AdRequest request, PositionConfigBean.PositionConfigItem configItem, AdCallback2 callback, AdContainer container, String groupId) {
        super(context, request, configItem, callback, container, groupId);
    }

    /**
     * The static helpers that follow each read or write one field of the given instance, or call
     * one of its methods, and return the result unchanged. The anonymous listener in loadAd
     * reaches the outer ad through them. Several helpers return the same callback field, and
     * several others return the same logTag field.
     */
    public static AdListener2 getAdInfo(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static String getAdPosition(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    public static String getPositionKey(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    public static AtomicInteger getExposureCount(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        AtomicInteger count = ad.exposureCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return count;
    }

    public static AdListener2 getAdConfig(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static AdListener2 getAdSlotData(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    /**
     * Passes the message straight to the instance's inherited reportError.
     */
    public static void reportMessage(GdtBannerAd ad, String message) {
        long startTime = System.currentTimeMillis();
        ad.reportError(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
    }

    public static AdListener2 getAdMeta(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static AdListener2 getAdRecord(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static UnifiedBannerView getBannerView(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        UnifiedBannerView view = ad.bannerView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return view;
    }

    public static AdListener2 getAdDetail(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    /**
     * Delegates to the instance's inherited resetState.
     */
    public static void resetState(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        ad.resetState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
    }

    public static String getAdSource(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    public static String getAdSnapshot(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    public static AdListener2 getAdHolder(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static boolean setAdFailed(GdtBannerAd ad, boolean failed) {
        long startTime = System.currentTimeMillis();
        ad.adFailed = failed;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return failed;
    }

    public static boolean isAdFailed(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        boolean failed = ad.adFailed;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return failed;
    }

    public static AtomicInteger getReceiveCount(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        AtomicInteger count = ad.receiveCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return count;
    }

    public static AdListener2 getAdListener(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = ad.callback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return callback;
    }

    public static String getAdBundle(GdtBannerAd ad) {
        long startTime = System.currentTimeMillis();
        String tag = ad.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return tag;
    }

    /**
     * Always true, so this source takes part in bidding.
     */
    @Override
    public boolean isBiddingSupported() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    /**
     * Adds the banner to the container only when the banner exists, the container and its view are
     * non-null, and the banner has no parent yet. A repeated call therefore never adds it twice.
     * The activity argument is not read.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            if (container != null && container.getContainerView() != null && bannerView.getParent() == null) {
                container.getContainerView().addView(bannerView);
                // Hands destroy to ViewAttachHelper together with the container and banner views.
                ViewAttachHelper.attachView(container.getContainerView(), bannerView, this::destroy);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Without an activity nothing is created. The load logs the message, resets state, reports the
     * same message as an error and returns.
     */
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        if (getActivity() == null) {
            final String ecpmInfo = StringDecoder.emptyString("");
            AppLogger.info(logTag, ecpmInfo);
            resetState();
            reportError(ecpmInfo);
            // The toast combines adLabel with the message and is shown only when the app config
            // enables toasts.
            if (AppSdk.getAppConfig().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.emptyString("") + adLabel + " " + ecpmInfo, Toast.LENGTH_SHORT).show();
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428022798L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Inside this listener the helper calls take GdtBannerAd.this, because the callbacks run
        // on the anonymous instance.
        final UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Logs the SDK error code even on a repeated failure, before the flag is checked.
                AppLogger.info(getAdSnapshot(GdtBannerAd.this), StringDecoder.emptyString("") + adError.getErrorCode());
                if (isAdFailed(GdtBannerAd.this)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1753428022797L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                // First failure only. It reports a bid event with an empty string, 0 and 3, resets
                // state, and reports the error code joined with the message. The flag is set last,
                // after all the reporting.
                GdtBannerAd.this.reportBidEvent("", 0, 3);
                resetState(GdtBannerAd.this);
                reportMessage(GdtBannerAd.this, adError.getErrorCode() + StringDecoder.emptyString("") + adError.getErrorMsg());
                setAdFailed(GdtBannerAd.this, true);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428022797L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // Example: the first receive gives num 1 and goes on to report. A second receive
                // gives 2, and the method logs the new eCPM and level and then returns.
                int num = getExposureCount(GdtBannerAd.this).incrementAndGet();
                AppLogger.info(getAdBundle(GdtBannerAd.this), StringDecoder.emptyString("") + num + StringDecoder.emptyString("") + getBannerView(GdtBannerAd.this).getECPM() + StringDecoder.emptyString("") + getBannerView(GdtBannerAd.this).getECPMLevel());
                if (num > 1) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1753428022797L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                // The price reported here is the banner's eCPM and eCPM level. The extras come
                // from the banner's getExtraInfo.
                reportBidEventWithPrice(getBannerView(GdtBannerAd.this).getECPM(), getBannerView(GdtBannerAd.this).getECPMLevel());
                setCustomExtras(getBannerView(GdtBannerAd.this).getExtraInfo());
                // getAdMeta and getAdConfig both return the same callback field, so the null check
                // guards the very object that is then called.
                if (getAdMeta(GdtBannerAd.this) != null) {
                    getAdConfig(GdtBannerAd.this).onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428022797L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                // Same once-only pattern as onADReceive, using the other counter. A second
                // exposure gives 2 and is only logged.
                int num = getReceiveCount(GdtBannerAd.this).incrementAndGet();
                AppLogger.info(getAdPosition(GdtBannerAd.this), StringDecoder.emptyString("") + num);
                if (num > 1) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1753428022797L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                // getAdDetail and getAdRecord both return the callback field.
                if (getAdDetail(GdtBannerAd.this) != null) {
                    getAdRecord(GdtBannerAd.this).onAdExposed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428022797L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                // Every close is forwarded with no counter, so repeated closes each reach
                // onAdClosed.
                AppLogger.info(getAdSource(GdtBannerAd.this), StringDecoder.emptyString(""));
                if (getAdHolder(GdtBannerAd.this) != null) {
                    getAdSlotData(GdtBannerAd.this).onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428022797L) {
                    System.out.println(elapsed + "");
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                // Every click is forwarded to onAdClicked when the callback is non-null, with no
                // counter.
                AppLogger.info(getPositionKey(GdtBannerAd.this), StringDecoder.emptyString(""));
                if (getAdInfo(GdtBannerAd.this) != null) {
                    getAdListener(GdtBannerAd.this).onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428022797L) {
                    System.out.println(elapsed + "");
                }
            }

            // Leaving the application triggers nothing.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428022797L) {
                    System.out.println(elapsed + "");
                }
            }
        };
        Activity activity = getActivity();
        // A null or empty bidToken uses the three-argument constructor. Otherwise the
        // five-argument form receives null and then the token.
        if (TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(activity, codeId, bannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, codeId, bannerADListener, null, bidToken);
        }
        // The configured interval is clamped at zero. For example, -5 becomes 0 and 30 stays 30.
        // With no app config the refresh is 0.
        if (AppSdk.getAppConfig() != null) {
            int interval = AppSdk.getAppConfig().getRefreshInterval();
            AppLogger.info(logTag, StringDecoder.emptyString("") + interval);
            bannerView.setRefresh(Math.max(interval, 0));
        } else {
            bannerView.setRefresh(0);
        }

        // Results come back only through bannerADListener, so this call is the last step of
        // loadAd.
        bannerView.loadAD();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Only when the view exists, this passes price, reason code 1 and title to
     * sendLossNotification, after logging the container view, codeId, title and price.
     */
    @Override
    public void onBidResult(String title, int price) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            AppLogger.debug(logTag, StringDecoder.emptyString("") + container.getContainerView() + StringDecoder.emptyString("") + codeId + StringDecoder.emptyString("") + title + StringDecoder.emptyString("") + price);
            bannerView.sendLossNotification(price, 1, title);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns whatever readExtraInfo yields, which can be null. Any exception thrown during the
     * reflective walk propagates to the caller.
     */
    @Override
    public Object getRawResponse() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject readExtraInfo = readExtraInfo();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return readExtraInfo;
    }

    /**
     * Sends the inherited winPrice to sendWinNotification, only when a view exists.
     */
    @Override
    public void onBidFailed() {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(winPrice);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * The superclass cleanup runs first, then the banner view is destroyed if one was created.
     * showAd registers this method with ViewAttachHelper.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        AppLogger.info(null, StringDecoder.emptyString(""));
        if (bannerView != null) {
            bannerView.destroy();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 通过反射从广告内部视图中读取竞价信息，读取不到时返回 null
     */
    public JSONObject readExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Walks a chain of private fields by reflection. It takes a View array on the banner and
        // its first element. From that element it follows a field to an object, from that object a
        // field to a data object, and from the data object a JSONObject field.
        final ReflectUtils uv = ReflectUtils.reflect(bannerView);
        final ReflectUtils viewsField = uv.field(StringDecoder.emptyString(""));
        final View[] views = (View[]) viewsField.get();
        // A null or empty array, and each null link further along, ends the walk with null. A
        // value of the wrong type fails the cast instead and throws.
        if (views == null || views.length == 0) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428022798L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        final View firstView = views[0];
        if (firstView == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428022798L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        final ReflectUtils uvFirstView = ReflectUtils.reflect(firstView);
        final ReflectUtils containerField = uvFirstView.field(StringDecoder.emptyString(""));
        final Object containerObj = containerField.get();
        if (containerObj == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428022798L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        final ReflectUtils uvContainer = ReflectUtils.reflect(containerObj);
        final ReflectUtils dataField = uvContainer.field(StringDecoder.emptyString(""));
        Object adDataObj = dataField.get();
        if (adDataObj == null) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428022798L) {
                System.out.println(elapsed + "");
            }
            return null;
        }

        final ReflectUtils uvDataObj = ReflectUtils.reflect(adDataObj);
        final ReflectUtils jsonField = uvDataObj.field(StringDecoder.emptyString(""));
        // The final field value is returned as is, so it may also be null.
        final JSONObject extraInfo = (JSONObject) jsonField.get();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428022798L) {
            System.out.println(elapsed + "");
        }
        return extraInfo;
    }

}
