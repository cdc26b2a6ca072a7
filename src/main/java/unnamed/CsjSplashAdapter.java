/*
 * Loads a splash ad through the ad SDK, shows it in the adapter's container and, when the config
 * enables icon mode, hands the shown splash view to ClickEyeManager for a small floating view
 * after the splash closes. loadAd builds the slot and requests the ad. Only render success stores
 * the ad and reports it as loaded, so showAd does nothing before that. Close callbacks turn the
 * SDK close type into listener calls and then tidy up the manager. The nested handler receives the
 * SDK's click-eye events and forwards them to the shared ClickEyeManager instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class CsjSplashAdapter extends CsjBidAdLoader {

    /**
     * Stays null until onSplashRenderSuccess, so showAd, getExtraData and buildSplashJson see null
     * before a successful render.
     */
    private CSJSplashAd splashAd;
    private ClickEyeManager clickEyeManager;
    /**
     * Read once from the config item. It chooses between the base slot builder and the sized slot,
     * and it turns the click-eye path on or off.
     */
    private final boolean useIcon;
    /**
     * Holds the listener that startClickEye registers on the ad.
     */
    private SplashClickEyeHandler clickEyeHandler;

    public CsjSplashAdapter(Context context, AdRequest adRequest,
                            PositionConfigBean.PositionConfigItem configItem,
                            AdCallback2 adListener,
                            AdContainer container, String codeId) {
        super(context, adRequest, configItem, adListener, container, codeId);
        this.useIcon = configItem.isUseIcon();
    }

    /**
     * Without icon mode this delegates to the base buildAdSlot. Otherwise the size starts at
     * 1080x1920 and is replaced by the container view's measured size. If the view has not been
     * laid out yet and width or height is 0, the app screen size is used instead. A null container
     * or null view keeps 1080x1920.
     */
    private AdSlot buildAdSlot6() {
        if (!useIcon) {
            return buildAdSlot();
        }
        AdSlot.Builder builder = new AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(1080, 1920);

        // 动态获取容器尺寸
        if (container != null) {
            ViewGroup containerView = container.getContainerView();
            if (containerView != null) {
                int width = containerView.getWidth();
                int height = containerView.getHeight();

                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }

        // The bid payload is attached only when non-empty, so a non-bid request carries no bid
        // field.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyAdSlotParams(builder);
        return builder.build();
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot6();
        TTAdNative adApi = createAdNative2();
        // The final argument, 5000, is the timeout passed to the SDK for this splash load.
        adApi.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // 此回调不使用，在渲染成功中回调
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Base state is reset first, then the SDK error code and message are reported
                // joined into one string.
                resetState();
                reportError(error.getCode() +  StringDecoder.emptyString("") + error.getMsg());
                AppLogger.info(logTag, StringDecoder.emptyString(""));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                AppLogger.info(logTag, StringDecoder.emptyString(""));
                // This is the first point where the ad is stored and onAdLoaded fires, because the
                // load-success callback above is ignored.
                splashAd = csjSplashAd;
                // Hands the rendered ad's media extra info to the base class.
                applyExtras(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // 4: download interaction type
                if (csjSplashAd.getInteractionType() == 4) {
                    // Only ads of the download interaction type get a download listener bound to
                    // this adapter.
                    csjSplashAd.setDownloadListener(new AdDownloadListener(CsjSplashAdapter.this));
                }
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        AppLogger.info(logTag , StringDecoder.emptyString(""));
                        if (adListener != null) {
                            adListener.onAdShow();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        AppLogger.info(logTag, StringDecoder.emptyString(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        AppLogger.info(logTag, StringDecoder.emptyString("") + closeType);
                        // Runs before any listener callback, for every close type.
                        notifyClickEyeState();
                        // Type 1 reports only a close. Types 2 and 4 report onSkip and then
                        // onAdClosed. Type 3 and any other value report only a close. So each
                        // close yields exactly one onAdClosed when a listener is set.
                        if (closeType == 1) {
                            AppLogger.info(logTag, StringDecoder.emptyString(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (closeType == 2
                                || closeType == 4) {
                            AppLogger.info(logTag, StringDecoder.emptyString(""));
                            if (adListener != null) {
                                adListener.onSkip();
                                adListener.onAdClosed();
                            }
                        } else if (closeType == 3) {
                            AppLogger.info(logTag, StringDecoder.emptyString(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }
                        // In icon mode the manager is dismissed only when it is not showing the
                        // floating view. A floating view that is showing stays up after the splash
                        // closes.
                        boolean isShowing = ClickEyeManager.getInstance().isShowing();
                        if (useIcon && !isShowing) {
                            ClickEyeManager.getInstance().dismiss();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                // Handled the same way as a load failure: base state is reset, then the code and
                // message are reported.
                resetState();
                reportError(csjAdError.getCode() +  StringDecoder.emptyString("") + csjAdError.getMsg());
                AppLogger.info(logTag, StringDecoder.emptyString(""));
            }
        }, 5000);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void showAd(Activity activity) {
        // Requires a rendered ad and a container view; otherwise the call is a silent no-op. In
        // icon mode the SDK's splash view becomes the view the click-eye tracks.
        if (splashAd != null && container != null && container.getContainerView() != null) {
            splashAd.showSplashView(container.getContainerView());
            if (useIcon) {
                AppLogger.warn(logTag, StringDecoder.emptyString(""));
                startClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                AppLogger.info(logTag, StringDecoder.emptyString(""));
            }
        }
    }

    @Override
    public Object getExtraData() {
        return splashAd;
    }

    @Override
    public String getBidPayload() {
        // 3: splash ad slot type
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot6(), true, 3);
    }

    @Override
    public Object getCachedAdInfo() throws Throwable {
        return buildSplashJson();
    }

    public JSONObject buildSplashJson() throws Throwable {
        // Serialises whatever ad is current, which can be null before a render succeeds.
        return toJsonObject(splashAd);
    }

    /**
     * Returns without registering anything if the ad or view is missing. The handler gets the
     * container's click-eye flag, which later decides whether the floating view is shown at all.
     * The manager is attached with the activity's decor view.
     */
    private void startClickEye(Activity activity, CSJSplashAd splashAd, View validClickView) {
        if (splashAd == null || validClickView == null) {
            return;
        }
        clickEyeHandler = new SplashClickEyeHandler(activity, splashAd, container.getContainerView(), validClickView, container.isClickEyeEnabled());
        splashAd.setSplashClickEyeListener(clickEyeHandler);
        clickEyeManager = ClickEyeManager.getInstance();
        clickEyeManager.attach(splashAd, validClickView, activity.getWindow().getDecorView());
    }

    /**
     * Only acts when icon mode is on and startClickEye has run, which sets clickEyeManager. It
     * logs the showing state and shows a toast only when AppSdk's feature flag is on and nothing
     * is showing. In icon mode without a manager nothing happens; without icon mode it only writes
     * a debug log.
     */
    private void notifyClickEyeState() {
        if (useIcon && clickEyeManager != null) {
            boolean isShowing = clickEyeManager.isShowing();
            String message = StringDecoder.emptyString("") + isShowing;
            AppLogger.warn(null, message);
            if (AppSdk.isFeatureEnabled() && !isShowing) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            String message = StringDecoder.emptyString("");
            AppLogger.debug(null, message);
        }
    }

    /**
     * Bridges the SDK's click-eye events to the ClickEyeManager singleton.
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {

        private static final String logTag = StringDecoder.emptyString("");

        /**
         * A soft reference lets the activity be reclaimed. showClickEye and finishActivity check
         * for null before using it.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View view;
        /**
         * Copied from the container's click-eye flag; when false, showClickEye never shows
         * anything.
         */
        private boolean needClickEye = false;

        public SplashClickEyeHandler(Activity activity,
                                     CSJSplashAd splashAd,
                                     ViewGroup container,
                                     View view,
                                     boolean needClickEye) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.view = view;
            this.needClickEye = needClickEye;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            AppLogger.debug(logTag, StringDecoder.emptyString(""));
            // Marks the manager ready before showClickEye runs, so it stays ready even when the
            // show is skipped.
            ClickEyeManager.getInstance().setReady(true);
            showClickEye(ad);
        }

        @Override
        public void onSplashClickEyeClick() {
            AppLogger.debug(logTag, StringDecoder.emptyString(""));
        }

        @Override
        public void onSplashClickEyeClose() {
            AppLogger.debug(logTag, StringDecoder.emptyString(""));
            ClickEyeManager manager = ClickEyeManager.getInstance();
            manager.isShowing();
            // Closing the floating view always dismisses the manager.
            manager.dismiss();
        }

        private void showClickEye(final CSJSplashAd ad) {
            // Gives up if the activity was reclaimed or the ad or container is missing.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }
            if (!needClickEye) {
                return;
            }
            // When the manager reports ready, the SDK's own click-eye view is put into the
            // container and the manager's view is dismissed.
            ClickEyeManager.getInstance().show(view, container, new ClickEyeManager.ClickEyeCallback() {
                @Override
                public void onStatusChanged(int status) {
                }

                @Override
                public void onReady() {
                    ad.showSplashClickEyeView(container);
                    ClickEyeManager.getInstance().dismiss();
                }
            });
        }

        private void finishActivity() {
            // Finishes the activity only while the soft reference still holds it.
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }
    }

}
