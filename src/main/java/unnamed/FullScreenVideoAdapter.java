/*
 * Wraps a KsAdSDK full-screen video ad as a KsBiddingRewardAd so the inherited request, callback
 * and slot machinery can load and show it. loadAd defers to runWhenReady, which triggers
 * loadFullScreenAd; a successful load stores the first returned ad in fullScreenAd, and showAd
 * later plays that stored ad in an activity. Load failures and empty results both call
 * markFillEmpty and then reportError, while SDK playback events are logged and forwarded to the
 * inherited callback. The many static accessors return the inherited callback or adSlotId, or read
 * and write fullScreenAd, so the anonymous listeners reach adapter state through them.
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

import java.lang.reflect.Field;
import java.util.List;

public class FullScreenVideoAdapter extends KsBiddingRewardAd {
    /**
     * Stays null until a load succeeds; showAd does nothing while it is null.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener adInteractionListener;

    public FullScreenVideoAdapter(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem item, AdCallback2 callback, AdContainer container, String ecpm) {
        super(context, adRequest, item, callback, container, ecpm);
    }

    /**
     * Requests through the SDK load manager with the scene built by the inherited buildScene();
     * the result arrives asynchronously in the listener below.
     */
    private void loadFullScreenAd() {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // On an SDK error the code and message are logged, the slot is marked as an empty
                // fill, and then the same code and message, joined into one string, are reported
                // as the error.
                AppLogger.error(getSlotTag(FullScreenVideoAdapter.this),
                        StringDecoder.decode("") + i
                        + StringDecoder.decode("") + s);
                retryAd(FullScreenVideoAdapter.this);
                notifyError(FullScreenVideoAdapter.this, i + StringDecoder.decode("") + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                AppLogger.error(getSlotId(FullScreenVideoAdapter.this),
                        StringDecoder.decode(""));
                // Only the first ad in the list is used; a null or empty list, or a null first
                // entry, is treated like a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    setFullScreenAd(FullScreenVideoAdapter.this, list.get(0));
                    // Media extra info is copied into the inherited extra params before onAdLoaded
                    // fires, so listeners already see it when notified.
                    setExtraParams(getFullScreenAd(FullScreenVideoAdapter.this).getMediaExtraInfo());
                    // The callback is null-checked before use; if it is null the ad is still
                    // stored but no load notification is sent.
                    if (getCurrentSlot(FullScreenVideoAdapter.this) != null) {
                        getAdBase(FullScreenVideoAdapter.this).onAdLoaded();
                    }
                } else {
                    // Same failure path as onError, but with no SDK code to report, only a decoded
                    // message.
                    reloadAd(FullScreenVideoAdapter.this);
                    notifyLoadError(FullScreenVideoAdapter.this, StringDecoder.decode(""));
                }
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

            }
        });
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        // All three conditions must hold, including the SDK reporting the ad as enabled; otherwise
        // the call returns silently and no callback fires.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // Builds a play config that sets showLandscape to false.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            AppLogger.debug(adSlotId,
                    StringDecoder.decode("") + logTag);
            // The listener is attached just before showing, so a fresh listener replaces any
            // earlier one on each showAd call.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onPageDismiss() {
                    AppLogger.info(getPositionId(FullScreenVideoAdapter.this),
                            StringDecoder.decode(""));
                    // Each event handler below follows the same pattern: log against adSlotId,
                    // then forward to the inherited callback only when it is non-null.
                    if (getAdContainer(FullScreenVideoAdapter.this) != null) {
                        getSlotCallback(FullScreenVideoAdapter.this).dismiss();
                        getAdInfoHolder(FullScreenVideoAdapter.this).onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors are only logged, with both SDK integers appended; nothing is
                    // forwarded to the callback.
                    AppLogger.info(getAdKey(FullScreenVideoAdapter.this),
                            StringDecoder.decode("") + i + StringDecoder.decode("") + i1);
                }

                @Override
                public void onVideoPlayEnd() {
                    AppLogger.info(getAdMeta(FullScreenVideoAdapter.this),
                            StringDecoder.decode(""));
                    if (getAdCallback(FullScreenVideoAdapter.this) != null) {
                        getAdSlot(FullScreenVideoAdapter.this).onVideoPlayEnd();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AppLogger.info(getTitle(FullScreenVideoAdapter.this),
                            StringDecoder.decode(""));
                    if (getAdSlotInfo(FullScreenVideoAdapter.this) != null) {
                        getAdWrapper(FullScreenVideoAdapter.this).onAdShow();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    AppLogger.info(getSlotKey(FullScreenVideoAdapter.this),
                            StringDecoder.decode(""));
                    if (getAdStrategy(FullScreenVideoAdapter.this) != null) {
                        getSlotBean(FullScreenVideoAdapter.this).onSkippedVideo();
                    }
                }

                @Override
                public void onAdClicked() {
                    AppLogger.info(getAdPosition(FullScreenVideoAdapter.this),
                            StringDecoder.decode(""));
                    if (getAdDelegate(FullScreenVideoAdapter.this) != null) {
                        getAdListener(FullScreenVideoAdapter.this).onAdClicked();
                    }
                }
            });
            // Plays the stored ad in the given activity using the config built above.
            fullScreenAd.showFullScreenVideoAd(activity, playConfig);
        }
    }

    @Override
    public void loadAd() {
        // Loading is not started directly but handed to the inherited runWhenReady as a deferred
        // action.
        runWhenReady(() -> loadFullScreenAd());
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    /**
     * Walks from startClass up through each superclass, returning the first declared field with
     * this name, whatever its visibility.
     */
    private Field findField(Class<?> startClass, String fieldName) throws Throwable {
        Class<?> clazz = startClass;
        do {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // ignore
            }
            // Moving to the superclass lets fields declared on parents be found; the loop ends
            // after Object, whose superclass is null.
            clazz = clazz.getSuperclass();
        } while (clazz != null);

        // Reached only when no class in the chain declares the field; the message includes the
        // field name and the starting class name.
        throw new NoSuchFieldException(StringDecoder.decode("") + fieldName
                + StringDecoder.decode("") + startClass.getName());
    }

    @Override
    public Object getAdInfoObject() throws Throwable {
        // Reads a field of the SDK ad object by reflection and casts it to AdTemplate; this
        // assumes fullScreenAd has been loaded.
        AdTemplate adTemplate = (AdTemplate) ReflectUtils.reflect(fullScreenAd).field(StringDecoder.decode("")).get();
        AdInfo adInfo = null;
        // Returns the first AdInfo of the template, or null when the template is null or its list
        // is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    /**
     * Stores the ad on the adapter and returns the same instance, so the load listener can assign
     * it from inside the anonymous class.
     */
    public static KsFullScreenVideoAd setFullScreenAd(FullScreenVideoAdapter adapter, KsFullScreenVideoAd ad) {
        adapter.fullScreenAd = ad;
        return ad;
    }

    /**
     * This and the other AdListener2 accessors each return the same inherited callback field, so
     * the null checks in the listeners all test one reference.
     */
    public static AdListener2 getCurrentSlot(FullScreenVideoAdapter adapter) {
        return adapter.callback;
    }

    public static AdListener2 getAdBase(FullScreenVideoAdapter adapter) {
        return adapter.callback;
    }

    public static KsFullScreenVideoAd getFullScreenAd(FullScreenVideoAdapter adapter) {
        return adapter.fullScreenAd;
    }

    public static AdListener2 getAdWrapper(FullScreenVideoAdapter adapter) {
        return adapter.callback;
    }

    public static AdListener2 getAdDelegate(FullScreenVideoAdapter adapter) {
        return adapter.callback;
    }

    /**
     * Like the other String accessors in this class, returns the inherited adSlotId used as the
     * log key.
     */
    public static String getPositionId(FullScreenVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static String getAdKey(FullScreenVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static AdListener2 getSlotCallback(FullScreenVideoAdapter adapter) {
        return adapter.callback;
    }

    public static AdListener2 getSlotBean(FullScreenVideoAdapter adapter) {
        return adapter.callback;
    }

    public static AdListener2 getAdStrategy(FullScreenVideoAdapter adapter) {
        return adapter.callback;
    }

    public static String getTitle(FullScreenVideoAdapter fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adSlotId;
    }

    public static AdListener2 getAdSlotInfo(FullScreenVideoAdapter fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.callback;
    }

    public static String getSlotId(FullScreenVideoAdapter fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adSlotId;
    }

    /**
     * Behaves the same as reloadAd: both only call markFillEmpty.
     */
    public static void retryAd(FullScreenVideoAdapter fullScreenVideoAdapter) {
        fullScreenVideoAdapter.markFillEmpty();
    }

    /**
     * Behaves the same as notifyLoadError: both pass the message unchanged to reportError.
     */
    public static void notifyError(FullScreenVideoAdapter fullScreenVideoAdapter, String str) {
        fullScreenVideoAdapter.reportError(str);
    }

    public static AdListener2 getAdSlot(FullScreenVideoAdapter fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.callback;
    }

    public static AdListener2 getAdCallback(FullScreenVideoAdapter fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.callback;
    }

    public static AdListener2 getAdInfoHolder(FullScreenVideoAdapter fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.callback;
    }

    public static AdListener2 getAdContainer(FullScreenVideoAdapter adapter) {
        return adapter.callback;
    }

    public static String getAdPosition(FullScreenVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static AdListener2 getAdListener(FullScreenVideoAdapter adapter) {
        return adapter.callback;
    }

    public static String getSlotKey(FullScreenVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static String getSlotTag(FullScreenVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    public static String getAdMeta(FullScreenVideoAdapter adapter) {
        return adapter.adSlotId;
    }

    /**
     * Used on the empty-result path; it marks the fill as empty and does not itself start a new
     * load.
     */
    public static void reloadAd(FullScreenVideoAdapter adapter) {
        adapter.markFillEmpty();
    }

    public static void notifyLoadError(FullScreenVideoAdapter adapter, String str) {
        adapter.reportError(str);
    }
}
