/*
 * Loads and plays a rewarded video through KsAdSDK for the bidding base class. loadAd hands
 * requestRewardAd to runWhenReady, and the load listener keeps the first returned ad in rewardAd.
 * It then passes that ad's media extra info to setExtraParams and signals callback.onAdLoaded, or
 * marks the fill empty and reports an error. showAd plays only after such a load: it attaches an
 * interaction listener that forwards clicks, starts, rewards, skips, errors and dismissals to
 * callback, saves tagList under adKey and plays in portrait. adKey is shared between the tag save
 * and the AdConfigManager2 checks in the start and error callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 快手激励广告加载类
 */
public class RewardVideoAdPresenter extends KsBiddingRewardAd {
    /**
     * Set only by onRewardVideoAdLoad and null until then; showAd plays nothing while it is null,
     * and getAdInfoObject reads from it.
     */
    private KsRewardVideoAd rewardAd;
    /**
     * Built once in the constructor from the position type plus this instance's hash code. The
     * same key is used to save tags before playing and to check them again when playback starts or
     * fails.
     */
    private final String adKey;
    /**
     * Holds the single entry added in the constructor and is saved under adKey just before each
     * play.
     */
    private ArrayList<String> tagList;

    public RewardVideoAdPresenter(Context ctx, AdRequest adRequest, PositionConfigBean.PositionConfigItem item,
                                  AdCallback2 listener, AdContainer adContainer, String viewId) {
        super(ctx, adRequest, item, listener, adContainer, viewId);
        adKey = StringDecoder.decode("") + item.getAdPositionType() + this.hashCode();
        tagList = new ArrayList<>();
        tagList.add(StringDecoder.decode(""));
    }

