/*
 * Wraps a full-screen video ad from the ad SDK as a reward-video bidding ad. loadAd defers the
 * request through runWhenReady; the load listener keeps the first returned ad, copies its media
 * extras and eCPM into the base class, then notifies the shared callback, or else marks the fill
 * empty and reports an error. showAd works only after a successful load: it attaches an
 * interaction listener that forwards clicks, dismissal, play start and end, and skips to the
 * callback, then shows the ad in portrait with the configured sound. The many static accessors all
 * read the same callback or adSlotId field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsRewardVideoAd2 extends KsBiddingRewardAd {

    /**
     * Assigned only by the load listener when a non-empty list arrives; it stays null before that,
     * and then showAd does nothing.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsRewardVideoAd2(Context mContext, AdRequest adLoadCallback, PositionConfigBean.PositionConfigItem mPositionConfigItem, AdCallback2 AdCallback, AdContainer adContainer, String mPosition) {
        super(mContext, adLoadCallback, mPositionConfigItem, AdCallback, adContainer, mPosition);
    }

    /**
     * Passes the price to setBiddingPrice unchanged; the load listener has already scaled it, so
     * an SDK eCPM of 2500 arrives here as 25.0.
     */
    public static void applyEcpm(KsRewardVideoAd2 ksRewardVideoAd2, Double ecpm) {

        ksRewardVideoAd2.setBiddingPrice(ecpm);

    }

    /**
     * The assignment expression returns the ad it just stored.
     */
    public static KsFullScreenVideoAd setFullScreenVideoAd(KsRewardVideoAd2 ksRewardVideoAd2, KsFullScreenVideoAd ksFullScreenVideoAd) {

        return ksRewardVideoAd2.fullScreenVideoAd = ksFullScreenVideoAd;
    }

    public static KsFullScreenVideoAd getFullScreenVideoAd(KsRewardVideoAd2 rewardVideoAd2) {

        return rewardVideoAd2.fullScreenVideoAd;
    }

    /**
     * Same body as resetAdState; the load listener uses this one on an empty result and
     * resetAdState on an SDK error.
     */
    public static void clearAdState(KsRewardVideoAd2 ad) {

        ad.markFillEmpty();
    }

    public static void resetAdState(KsRewardVideoAd2 ad) {

        ad.markFillEmpty();
    }

    /**
     * Same body as reportNoAd; both hand the message to reportError.
     */
    public static void reportLoadFailure(KsRewardVideoAd2 ad, String adWork) {

        ad.reportError(adWork);
    }

    public static void reportNoAd(KsRewardVideoAd2 ad, String adWork) {

        ad.reportError(adWork);
    }

    /**
     * Every callback getter below returns the same callback field, so each null check and the call
     * that follows it, even through differently named getters, test and use one object.
     */
    public static AdListener2 getAdCallback(KsRewardVideoAd2 pangleRewardVideo) {

        return pangleRewardVideo.callback;
    }

    public static AdListener2 getStartCheckCallback(KsRewardVideoAd2 adCallback) {

        return adCallback.callback;
    }

    public static AdListener2 getStartCallback(KsRewardVideoAd2 adCallback) {

        return adCallback.callback;
    }

    public static AdListener2 getPlayEndCallback(KsRewardVideoAd2 adCallback) {

        return adCallback.callback;
    }

    public static AdListener2 getSkipCheckCallback(KsRewardVideoAd2 callback) {

        return callback.callback;
    }

    public static AdListener2 getSkipCallback(KsRewardVideoAd2 adCallback2) {

        return adCallback2.callback;
    }

    public static AdListener2 getLoadCallback(KsRewardVideoAd2 ksRewardVideoAd2) {

        return ksRewardVideoAd2.callback;
    }

    public static AdListener2 getLoadCheckCallback(KsRewardVideoAd2 ad) {

        return ad.callback;
    }

    /**
     * Every string getter below returns adSlotId, which the listeners use as the log tag.
     */
    public static String getScene(KsRewardVideoAd2 ad) {

        return ad.adSlotId;
    }

    public static String getSourceTag(KsRewardVideoAd2 ad) {

        return ad.adSlotId;
    }

    public static String getAdPosition(KsRewardVideoAd2 ksRewardVideoAd2) {

        return ksRewardVideoAd2.adSlotId;
    }

    public static String getAdCode(KsRewardVideoAd2 ksRewardVideoAd2) {

        return ksRewardVideoAd2.adSlotId;
    }

    public static String getAdTag(KsRewardVideoAd2 ksRewardVideoAd2) {

        return ksRewardVideoAd2.adSlotId;
    }

    public static AdListener2 getDismissCallback(KsRewardVideoAd2 ad) {

        return ad.callback;
    }

    public static AdListener2 getErrorCallback(KsRewardVideoAd2 ad) {

        return ad.callback;
    }

    public static AdListener2 getCloseCallback(KsRewardVideoAd2 ksRewardVideoAd2) {

        return ksRewardVideoAd2.callback;
    }

    public static AdListener2 getClickCheckCallback(KsRewardVideoAd2 adCallback2) {

        return adCallback2.callback;
    }

    public static AdListener2 getClickCallback(KsRewardVideoAd2 ksRewardVideoAd2) {

        return ksRewardVideoAd2.callback;
    }

    public static String getAdUnitId(KsRewardVideoAd2 ksRewardVideoAd2) {

        return ksRewardVideoAd2.adSlotId;
    }

    public static String getSlotKey(KsRewardVideoAd2 adCallback2) {

        return adCallback2.adSlotId;
    }

    public static String getPlacement2(KsRewardVideoAd2 adCallback2) {

        return adCallback2.adSlotId;
    }

    // Looks up a declared field in the class or any of its superclasses
    private Field findField(Class<?> targetClass, String name) throws Throwable {

        Class<?> currentClass = targetClass;
        while (currentClass != null) {
            try {
                return currentClass.getDeclaredField(name);
            } catch (NoSuchFieldException unused) {
                currentClass = currentClass.getSuperclass();
            }
        }
        // Reached only when no class in the chain declares the name; the message carries both the
        // field name and the starting class.
        throw new NoSuchFieldException(StringDecoder.decode("") + name
                + StringDecoder.decode("") + targetClass.getName());
    }

    /**
     * Always reports true; whether an ad has loaded is checked in showAd instead.
     */
    @Override
    public boolean isAvailable() {

        return true;
    }

    @Override
    public void showAd(Activity activity) {

        // If no ad has loaded, the ad is no longer enabled, or the activity is null, the call
        // returns silently and no callback fires.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && null != activity) {
            // The listener is attached just before showing, so the events of each show go to this
            // instance's callback.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AppLogger.info(getPlacement2(KsRewardVideoAd2.this), StringDecoder.decode(""));
                    if (getClickCheckCallback(KsRewardVideoAd2.this) != null) {
                        getClickCallback(KsRewardVideoAd2.this).onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    AppLogger.info(getSourceTag(KsRewardVideoAd2.this), StringDecoder.decode(""));
                    // On dismissal onPageDismissed fires first, then onAdClosed, both on the same
                    // callback.
                    if (getDismissCallback(KsRewardVideoAd2.this) != null) {
                        getErrorCallback(KsRewardVideoAd2.this).onPageDismissed();
                        getCloseCallback(KsRewardVideoAd2.this).onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    AppLogger.info(getAdTag(KsRewardVideoAd2.this),
                            StringDecoder.decode("") + i + StringDecoder.decode("") + i2);
                }

                @Override
                public void onVideoPlayEnd() {
                    AppLogger.info(getScene(KsRewardVideoAd2.this), StringDecoder.decode(""));
                    if (getPlayEndCallback(KsRewardVideoAd2.this) != null) {
                        getAdCallback(KsRewardVideoAd2.this).onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AppLogger.info(getAdPosition(KsRewardVideoAd2.this), StringDecoder.decode(""));
                    if (getStartCallback(KsRewardVideoAd2.this) != null) {
                        getStartCheckCallback(KsRewardVideoAd2.this).onVideoStarted();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AppLogger.info(getAdCode(KsRewardVideoAd2.this), StringDecoder.decode(""));
                    if (getSkipCheckCallback(KsRewardVideoAd2.this) != null) {
                        getSkipCallback(KsRewardVideoAd2.this).onSkippedVideo();
                    }
                }
            });
            // Always portrait. soundSetting 0 keeps the SDK default, 1 turns sound off, and any
            // other value turns it on.
            KsVideoPlayConfig config =  new KsVideoPlayConfig.Builder().showLandscape(false).build();
            if (soundSetting != 0) {
                config.setVideoSoundEnable(soundSetting != 1);
            }
            AppLogger.debug(adSlotId, StringDecoder.decode("") + soundSetting);
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        }
    }

    private void loadFullScreenAd() {
        // The request is built from buildScene in the base class.
        KsAdSDK.getLoadManager()
                .loadFullScreenVideoAd(
                        buildScene().build(),
                        new KsLoadManager.FullScreenVideoAdListener() {
                            @Override
                            public void onError(int code, String msg) {
                                AppLogger.error(getSlotKey(KsRewardVideoAd2.this),
                                        StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                                // The fill is marked empty before the error is reported, with the
                                // SDK code and message joined into one string.
                                resetAdState(KsRewardVideoAd2.this);
                                reportLoadFailure(KsRewardVideoAd2.this, code + StringDecoder.decode("") + msg);
                            }

                            @Override
                            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {

                            }

                            @Override
                            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                                AppLogger.error(getAdUnitId(KsRewardVideoAd2.this), StringDecoder.decode(""));
                                // Only the first ad is kept. A null list, an empty list or a null
                                // first entry all take the no-fill branch.
                                if (list != null && list.size() > 0 && list.get(0) != null) {
                                    setFullScreenVideoAd(KsRewardVideoAd2.this, list.get(0));
                                    setExtraParams(getFullScreenVideoAd(KsRewardVideoAd2.this).getMediaExtraInfo());
                                    // Only a positive eCPM is applied, divided by 100, so 1500
                                    // becomes 15.0; zero or a negative value leaves the bidding
                                    // price as it was.
                                    if (getFullScreenVideoAd(KsRewardVideoAd2.this).getECPM() > 0) {
                                        applyEcpm(KsRewardVideoAd2.this, getFullScreenVideoAd(KsRewardVideoAd2.this).getECPM() / 100d);
                                    }
                                    // The callback is notified only after the ad, extras and price
                                    // are stored, so a listener that reacts to onAdLoaded sees
                                    // them set.
                                    if (getLoadCheckCallback(KsRewardVideoAd2.this) != null) {
                                        getLoadCallback(KsRewardVideoAd2.this).onAdLoaded();
                                    }
                                } else {
                                    clearAdState(KsRewardVideoAd2.this);
                                    reportNoAd(KsRewardVideoAd2.this, StringDecoder.decode(""));
                                }
                            }
                        }
                );
    }

    @Override
    public void loadAd() {
        // The SDK request is deferred until runWhenReady invokes the lambda.
        runWhenReady(() -> loadFullScreenAd());
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public Object getAdInfoObject() throws Throwable {

        // Reads the ad template out of the SDK ad object by reflection.
        AdTemplate adTemplate = (AdTemplate) ReflectUtils.reflect(fullScreenVideoAd)
                .field(StringDecoder.decode("")).get();
        AdInfo info = null;
        // Returns the first AdInfo, or null when the template is null or its list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            info = adTemplate.adInfoList.get(0);
        }

        return info;
    }

}
