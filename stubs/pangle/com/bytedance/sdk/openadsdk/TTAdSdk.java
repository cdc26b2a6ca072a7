// Stand-in for Pangle's TTAdSdk (com.bytedance.sdk, served by no registry): the SDK is not available here, so start
// answers its callback, on the main thread, that it failed; the ad manager's loads answer no ad (Pangle's 20001).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Nothing here reaches a real SDK: init and updateAdConfig drop their config, and the manager
 * gives empty strings for the bidding token and plugin version, where Pangle gives real ones.
 */
public class TTAdSdk {
    private static final int NO_AD = 20001;

    private static final TTAdNative AD_NATIVE = new TTAdNative() {
        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            post(() -> listener.onError(NO_AD, "no ad"));
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad")));
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            post(() -> listener.onError(NO_AD, "no ad"));
        }
    };

    private static final TTAdManager AD_MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return AD_NATIVE;
        }

        @Override
        public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
            return "";
        }

        @Override
        public String getPluginVersion() {
            return "";
        }
    };

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        post(() -> callback.fail(4000, "Pangle ad SDK not available"));
    }

    public static void updateAdConfig(TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