    /**
     * The request comes from the base class's buildScene(), and the outcome arrives only through
     * the listener, so rewardAd is not set when this method returns.
     */
    private void requestRewardAd() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // The failure path logs the SDK code and message, marks the fill empty, then
                // reports the code joined to the message.
                AppLogger.error(adSlotId, StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                markFillEmpty();
                reportError(code + StringDecoder.decode("") + msg);
                final long time2 = System.currentTimeMillis();
                if (time2 - startTime > 1753428018707L) {
                    System.out.println(time2 - startTime + "");
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.error(adSlotId, StringDecoder.decode(""));
                // A null list, an empty list and a null first element are all treated as no fill;
                // only the first ad is kept and any further ads are ignored.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardAd = list.get(0);
                    // The ad's media extra info reaches the base class before callback hears
                    // onAdLoaded, so it is already set when listeners react to the load.
                    setExtraParams(rewardAd.getMediaExtraInfo());
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                } else {
                    markFillEmpty();
                    reportError(StringDecoder.decode(""));
                }
                final long time2 = System.currentTimeMillis();
                if (time2 - startTime > 1753428018707L) {
                    System.out.println(time2 - startTime + "");
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                long startTime = System.currentTimeMillis();
                final long time2 = System.currentTimeMillis();
                if (time2 - startTime > 1753428018707L) {
                    System.out.println(time2 - startTime + "");
                }
            }
        });
        long time2 = System.currentTimeMillis();
        if (time2 - startTime > 1753428018708L) {
            System.out.println(time2 - startTime + "");
        }
    }

    @Override
    public boolean isAvailable() {
        long startTime = System.currentTimeMillis();
        boolean rewardAdAvailable = true;
        long time2 = System.currentTimeMillis();
        if (time2 - startTime > 1753428018708L) {
            System.out.println(time2 - startTime + "");
        }
        return rewardAdAvailable;
    }

    @Override
    public void showAd(Activity act) {
        long startTime = System.currentTimeMillis();
        // Does nothing when no ad has loaded, the ad reports itself disabled, or act is null, and
        // callback hears nothing in those cases.
        if (rewardAd != null && rewardAd.isAdEnable() && act != null) {
            rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                //广告被点击
                @Override
                public void onAdClicked() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(adSlotId, StringDecoder.decode(""));
                    if (callback != null) {
                        // The current flag value from AdConfigManager2 is copied into stats before
                        // the click is forwarded, and only when a callback exists.
                        stats.setFlagBoxed(AdConfigManager2.getInstance().getFlagValue());
                        callback.onAdClicked();
                    }
                    final long time2 = System.currentTimeMillis();
                    if (time2 - startTime > 1753428018708L) {
                        System.out.println(time2 - startTime + "");
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int i) {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(adSlotId, StringDecoder.decode("") + i);
                    // Only extra reward type 1 produces onRewardEarned, and only for a callback
                    // that implements AdListener3; any other type is just logged as a warning.
                    if (i == 1) {
                        if (callback != null && callback instanceof AdListener3) {
                            AdRewardEvent adRewardEvent = new AdRewardEvent();
                            ((AdListener3) callback).onRewardEarned(adRewardEvent);
                        }

                    } else {
                        AppLogger.warn(adSlotId, StringDecoder.decode("") + i + StringDecoder.decode(""));
                    }
                    final long time2 = System.currentTimeMillis();
                    if (time2 - startTime > 1753428018708L) {
                        System.out.println(time2 - startTime + "");
                    }
                }

                //广告页面关闭
                @Override
                public void onPageDismiss() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(adSlotId, StringDecoder.decode(""));
                    if (callback != null) {
                        // Dismissal copies the flag into stats, then fires onPageDismissed before
                        // onAdClosed, in that order.
                        stats.setFlagBoxed(AdConfigManager2.getInstance().getFlagValue());
                        callback.onPageDismissed();
                        callback.onAdClosed();
                    }
                    final long time2 = System.currentTimeMillis();
                    if (time2 - startTime > 1753428018708L) {
                        System.out.println(time2 - startTime + "");
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {
                    long startTime = System.currentTimeMillis();
                    final long time2 = System.currentTimeMillis();
                    if (time2 - startTime > 1753428018708L) {
                        System.out.println(time2 - startTime + "");
                    }
                }

                @Override
                public void onRewardVerify() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(adSlotId, StringDecoder.decode(""));
                    // instanceof is false for a null callback, so no separate null check is
                    // needed; a fresh AdRewardEvent is created on each call.
                    if (callback instanceof AdListener3) {
                        ((AdListener3) callback).onRewardEarned(new AdRewardEvent());
                    }
                    final long time2 = System.currentTimeMillis();
                    if (time2 - startTime > 1753428018708L) {
                        System.out.println(time2 - startTime + "");
                    }
                }

                //视频播放已完成
                @Override
                public void onVideoPlayEnd() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(adSlotId, StringDecoder.decode(""));
                    if (callback != null) {
                        callback.onVideoPlayEnd();
                    }
                    final long time2 = System.currentTimeMillis();
                    if (time2 - startTime > 1753428018708L) {
                        System.out.println(time2 - startTime + "");
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long startTime = System.currentTimeMillis();
                    // The check result is discarded here. The failure is then reported with
                    // loadController and passed on through notifyVideoError, with i as the code
                    // and i1 as the message.
                    AdConfigManager2.getInstance().checkAdKey(adKey);
                    AppLogger.info(adSlotId, StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                    reportShowFail(loadController, i + StringDecoder.decode("") + i1);
                    notifyVideoError(i, StringDecoder.decode("") + i1);
                    final long time2 = System.currentTimeMillis();
                    if (time2 - startTime > 1753428018708L) {
                        System.out.println(time2 - startTime + "");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(adSlotId, StringDecoder.decode(""));
                    // The adKey check result becomes the optional flag in stats. A second check
                    // with a slot key and stats.expiryTime() becomes the ready flag. Both are
                    // recorded before callback.onAdShow fires.
                    boolean failed = AdConfigManager2.getInstance().checkAdKey(adKey);
                    stats.setOptionalFlag(failed);
                    failed = AdConfigManager2.getInstance().checkSlotAdKey(StringDecoder.decode(""),
                            stats.expiryTime());
                    stats.setReady(failed);
                    if (callback != null) {
                        callback.onAdShow();
                    }
                    final long time2 = System.currentTimeMillis();
                    if (time2 - startTime > 1753428018708L) {
                        System.out.println(time2 - startTime + "");
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    long startTime = System.currentTimeMillis();
                    AppLogger.info(adSlotId, StringDecoder.decode(""));
                    // A skip is forwarded as onSkippedVideo only; it triggers no reward and no
                    // close.
                    if (callback != null) {
                        callback.onSkippedVideo();
                    }
                    final long time2 = System.currentTimeMillis();
                    if (time2 - startTime > 1753428018708L) {
                        System.out.println(time2 - startTime + "");
                    }
                }

                @Override
                public void onRewardVerify(Map<String, Object> map) {
                    long startTime = System.currentTimeMillis();
                    // Two map values are joined into the log text; a missing key yields the word
                    // null through string concatenation rather than an error.
                    String params = StringDecoder.decode("") + map.get(StringDecoder.decode(""))
                            + StringDecoder.decode("") + map.get(StringDecoder.decode(""))
                            + StringDecoder.decode("");
                    AppLogger.info(adSlotId, StringDecoder.decode("") + params);
                    final long time2 = System.currentTimeMillis();
                    if (time2 - startTime > 1753428018708L) {
                        System.out.println(time2 - startTime + "");
                    }
                }
            });
            AppLogger.debug(adSlotId, StringDecoder.decode("") + adSlotId);
            // showLandscape(false) forces portrait playback.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // soundSetting 0 leaves the SDK default untouched, 1 mutes, and any other value turns
            // sound on. For example, soundSetting 2 gives soundEnable = true.
            if (soundSetting != 0) {
                boolean soundEnable = soundSetting != 1;
                playConfig.setVideoSoundEnable(soundEnable);
            }
            // Tags are saved before showRewardVideoAd, so they are already stored under adKey when
            // the start or error callback checks that key.
            AdConfigManager2.getInstance().saveAdTags(adKey, tagList);
            rewardAd.showRewardVideoAd(act, playConfig);
        }
        final long time2 = System.currentTimeMillis();
        if (time2 - startTime > 1753428018708L) {
            System.out.println(time2 - startTime + "");
        }
    }

    /**
     * An AdListener3 callback receives a detailed AdError2 carrying the code and message, while
     * any other callback gets a bare onFail. With no callback, nothing is sent.
     */
    public void notifyVideoError(int i, String i1) {
        long startTime = System.currentTimeMillis();
        if (callback != null) {
            if (callback instanceof AdListener3) {
                AdError2 adError = new AdError2(i, i1);
                ((AdListener3) callback).onError(adError);
            } else {
                callback.onFail();
            }
        }
        final long time2 = System.currentTimeMillis();
        if (time2 - startTime > 1753428018708L) {
            System.out.println(time2 - startTime + "");
        }
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request is not sent directly; runWhenReady in the base class decides when
        // requestRewardAd runs.
        runWhenReady(this::requestRewardAd);
        long time2 = System.currentTimeMillis();
        if (time2 - startTime > 1753428018708L) {
            System.out.println(time2 - startTime + "");
        }
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long time2 = System.currentTimeMillis();
        if (time2 - startTime > 1753428018708L) {
            System.out.println(time2 - startTime + "");
        }
        return true;
    }

    @Override
    public Object getAdInfoObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a named field of rewardAd by reflection and returns it as AdInfo. This is
        // meaningful only after a successful load, and any failure propagates through the declared
        // Throwable.
        AdInfo adInfo = ReflectUtils.reflect(rewardAd).field(StringDecoder.decode("")).get();
        long time2 = System.currentTimeMillis();
        if (time2 - startTime > 1753428018708L) {
            System.out.println(time2 - startTime + "");
        }
        return adInfo;
    }

}
