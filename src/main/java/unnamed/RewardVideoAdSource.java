/*
 * Wraps the SDK's rewarded video ad as a bidding ad loader. loadAd creates the ad, registers a
 * listener and starts loading, and showAd plays it later. The listener turns each SDK event into a
 * log line plus a call on the shared callback; it reports the bid price on load, and on load or
 * download failure it records an error and then marks the fill empty. The rewardVideoAd field is
 * the state every instance member shares, and it stays null until loadAd runs, so showAd,
 * getAdObject and getBiddingInfoSource rely on that call coming first. The static accessors only
 * read callback or adSlotId on behalf of the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoAdSource extends BiddingAdLoader {

    /**
     * Set only by loadAd, with each call replacing the previous instance; null before the first
     * load.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument to the base loader unchanged; nothing is requested until loadAd is
     * called.
     */
    public RewardVideoAdSource(Context context, AdRequest request, PositionConfigBean.PositionConfigItem positionConfig, AdCallback2 callback, AdContainer container, String positionId) {
        super(context, request, positionConfig, callback, container, positionId);
    }

    /**
     * Adds nothing to the base decision; the inherited result is returned as is.
     */
    @Override
    public boolean isBiddingSupported() {
        long time = System.currentTimeMillis();
        boolean supported = super.isBiddingSupported();
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return supported;
    }

    /**
     * Ignores the Activity argument and calls show on the current ad; before loadAd the field is
     * null and this throws NullPointerException.
     */
    @Override
    public void showAd(Activity context) {
        long time = System.currentTimeMillis();
        rewardVideoAd.show();
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
    }

    /**
     * Returns REWARD_VIDEO whatever the load state.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return type;
    }

    /**
     * Every instance reports itself cacheable, whether loaded or not.
     */
    @Override
    public boolean isCacheable() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return true;
    }

    /**
     * Reads bidding data out of the SDK object by reflection, starting from rewardVideoAd, so
     * loadAd must have run first; any reflection failure propagates through the declared
     * Throwable.
     */
    @Override
    public Object getBiddingInfoSource() throws Throwable {
        long time = System.currentTimeMillis();
        // Reads a field nested two levels deep inside the SDK ad object
        Object fieldValue = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd)
                .field(StringDecoder.decode("")).get())
                .field(StringDecoder.decode("")).get();
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return fieldValue;
    }

    /**
     * Returns the live SDK object, which is the same instance showAd plays, or null before loadAd.
     */
    @Override
    public Object getAdObject() {
        long time = System.currentTimeMillis();
        RewardVideoAd ad = rewardVideoAd;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return ad;
    }

    /**
     * The listener is attached in the constructor, and the app sid, download-confirm policy, user
     * id, extra info and request parameters are all set before load is called, so every setting is
     * in place when the request starts. Calling loadAd again replaces the field, so later showAd
     * and getAdObject calls use the newest ad.
     */
    @Override
    public void loadAd() {
        long time = System.currentTimeMillis();
        (rewardVideoAd = new RewardVideoAd(context, codeId, new RewardVideoAd.RewardVideoAdListener() {

            // Logs the exposure under adSlotId and forwards onAdExposed. The null check and the
            // call go through different accessors, but both read the same callback field, so the
            // check does guard the call.
            @Override
            public void onAdShow() {
                long time = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdSource.getPosCode(RewardVideoAdSource.this), StringDecoder.decode(""));
                if (RewardVideoAdSource.getShowListener(RewardVideoAdSource.this) != null) {
                    RewardVideoAdSource.getAdShowCallback(RewardVideoAdSource.this).onAdExposed();
                }
                time = System.currentTimeMillis() - time;
                if (time > 1753428019598L) {
                    System.out.println("" + time);
                }
            }

            // Forwards the click as onAdClicked only when a callback is set; otherwise the event
            // is just logged.
            @Override
            public void onAdClick() {
                long time = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdSource.getPosId(RewardVideoAdSource.this), StringDecoder.decode(""));
                if (RewardVideoAdSource.getAdListenerRef(RewardVideoAdSource.this) != null) {
                    RewardVideoAdSource.getClickListener(RewardVideoAdSource.this).onAdClicked();
                }
                time = System.currentTimeMillis() - time;
                if (time > 1753428019598L) {
                    System.out.println("" + time);
                }
            }

            // On close the callback hears onAdFinished first and onAdClosed second; the float
            // argument from the SDK is not used.
            @Override
            public void onAdClose(float v) {
                long time = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdSource.getPosIdCopy(RewardVideoAdSource.this), StringDecoder.decode(""));
                if (RewardVideoAdSource.getCloseCallback(RewardVideoAdSource.this) != null) {
                    RewardVideoAdSource.getRewardListener(RewardVideoAdSource.this).onAdFinished();
                    RewardVideoAdSource.getCloseListener(RewardVideoAdSource.this).onAdClosed();
                }
                time = System.currentTimeMillis() - time;
                if (time > 1753428019598L) {
                    System.out.println("" + time);
                }
            }

            // Only logs; the callback is not told that the video finished downloading.
            @Override
            public void onVideoDownloadSuccess() {
                long time = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdSource.getPosAlias(RewardVideoAdSource.this), StringDecoder.decode(""));
                time = System.currentTimeMillis() - time;
                if (time > 1753428019598L) {
                    System.out.println("" + time);
                }
            }

            // Failure path without an SDK message: an error is reported and then the fill is
            // marked empty. No callback null check is needed because neither step touches the
            // callback.
            @Override
            public void onVideoDownloadFailed() {
                long time = System.currentTimeMillis();
                AppLogger.error(RewardVideoAdSource.getPosLabel(RewardVideoAdSource.this), StringDecoder.decode(""));
                RewardVideoAdSource.recordErrorAlt(RewardVideoAdSource.this, StringDecoder.decode(""));
                RewardVideoAdSource.loadNextSourceAlt(RewardVideoAdSource.this);
                time = System.currentTimeMillis() - time;
                if (time > 1753428019598L) {
                    System.out.println("" + time);
                }
            }

            // Forwards onVideoComplete when playback finishes and a callback exists.
            @Override
            public void playCompletion() {
                long time = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdSource.getPosSlot(RewardVideoAdSource.this), StringDecoder.decode(""));
                if (RewardVideoAdSource.getListener(RewardVideoAdSource.this) != null) {
                    RewardVideoAdSource.getListenerRef(RewardVideoAdSource.this).onVideoComplete();
                }
                time = System.currentTimeMillis() - time;
                if (time > 1753428019598L) {
                    System.out.println("" + time);
                }
            }

            // The verify flag picks the outcome: true sends onRewardEarned with a fresh
            // AdRewardEvent, and false sends onError with the fixed code -500. Both branches cast
            // the callback to AdListener3, so a callback of any other type throws
            // ClassCastException here.
            @Override
            public void onRewardVerify(boolean b) {
                long time = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdSource.getPosName(RewardVideoAdSource.this), StringDecoder.decode("") + b);
                if (RewardVideoAdSource.getVerifyListener(RewardVideoAdSource.this) != null) {
                    if (b) {
                        AppLogger.info(RewardVideoAdSource.getPosIdRef(RewardVideoAdSource.this), StringDecoder.decode(""));
                        ((AdListener3) RewardVideoAdSource.getListenerSnapshot(RewardVideoAdSource.this)).onRewardEarned(new AdRewardEvent());
                    } else {
                        ((AdListener3) RewardVideoAdSource.getSkipTarget(RewardVideoAdSource.this)).onError(new AdError2(-500, StringDecoder.decode("")));
                    }
                }
                time = System.currentTimeMillis() - time;
                if (time > 1753428019598L) {
                    System.out.println("" + time);
                }
            }

            // Forwards onSkippedVideo; the skip position argument is ignored.
            @Override
            public void onAdSkip(float v) {
                long time = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdSource.getSkipSource(RewardVideoAdSource.this), StringDecoder.decode(""));
                if (RewardVideoAdSource.getVideoListener(RewardVideoAdSource.this) != null) {
                    RewardVideoAdSource.getSkipListener(RewardVideoAdSource.this).onSkippedVideo();
                }
                time = System.currentTimeMillis() - time;
                if (time > 1753428019598L) {
                    System.out.println("" + time);
                }
            }

            // Same two steps as a download failure, but the SDK's error message is appended to the
            // log line and passed to reportError.
            @Override
            public void onAdFailed(String errorMessage) {
                long time = System.currentTimeMillis();
                AppLogger.error(RewardVideoAdSource.getPosKey(RewardVideoAdSource.this), StringDecoder.decode("") + errorMessage);
                RewardVideoAdSource.recordError(RewardVideoAdSource.this, errorMessage);
                RewardVideoAdSource.loadNextSourceTimed(RewardVideoAdSource.this);
                time = System.currentTimeMillis() - time;
                if (time > 1753428019598L) {
                    System.out.println("" + time);
                }
            }

            // The bid price comes from getPECPM and getECPMLevel and is reported before the null
            // check, so bidding data is recorded even when no callback is set.
            @Override
            public void onAdLoaded() {
                long time = System.currentTimeMillis();
                AppLogger.info(RewardVideoAdSource.getPosTag(RewardVideoAdSource.this), StringDecoder.decode(""));
                reportBidPrice(RewardVideoAdSource.getRewardAd(RewardVideoAdSource.this).getPECPM(), RewardVideoAdSource.getRewardAd(RewardVideoAdSource.this).getECPMLevel());
                if (RewardVideoAdSource.getCompleteListener(RewardVideoAdSource.this) != null) {
                    RewardVideoAdSource.getListenerCopy(RewardVideoAdSource.this).onAdLoaded();
                }
                time = System.currentTimeMillis() - time;
                if (time > 1753428019598L) {
                    System.out.println("" + time);
                }
            }

        }, false)).setAppSid(AppSdk.getAppConfig().getAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        // buildExtraInfo(true) and buildRequestParameters come from the base loader; their results
        // are handed to the SDK before the request starts.
        rewardVideoAd.setExtraInfo(buildExtraInfo(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the request; its outcome arrives only through the listener callbacks above.
        rewardVideoAd.load();
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
    }

    /**
     * Static accessor used by the inner listener. Like every AdListener2 accessor in this class,
     * it returns the callback field unchanged, which may be null.
     */
    public static AdListener2 getListenerCopy(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Used by onAdLoaded to read the price and level from the current ad.
     */
    public static RewardVideoAd getRewardAd(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        RewardVideoAd ad = adLoader.rewardVideoAd;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return ad;
    }

    /**
     * Called on download failure; its only effect is markFillEmpty on the loader.
     */
    public static void loadNextSourceAlt(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        adLoader.markFillEmpty();
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
    }

    /**
     * Checked before onAdShow forwards onAdExposed; a null result skips the exposure call.
     */
    public static AdListener2 getShowListener(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Thin wrapper over reportError for download failure; recordError does the same for load
     * failure.
     */
    public static void recordErrorAlt(RewardVideoAdSource adLoader, String errorMessage) {
        long time = System.currentTimeMillis();
        adLoader.reportError(errorMessage);
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
    }

    /**
     * Each String accessor here returns adSlotId, which the listener passes as the first argument
     * to AppLogger.
     */
    public static String getPosSlot(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    /**
     * Guard read by playCompletion before getListenerRef delivers onVideoComplete.
     */
    public static AdListener2 getListener(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    public static String getPosName(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    /**
     * Null check in onAdLoaded; it runs after the bid price has already been reported.
     */
    public static AdListener2 getCompleteListener(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Guard for onAdSkip; when it is null the skip is only logged.
     */
    public static AdListener2 getVideoListener(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Receives onAdFinished in onAdClose, before getCloseListener receives onAdClosed.
     */
    public static AdListener2 getRewardListener(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    public static String getSkipSource(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    public static String getPosLabel(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    /**
     * Delivers onAdExposed after getShowListener has confirmed the callback is present.
     */
    public static AdListener2 getAdShowCallback(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Used by the false branch of onRewardVerify, where its result is cast to AdListener3 before
     * onError.
     */
    public static AdListener2 getSkipTarget(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Receives onAdClosed, always after onAdFinished within the same close event.
     */
    public static AdListener2 getCloseListener(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Read by the true branch of onRewardVerify and cast to AdListener3 before onRewardEarned.
     */
    public static AdListener2 getListenerSnapshot(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    public static String getPosId(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    /**
     * Load-failure counterpart of recordErrorAlt; forwards the SDK message to reportError
     * unchanged.
     */
    public static void recordError(RewardVideoAdSource adLoader, String errorMessage) {
        long time = System.currentTimeMillis();
        adLoader.reportError(errorMessage);
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
    }

    public static String getPosAlias(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    public static AdListener2 getListenerRef(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Guard in onRewardVerify; when it is null, neither the reward nor the error is delivered.
     */
    public static AdListener2 getVerifyListener(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Load-failure counterpart of loadNextSourceAlt; it likewise only marks the fill empty.
     */
    public static void loadNextSourceTimed(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        adLoader.markFillEmpty();
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
    }

    public static String getPosCode(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    public static String getPosKey(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    /**
     * Null check for onAdClick; getClickListener then reads the same field for the actual call.
     */
    public static AdListener2 getAdListenerRef(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    public static String getPosIdRef(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    public static String getPosTag(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    public static String getPosIdCopy(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        String val = adLoader.adSlotId;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return val;
    }

    /**
     * Delivers onAdClicked after getAdListenerRef has confirmed a callback exists.
     */
    public static AdListener2 getClickListener(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Target of onSkippedVideo in onAdSkip, reached only after getVideoListener returns non-null.
     */
    public static AdListener2 getSkipListener(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }

    /**
     * Guards onAdClose; if it returns null, neither onAdFinished nor onAdClosed is sent.
     */
    public static AdListener2 getCloseCallback(RewardVideoAdSource adLoader) {
        long time = System.currentTimeMillis();
        AdListener2 callback = adLoader.callback;
        time = System.currentTimeMillis() - time;
        if (time > 1753428019598L) {
            System.out.println("" + time);
        }
        return callback;
    }
}
