/*
 * Wraps a bidding-capable full-screen video ad from the Baidu Mobads SDK so the shared ad pipeline
 * can load, price and show it. loadAd builds the SDK ad with an anonymous listener, applies
 * request parameters and the app SID, then starts the load; the SDK then reports back through that
 * listener. The callbacks read the inherited codeId and callback fields through many static
 * accessors that all return the same field. A successful video download reports the bid price and
 * only then tells the pipeline the ad is loaded. Load or download failures record an error and
 * mark the fill as empty. showAd must come after a load has created the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * Adapter for one full-screen video placement; loading, pricing and error state are inherited from
 * BiddingAdLoader, and this class only bridges the SDK's events onto them.
 */
public class FullScreenVideoSource extends BiddingAdLoader {
    /**
     * Null until loadAd runs, and replaced by a new SDK ad each time loadAd is called;
     * getAdObject, showAd, getBiddingInfoSource and the price report all read this field.
     */
    private FullScreenVideoAd videoAd;

    /**
     * Passes every argument straight to the parent loader, which holds the context, code ID and
     * callback that loadAd and the listener read later.
     */
    public FullScreenVideoSource(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback2, AdContainer adContainer, String str) {
        super(context, adRequest, positionConfigItem, adCallback2, adContainer, str);
    }

    /**
     * Marks the fill as empty after a video download failure; its body matches reloadAd.
     */
    public static void releaseAd(FullScreenVideoSource fullScreenVideoSource) {
        // The elapsed time is measured around the body and printed only if it exceeds the fixed
        // threshold in the comparison; the returned value never depends on it, and the same
        // wrapper recurs in every other method and callback below.
        long nowMillis = System.currentTimeMillis();
        fullScreenVideoSource.markFillEmpty();

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
    }

    /**
     * Returns the inherited callback field, which may be null; the other listener accessors below
     * (peek, read, obtain, take, grab, pick, lookup, resolve, retrieve, acquire, provide) return
     * the same field and differ only in which callback uses them.
     */
    public static AdListener2 fetchListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    /**
     * Returns the inherited codeId used as the log tag; fetch, peek, take, read, obtain, grab,
     * pick and lookup variants below return the same field.
     */
    public static String getCodeId(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        String str = fullScreenVideoSource.codeId;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return str;
    }

    public static String fetchCodeId(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        String str = fullScreenVideoSource.codeId;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return str;
    }

    public static AdListener2 peekListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    public static AdListener2 readListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    public static String peekCodeId(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        String str = fullScreenVideoSource.codeId;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return str;
    }

    public static String takeCodeId(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        String str = fullScreenVideoSource.codeId;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return str;
    }

    public static String readCodeId(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        String str = fullScreenVideoSource.codeId;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return str;
    }

    public static AdListener2 obtainListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    public static String obtainCodeId(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        String str = fullScreenVideoSource.codeId;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return str;
    }

    public static AdListener2 takeListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    /**
     * Forwards a load-failure message to the parent's reportError; setLastError does the same for
     * download failures.
     */
    public static void setFailureReason(FullScreenVideoSource fullScreenVideoSource, String str) {
        long nowMillis = System.currentTimeMillis();
        fullScreenVideoSource.reportError(str);

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
    }

    public static AdListener2 grabListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    /**
     * Called after a load failure to mark the fill as empty so the pipeline treats this source as
     * having no ad.
     */
    public static void reloadAd(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        fullScreenVideoSource.markFillEmpty();

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
    }

    /**
     * Gives the anonymous listener access to the SDK ad so it can read price data after a
     * download; returns null before loadAd.
     */
    public static FullScreenVideoAd getFullScreenAd(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        FullScreenVideoAd fullScreenVideoAd = fullScreenVideoSource.videoAd;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return fullScreenVideoAd;
    }

    public static AdListener2 pickListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    public static AdListener2 lookupListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    public static AdListener2 resolveListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    public static AdListener2 retrieveListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    public static String grabCodeId(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        String str = fullScreenVideoSource.codeId;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return str;
    }

    public static String pickCodeId(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        String str = fullScreenVideoSource.codeId;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return str;
    }

    public static String lookupCodeId(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        String str = fullScreenVideoSource.codeId;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return str;
    }

    public static AdListener2 acquireListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    public static AdListener2 provideListener(FullScreenVideoSource fullScreenVideoSource) {
        long nowMillis = System.currentTimeMillis();
        AdListener2 adCallback2 = fullScreenVideoSource.callback;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adCallback2;
    }

