/*
 * Loads one draw-style video ad through the KsAdSDK load manager and adds its view to a host
 * container. loadAd defers the request through runWhenReady. A successful load stores the first
 * ad, passes its media extra info to setExtraParams, attaches an interaction listener and calls
 * onAdLoaded on the shared callback. An empty result or an SDK error instead marks the fill empty
 * and reports an error. The static accessors let the anonymous listeners read and write the same
 * few fields: callback, adSlotId, drawAd and interactionListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class KsDrawAdWrapper extends KsBiddingRewardAd {

    /**
     * Holds the first ad from the last successful load and is null until then; showAd does nothing
     * while it is null.
     */
    private KsDrawAd drawAd;
    /**
     * Created during loading; showAd attaches it again before adding the view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdWrapper(Context context, AdRequest request, PositionConfigBean.PositionConfigItem posItem, AdCallback2 callback, AdContainer adContainer, String posKey) {
        super(context, request, posItem, callback, adContainer, posKey);
    }

    /**
     * Sends the request built by buildScene() and handles the answer in an anonymous
     * DrawAdListener, which reaches this wrapper's fields through the static accessors below.
     */
    private void loadDrawAd2() {

        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
                    @Override
                    public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                        AppLogger.error(KsDrawAdWrapper.getPlacementId(KsDrawAdWrapper.this), StringDecoder.emptyString(""));
                        // Only the first element is used; a null list, an empty list or a null
                        // first element all take the no-fill branch.
                        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                            KsDrawAdWrapper.setDrawAd(KsDrawAdWrapper.this, adList.get(0));
                            // Has to run after setDrawAd, because getDrawAd reads the field that
                            // was just stored.
                            setExtraParams(KsDrawAdWrapper.getDrawAd(KsDrawAdWrapper.this).getMediaExtraInfo());
                            KsDrawAdWrapper.setInteractionListener(KsDrawAdWrapper.this, new KsDrawAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    AppLogger.info(KsDrawAdWrapper.getAdSlotId(KsDrawAdWrapper.this), StringDecoder.emptyString(""));
                                    // getAdContainer returns callback, so this null check guards
                                    // the click forwarded through getAdSource, which is the same
                                    // object.
                                    if (KsDrawAdWrapper.getAdContainer(KsDrawAdWrapper.this) != null) {
                                        KsDrawAdWrapper.getAdSource(KsDrawAdWrapper.this).onAdClicked();
                                    }
                                }

                                @Override
                                public void onAdShow() {
                                    AppLogger.info(KsDrawAdWrapper.getSlotKey(KsDrawAdWrapper.this), StringDecoder.emptyString(""));
                                    // getAdManager and getAdWrapper both return callback, so the
                                    // show event is forwarded only when a callback exists.
                                    if (KsDrawAdWrapper.getAdManager(KsDrawAdWrapper.this) != null) {
                                        KsDrawAdWrapper.getAdWrapper(KsDrawAdWrapper.this).onAdShow();
                                    }
                                }


                                @Override
                                public void onVideoPlayEnd() {
                                    // Playback events, from here through onVideoPlayStart, are
                                    // only logged and are not forwarded to the callback.
                                    AppLogger.info(KsDrawAdWrapper.getPosKey(KsDrawAdWrapper.this), StringDecoder.emptyString(""));
                                }

                                @Override
                                public void onVideoPlayError() {
                                    AppLogger.info(KsDrawAdWrapper.getPosId(KsDrawAdWrapper.this), StringDecoder.emptyString(""));
                                }

                                @Override
                                public void onVideoPlayPause() {
                                    AppLogger.info(KsDrawAdWrapper.getSlotId(KsDrawAdWrapper.this), StringDecoder.emptyString(""));
                                }

                                @Override
                                public void onVideoPlayResume() {
                                    AppLogger.info(KsDrawAdWrapper.getPositionKey(KsDrawAdWrapper.this), StringDecoder.emptyString(""));
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    AppLogger.info(KsDrawAdWrapper.getPositionId(KsDrawAdWrapper.this), StringDecoder.emptyString(""));
                                }
                            });
                            // Attaching the listener right after building it means clicks and
                            // shows are reported even if showAd has not attached it yet.
                            KsDrawAdWrapper.getDrawAd(KsDrawAdWrapper.this).setAdInteractionListener(KsDrawAdWrapper.getInteractionListener(KsDrawAdWrapper.this));
                            // getAdSlot and getAdHolder both return callback; onAdLoaded fires
                            // only after drawAd and the listener are both in place.
                            if (KsDrawAdWrapper.getAdSlot(KsDrawAdWrapper.this) != null) {
                                KsDrawAdWrapper.getAdHolder(KsDrawAdWrapper.this).onAdLoaded();
                            }
                        } else {
                            // For no fill, the fill is marked empty first and the error is
                            // reported afterwards.
                            KsDrawAdWrapper.handleNoAd(KsDrawAdWrapper.this);
                            KsDrawAdWrapper.dispatchErrorMessage(KsDrawAdWrapper.this, StringDecoder.emptyString(""));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The log text joins the numeric code and the SDK message with decoded
                        // separators.
                        AppLogger.error(KsDrawAdWrapper.getPlacementKey(KsDrawAdWrapper.this), StringDecoder.emptyString("") + code + StringDecoder.emptyString("") + msg);
                        // An SDK error is handled like no fill: the fill is marked empty, then the
                        // error is reported as the code, a separator and msg in one string.
                        KsDrawAdWrapper.handleLoadError(KsDrawAdWrapper.this);
                        KsDrawAdWrapper.dispatchError(KsDrawAdWrapper.this, code + StringDecoder.emptyString("") + msg);
                    }
                });
    }


    /**
     * Always reports true, whether or not an ad has loaded.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }


    @Override
    public void showAd(Activity activity) {
        // Shows the ad only when all of these hold: the ad is loaded, an activity is given, the
        // container and its view exist, and the draw view has no parent yet. The parent check
        // stops a second call from adding a view that is already attached, which Android's addView
        // rejects.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent()==null && container != null && container.getContainerView() != null) {
            AppLogger.debug(adSlotId, StringDecoder.emptyString("") + adLabel);

            // Attaches the stored listener again so that events from the shown view still reach
            // the callback.
            drawAd.setAdInteractionListener(interactionListener);
            container.getContainerView().addView(drawAd.getDrawView(activity));
        }
    }

    @Override
    public void loadAd() {
        // The load request is not sent directly but passed to runWhenReady.
        runWhenReady(()->{
            loadDrawAd2();
        });
    }

    /**
     * Every AdListener2 getter in this class returns the same callback field, so their different
     * names can be used interchangeably.
     */
    public static AdListener2 getAdWrapper(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.callback;
    }

    /**
     * Stores the ad and returns it unchanged, so the call can be used inside an expression.
     */
    public static KsDrawAd setDrawAd(KsDrawAdWrapper drawAdWrapper, KsDrawAd ksDrawAd){
        drawAdWrapper.drawAd=ksDrawAd;
        return ksDrawAd;
    }

    public static KsDrawAd getDrawAd(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.drawAd;
    }

    public static AdListener2 getAdContainer(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.callback;
    }

    public static AdListener2 getAdManager(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.callback;
    }

    /**
     * Every String getter here returns adSlotId, so each one is used only as a log tag.
     */
    public static String getPlacementId(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.adSlotId;
    }
    /**
     * Stores the listener and returns it unchanged.
     */
    public static KsDrawAd.AdInteractionListener setInteractionListener(KsDrawAdWrapper ksBiddingDrawAd, KsDrawAd.AdInteractionListener adInteractionListener){
        ksBiddingDrawAd.interactionListener=adInteractionListener;
        return adInteractionListener;
    }
    public static KsDrawAd.AdInteractionListener getInteractionListener(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.interactionListener;
    }

    public static String getAdSlotId(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.adSlotId;
    }

    public static String getPosId(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.adSlotId;
    }

    public static String getSlotId(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.adSlotId;
    }

    public static String getPositionKey(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.adSlotId;
    }

    public static String getPositionId(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.adSlotId;
    }

    /**
     * The no-fill path and the load-error path both end in markFillEmpty, so the base class cannot
     * tell the two apart.
     */
    public static void handleNoAd(KsDrawAdWrapper ksBiddingDrawAd){
        ksBiddingDrawAd.markFillEmpty();
    }

    public static void handleLoadError(KsDrawAdWrapper ksBiddingDrawAd){
        ksBiddingDrawAd.markFillEmpty();
    }

    public static String getSlotKey(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.adSlotId;
    }


    public static String getPosKey(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.adSlotId;
    }

    public static String getPlacementKey(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.adSlotId;
    }

    public static AdListener2 getAdSource(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.callback;
    }

    public static AdListener2 getAdHolder(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.callback;
    }

    public static AdListener2 getAdSlot(KsDrawAdWrapper ksBiddingDrawAd){
        return ksBiddingDrawAd.callback;
    }

    /**
     * Both dispatch helpers pass their text unchanged to reportError.
     */
    public static void dispatchError(KsDrawAdWrapper ksBiddingDrawAd, String code){
        ksBiddingDrawAd.reportError(code);
    }

    public static void dispatchErrorMessage(KsDrawAdWrapper ksBiddingDrawAd, String message){
        ksBiddingDrawAd.reportError(message);
    }

    /**
     * Reads the AdTemplate held inside drawAd by reflection, using a field name from
     * StringDecoder. Any reflection failure reaches the caller, as the throws Throwable signature
     * allows.
     */
    @Override
    public Object getAdInfoObject() throws Throwable {
        AdInfo adInfo = null;
        AdTemplate adTemplate = (AdTemplate) ReflectUtils.reflect(drawAd).field(StringDecoder.emptyString("")).get();
        // Returns null when the template is missing or its adInfoList is empty; otherwise returns
        // the first entry.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }
}
