// Stand-in for the Kuaishou ad SDK's KsAdSDK (com.kwad.sdk, served by no registry): its load manager loads no ad;
// every load answers the listener, on the main thread, with the SDK's no-fill error, and no bid token is given.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    private static final int ERROR_NO_AD = 40003;
    private static final String NO_AD = "no ad";

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager() {
        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
            post(() -> listener.onError(ERROR_NO_AD, NO_AD));
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            post(() -> listener.onError(ERROR_NO_AD, NO_AD));
        }

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            post(() -> listener.onError(ERROR_NO_AD, NO_AD));
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            post(() -> listener.onError(ERROR_NO_AD, NO_AD));
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            post(() -> listener.onError(ERROR_NO_AD, NO_AD));
        }

        @Override
        public void loadDrawAd(KsScene scene, DrawAdListener listener) {
            post(() -> listener.onError(ERROR_NO_AD, NO_AD));
        }

        @Override
        public String getBidRequestToken(KsScene scene) {
            return "";
        }
    };

    /** Starts the SDK: the stand-in has nothing to start and answers that it did. */
    public static boolean init(android.content.Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