    /**
     * Records the download-failure message through reportError, exactly as setFailureReason does
     * for load failures.
     */
    public static void setLastError(FullScreenVideoSource fullScreenVideoSource, String str) {
        long nowMillis = System.currentTimeMillis();
        fullScreenVideoSource.reportError(str);

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
    }

    /**
     * Exposes the SDK ad to the pipeline; the result is null if loadAd has not yet run.
     */
    @Override
    public Object getAdObject() {
        long nowMillis = System.currentTimeMillis();
        FullScreenVideoAd fullScreenVideoAd = this.videoAd;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return fullScreenVideoAd;
    }

    /**
     * Adds nothing to the parent's answer; whether this source takes part in bidding is decided by
     * BiddingAdLoader.
     */
    @Override
    public boolean isBiddingSupported() {
        long nowMillis = System.currentTimeMillis();
        boolean isBiddingSupported = super.isBiddingSupported();

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return isBiddingSupported;
    }

    /**
     * Shows the already loaded SDK ad; the activity argument is not used, and videoAd must have
     * been set by loadAd or this call throws a NullPointerException.
     */
    @Override
    public void showAd(Activity activity) {
        long nowMillis = System.currentTimeMillis();
        this.videoAd.show();

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
    }

    /**
     * Supplies the object the bidding logic inspects by reflecting into the SDK ad: the first
     * field read gives an inner object, and a second field on that object is returned. Field names
     * come from StringResolver, so a change in the SDK's internal layout makes this throw, which
     * is why the method declares Throwable.
     */
    @Override
    public Object getBiddingInfoSource() throws Throwable {
        long nowMillis = System.currentTimeMillis();
        // Reads the SDK's inner ad object through two reflected fields
        Object obj = ReflectUtils.reflect((Object) ReflectUtils.reflect(this.videoAd).field(StringResolver.emptyString("")).get()).field(StringResolver.emptyString("")).get();

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return obj;
    }

