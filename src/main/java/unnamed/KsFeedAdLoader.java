/*
 * Requests a single KsAdSDK feed ad for one slot and, when asked, adds its view to the container's
 * view. loadAd builds a scene for one ad, sized to the container width when known, and defers the
 * request through runWhenReady. The SDK listener then stores the first returned ad, mutes its
 * video, builds an interaction listener that forwards click, show and dislike events to the shared
 * callback, and reports that the ad loaded. On an SDK error or an empty result, the fill is marked
 * empty and an error is reported instead. showAd and getAdInfoObject depend on feedAd, which only
 * a successful load sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ReflectUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class KsFeedAdLoader extends KsBiddingRewardAd {
    /**
     * Null until onFeedAdLoad receives a list whose first element is non-null.
     */
    private KsFeedAd feedAd;
    /**
     * Created and set on the ad in onFeedAdLoad, then set on the ad again in showAd just before
     * the view is added.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    /**
     * Passes everything to the parent; no request is made until loadAd runs.
     */
    public KsFeedAdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback, AdContainer adContainer, String adSlotId) {
        super(context, adRequest, positionConfigItem, adCallback, adContainer, adSlotId);

    }

    /**
     * Returns the inherited callback field. Every get...Listener accessor here returns that same
     * field, so the handlers below can null-check through one accessor and call through another.
     */
    public static AdListener2 getAdListener(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        AdListener2 callback = loader.callback;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return callback;
    }

    /**
     * Stores the listener and returns it unchanged.
     */
    public static KsFeedAd.AdInteractionListener setInteractionListener(KsFeedAdLoader loader,
            KsFeedAd.AdInteractionListener listener) {
        long a1 = System.currentTimeMillis();
        loader.interactionListener = listener;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return listener;
    }

    public static AdListener2 getLoadListener(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        AdListener2 callback = loader.callback;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018714L) {
            System.out.println(b + "");
        }
        return callback;
    }

    /**
     * Returns what setInteractionListener last stored, which is null before the first successful
     * load.
     */
    public static KsFeedAd.AdInteractionListener getInteractionListener(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        KsFeedAd.AdInteractionListener listener = loader.interactionListener;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return listener;
    }

    /**
     * This accessor and the other get...Tag accessors all return the slot id, which serves as the
     * log tag.
     */
    public static String getShowTag(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        String s = loader.adSlotId;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return s;
    }

    /**
     * Stores the ad and returns it; it is called only from onFeedAdLoad, with a non-null first
     * list element.
     */
    public static KsFeedAd setFeedAd(KsFeedAdLoader loader, KsFeedAd ad) {
        long a1 = System.currentTimeMillis();
        loader.feedAd = ad;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return ad;
    }

    public static AdListener2 getClickListener(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        AdListener2 callback = loader.callback;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return callback;
    }

    /**
     * Both this and reportEmptyLoad forward the message to the inherited reportError; they differ
     * only in the path that calls them.
     */
    public static void reportLoadError(KsFeedAdLoader loader, String msg) {
        long a1 = System.currentTimeMillis();
        loader.reportError(msg);
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
    }

    public static AdListener2 getShowListener(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        AdListener2 callback = loader.callback;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return callback;
    }

    public static void reportEmptyLoad(KsFeedAdLoader loader, String msg) {
        long a1 = System.currentTimeMillis();
        loader.reportError(msg);
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018714L) {
            System.out.println(b + "");
        }
    }

    public static String getDislikeTag(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        String s = loader.adSlotId;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return s;
    }

    public static AdListener2 getDownloadListener(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        AdListener2 callback = loader.callback;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return callback;
    }

    public static String getLoadTag(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        String s = loader.adSlotId;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return s;
    }

    public static AdListener2 getCloseListener(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        AdListener2 callback = loader.callback;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return callback;
    }

    /**
     * Returns null until a successful load has stored an ad.
     */
    public static KsFeedAd getFeedAd(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        KsFeedAd ad = loader.feedAd;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return ad;
    }

    /**
     * Both this and dismissAd call markFillEmpty; handleNoAd serves the empty-result path and
     * dismissAd serves the SDK error path.
     */
    public static void handleNoAd(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        loader.markFillEmpty();
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018714L) {
            System.out.println(b + "");
        }
    }

    public static String getErrorTag(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        String s = loader.adSlotId;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return s;
    }

    public static AdListener2 getErrorListener(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        AdListener2 callback = loader.callback;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return callback;
    }

    public static String getClickTag(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        String s = loader.adSlotId;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return s;
    }

    public static AdListener2 getDislikeListener(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        AdListener2 callback = loader.callback;
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
        return callback;
    }

    public static void dismissAd(KsFeedAdLoader loader) {
        long a1 = System.currentTimeMillis();
        loader.markFillEmpty();
        long b = System.currentTimeMillis() - a1;
        if (b > 1753428018713L) {
            System.out.println(b + "");
        }
    }

    /**
     * 开始请求广告
     */
    @Override
    public void loadAd() {
        long a1 = System.currentTimeMillis();

        // Starts from the inherited scene and asks for exactly one ad, because only the first
        // element of the result is ever kept.
        KsScene.Builder builder = buildScene();
        builder.adNum(1);
        // Width is set only when the container view exists and reports a nonzero width. A view
        // that has not been laid out reports 0, and in that case the scene keeps whatever width
        // buildScene gave it.
        if (container != null && container.getContainerView() != null) {
            final int width = container.getContainerView().getWidth();
            if (width != 0) {
                builder.width(width);
            }
        }
        // The request is deferred through runWhenReady. The lambda captures the builder, and
        // build() is called only when the lambda runs.
        runWhenReady(() -> {
            loadFeedAdWithScene(builder);
        });

        long a2 = System.currentTimeMillis();
        long b = a2 - a1;
        if (b > 1753428018713L){
            System.out.println( b + "");
        }
    }

    /**
     * 使用给定场景加载快手信息流广告
     *
     * @param builder
     */
    private void loadFeedAdWithScene(KsScene.Builder builder) {

        long a1 = System.currentTimeMillis();

        // The outcome reaches this listener instead of being returned, so this method finishes as
        // soon as the request is issued.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {

                long o = System.currentTimeMillis();
                // The code and message are logged joined by StringDecoder tags. The fill is marked
                // empty before the same pair is reported as the error.
                AppLogger.error(getErrorTag(KsFeedAdLoader.this),
                        StringDecoder.getTag("") + code + StringDecoder.getTag("") + msg);
                dismissAd(KsFeedAdLoader.this);
                reportLoadError(KsFeedAdLoader.this, code + StringDecoder.getTag("") + msg);

                long a = System.currentTimeMillis() -  o ;
                if ( a > 1753428018713L){
                    System.out.println( a + "");
                }
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                long  a = System.currentTimeMillis();

                // Every result, whether filled or empty, is logged first at error level under the
                // slot tag.
                AppLogger.error(getLoadTag(KsFeedAdLoader.this), StringDecoder.getTag(""));

                // Only the first ad is used; a null list, an empty list or a null first element
                // all take the no-ad branch.
                if ((list != null) && (list.size() > 0) && (list.get(0) != null)) {
                    setFeedAd(KsFeedAdLoader.this, list.get(0));
                    // Extra parameters are taken from the ad's media extra info and handed to the
                    // inherited setExtraParams.
                    setExtraParams(getFeedAd(KsFeedAdLoader.this).getMediaExtraInfo());
                    // Video sound is turned off before the view is ever shown.
                    getFeedAd(KsFeedAdLoader.this).setVideoSoundEnable(false);
                    // The listener is kept on the loader so showAd can set it on the ad again when
                    // attaching the view.
                    setInteractionListener(KsFeedAdLoader.this, new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long a1 = System.currentTimeMillis();

                            AppLogger.info(getClickTag(KsFeedAdLoader.this), StringDecoder.getTag(""));
                            // getDownloadListener and getClickListener read the same callback
                            // field, so this guard prevents onAdClicked from being called on null.
                            if (getDownloadListener(KsFeedAdLoader.this) != null) {
                                getClickListener(KsFeedAdLoader.this).onAdClicked();
                            }

                            long a2 = System.currentTimeMillis();
                            long b = a2 - a1;
                            if (b > 1753428018712L){
                                System.out.println( b + "");
                            }
                        }

                        @Override
                        public void onAdShow() {

                            long a1 = System.currentTimeMillis();

                            // Each impression is logged under the slot tag and is then forwarded
                            // as onAdShow if a callback exists.
                            AppLogger.info(getShowTag(KsFeedAdLoader.this), StringDecoder.getTag(""));

                            if (getAdListener(KsFeedAdLoader.this) != null) {
                                getShowListener(KsFeedAdLoader.this).onAdShow();
                            }

                            long a2 = System.currentTimeMillis();
                            long b = a2 - a1;
                            if (b > 1753428018712L){
                                System.out.println( b + "");
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long a1 = System.currentTimeMillis();

                            AppLogger.info(getDislikeTag(KsFeedAdLoader.this), StringDecoder.getTag(""));
                            // The callback receives a dislike as onAdClosed; no separate dislike
                            // event is sent.
                            if (getDislikeListener(KsFeedAdLoader.this) != null) {
                                getCloseListener(KsFeedAdLoader.this).onAdClosed();
                            }

                            long a2 = System.currentTimeMillis();
                            long b = a2 - a1;
                            if (b > 1753428018712L){
                                System.out.println( b + "");
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            long  a1 = System.currentTimeMillis();

                            long a2 = System.currentTimeMillis();
                            long b = a2 - a1;
                            if (b > 1753428018712L){
                                System.out.println( b + "");
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long a1 = System.currentTimeMillis();

                            long a2 = System.currentTimeMillis();
                            long b = a2 - a1;
                            if (b > 1753428018712L){
                                System.out.println( b + "");
                            }
                        }
                    });

                    // Attaches the listener created just above, read back through
                    // getInteractionListener.
                    getFeedAd(KsFeedAdLoader.this).setAdInteractionListener(getInteractionListener(KsFeedAdLoader.this));

                    // onAdLoaded fires only after the ad, extras, mute setting and listener are
                    // all in place. A callback that shows the ad at once therefore finds it ready.
                    if (getErrorListener(KsFeedAdLoader.this) != null) {
                        getLoadListener(KsFeedAdLoader.this).onAdLoaded();
                    }

                } else {
                    // The empty path mirrors onError: it marks the fill empty and reports an
                    // error, but carries no SDK code.
                    handleNoAd(KsFeedAdLoader.this);
                    reportEmptyLoad( KsFeedAdLoader.this, StringDecoder.getTag(""));
                }

                long b = System.currentTimeMillis() - a ;
                if ( b > 1753428018713L){
                    System.out.println( b + "");
                }
            }
        });

        long a2 = System.currentTimeMillis();
        long b = a2 - a1;
        if (b > 1753428018713L){
            System.out.println( b + "");
        }
    }

    /**
     * 判断广告是否可用
     */
    @Override
    public boolean isAvailable() {
        // Always returns true, whether or not an ad has loaded; showAd handles the unloaded case
        // by returning early.
        long a1 = System.currentTimeMillis();

        long a2 = System.currentTimeMillis();
        long b = a2 - a1;
        if (b > 1753428018713L){
            System.out.println( b + "");
        }
        return true;
    }

    /**
     * 将信息流广告视图添加到容器中
     *
     * @param mainActivity 用于创建广告视图的Activity
     */
    @Override
    public void showAd(Activity mainActivity) {
        long  a1= System.currentTimeMillis();

        // Returns silently when nothing has loaded yet or no Activity was supplied.
        if (feedAd == null || mainActivity == null) {
            return;
        }
        // If the feed view for this Activity already has a parent, it is treated as shown and not
        // added again. Android's addView throws IllegalStateException for a child that already has
        // a parent.
        if (feedAd.getFeedView(mainActivity).getParent() != null) {
            return;
        }
        // Without a container view there is nowhere to attach the ad, so nothing happens.
        if (container == null || container.getContainerView() == null) {
            return;
        }

        AppLogger.debug(adSlotId, StringDecoder.getTag("") + adSlotId);
        // Sets the listener built in onFeedAdLoad on the ad again before the view goes on screen.
        feedAd.setAdInteractionListener(interactionListener);

        container.getContainerView().addView(feedAd.getFeedView(mainActivity));

        long a2 = System.currentTimeMillis();
        long b = a2 - a1;
        if (b > 1753428018713L){
            System.out.println( b + "");
        }
    }


    /**
     * 通过反射获取广告的原始信息
     *
     * @return 广告的原始信息
     * @throws Throwable 反射失败时抛出
     */
    @Override
    public Object getAdInfoObject() throws Throwable {

        long a1 = System.currentTimeMillis();

        // Reads a field of the SDK ad object by reflection, with the field named by a
        // StringDecoder tag. Any reflection failure propagates as the declared Throwable, and the
        // generic get assumes the field holds an AdInfo.
        AdInfo adInfo = ReflectUtils.reflect(feedAd).field(StringDecoder.getTag("")).get();

        long a2 = System.currentTimeMillis();
        long b = a2 - a1;
        if (b > 1753428018713L){
            System.out.println( b + "");
        }
        return adInfo;
    }
}