    /**
     * Starts a fresh load; the listener must be attached in the constructor before load is called,
     * because the SDK reports every result through it.
     */
    @Override
    public void loadAd() {
        long nowMillis = System.currentTimeMillis();
        // The final false argument is passed to the SDK constructor along with the context, the
        // inherited codeId and the listener below.
        this.videoAd = new FullScreenVideoAd(this.context, this.codeId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            // Each callback logs with codeId as its tag and forwards to the pipeline callback only
            // when that callback is non-null, so a source built without a callback still loads and
            // shows.
            @Override
            public void onAdClick() {
                long nowMillis2 = System.currentTimeMillis();
                AppLogger.info(readCodeId(FullScreenVideoSource.this), StringResolver.emptyString(""));
                if (pickListener(FullScreenVideoSource.this) != null) {
                    resolveListener(FullScreenVideoSource.this).onAdClicked();
                }

                long costMillis = System.currentTimeMillis() - nowMillis2;
                if (costMillis > 1753428019594L) {
                    System.out.println(costMillis + "");
                }
            }

            // A close is forwarded as onAdClosed; the float the SDK passes is dropped.
            @Override
            public void onAdClose(float f) {
                long nowMillis2 = System.currentTimeMillis();
                AppLogger.info(peekCodeId(FullScreenVideoSource.this), StringResolver.emptyString(""));
                if (readListener(FullScreenVideoSource.this) != null) {
                    fetchListener(FullScreenVideoSource.this).onAdClosed();
                }

                long costMillis = System.currentTimeMillis() - nowMillis2;
                if (costMillis > 1753428019594L) {
                    System.out.println(costMillis + "");
                }
            }

            // A load failure logs the SDK message, stores it as the error and then marks the fill
            // empty; the pipeline callback is not called here, so failure reaches the pipeline
            // only through the parent's state.
            @Override
            public void onAdFailed(String str) {
                long nowMillis2 = System.currentTimeMillis();
                AppLogger.error(lookupCodeId(FullScreenVideoSource.this), StringResolver.emptyString("") + str);
                // The error is recorded before the fill is marked empty, so the parent already
                // holds the reason when it sees the empty fill.
                setFailureReason(FullScreenVideoSource.this, str);
                reloadAd(FullScreenVideoSource.this);

                long costMillis = System.currentTimeMillis() - nowMillis2;
                if (costMillis > 1753428019594L) {
                    System.out.println(costMillis + "");
                }
            }

            // Only logs; the pipeline is not told the ad is loaded until onVideoDownloadSuccess,
            // because the ad is not ready to show before its video has downloaded.
            @Override
            public void onAdLoaded() {
                long nowMillis2 = System.currentTimeMillis();
                AppLogger.info(pickCodeId(FullScreenVideoSource.this), StringResolver.emptyString(""));

                long costMillis = System.currentTimeMillis() - nowMillis2;
                if (costMillis > 1753428019594L) {
                    System.out.println(costMillis + "");
                }
            }

            // Forwards the show event as onAdShowed when a pipeline callback exists.
            @Override
            public void onAdShow() {
                long nowMillis2 = System.currentTimeMillis();
                AppLogger.info(takeCodeId(FullScreenVideoSource.this), StringResolver.emptyString(""));
                if (obtainListener(FullScreenVideoSource.this) != null) {
                    grabListener(FullScreenVideoSource.this).onAdShowed();
                }

                long costMillis = System.currentTimeMillis() - nowMillis2;
                if (costMillis > 1753428019594L) {
                    System.out.println(costMillis + "");
                }
            }

            // A skip is forwarded as onSkippedVideo; the float argument is not passed on.
            @Override
            public void onAdSkip(float f) {
                long nowMillis2 = System.currentTimeMillis();
                AppLogger.info(fetchCodeId(FullScreenVideoSource.this), StringResolver.emptyString(""));
                if (retrieveListener(FullScreenVideoSource.this) != null) {
                    takeListener(FullScreenVideoSource.this).onSkippedVideo();
                }

                long costMillis = System.currentTimeMillis() - nowMillis2;
                if (costMillis > 1753428019594L) {
                    System.out.println(costMillis + "");
                }
            }

            // Treats a failed video download like a load failure: the error is logged and
            // recorded, and then the fill is marked empty through releaseAd.
            @Override
            public void onVideoDownloadFailed() {
                long nowMillis2 = System.currentTimeMillis();
                AppLogger.error(grabCodeId(FullScreenVideoSource.this), StringResolver.emptyString(""));
                // The message recorded here is a fixed string from StringResolver rather than
                // anything supplied by the SDK, since this callback receives no argument.
                setLastError(FullScreenVideoSource.this, StringResolver.emptyString(""));
                releaseAd(FullScreenVideoSource.this);

                long costMillis = System.currentTimeMillis() - nowMillis2;
                if (costMillis > 1753428019594L) {
                    System.out.println(costMillis + "");
                }
            }

            // This is the point where the ad counts as ready: the price is reported first and the
            // pipeline's onAdLoaded fires afterwards.
            @Override
            public void onVideoDownloadSuccess() {
                long nowMillis2 = System.currentTimeMillis();
                AppLogger.info(getCodeId(FullScreenVideoSource.this), StringResolver.emptyString(""));
                // Reports the SDK's PECPM value and eCPM level to the parent so bidding can
                // compare sources; it reads videoAd twice through getFullScreenAd, which is
                // non-null here because the SDK is calling back on the ad created in loadAd.
                reportBidPrice(getFullScreenAd(FullScreenVideoSource.this).getPECPM(), getFullScreenAd(FullScreenVideoSource.this).getECPMLevel());
                // The price is reported even when no callback is attached; only the onAdLoaded
                // notification is skipped in that case.
                if (provideListener(FullScreenVideoSource.this) != null) {
                    peekListener(FullScreenVideoSource.this).onAdLoaded();
                }

                long costMillis = System.currentTimeMillis() - nowMillis2;
                if (costMillis > 1753428019594L) {
                    System.out.println(costMillis + "");
                }
            }

            // A completed playback is forwarded as onVideoFinish when a pipeline callback exists.
            @Override
            public void playCompletion() {
                long nowMillis2 = System.currentTimeMillis();
                AppLogger.info(obtainCodeId(FullScreenVideoSource.this), StringResolver.emptyString(""));
                if (acquireListener(FullScreenVideoSource.this) != null) {
                    lookupListener(FullScreenVideoSource.this).onVideoFinish();
                }

                long costMillis = System.currentTimeMillis() - nowMillis2;
                if (costMillis > 1753428019594L) {
                    System.out.println(costMillis + "");
                }
            }
        }, false);
        // Request parameters come from the parent's builder, so targeting settings are shared with
        // the other loaders that use it.
        this.videoAd.setRequestParameters(buildRequestParameters().build());
        // The app SID comes from the global SDK config and must be set before load.
        this.videoAd.setAppSid(AppSdk.getAppConfig().getAppSid());
        // Load is asynchronous; results arrive later through the listener callbacks above, not
        // through a return value.
        this.videoAd.load();

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
    }

    /**
     * Classifies this source as a full-screen video for the pipeline; the value is the constant
     * AdSourceType.FULL_VIDEO on every call.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long nowMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;

        long costMillis = System.currentTimeMillis() - nowMillis;
        if (costMillis > 1753428019594L) {
            System.out.println(costMillis + "");
        }
        return adSourceType;
    }
}
