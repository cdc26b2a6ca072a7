// Stand-in for Tencent GDT's UnifiedInterstitialAD (com.qq.e, served by no registry): loading answers,
// on the main thread, GDT's no-ad error (5004).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> loadAdParams, String token) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    /**
     * Always answers no ad (5004) on the main thread without making a request, unlike GDT, which
     * requests a full-screen ad.
     */
    public void loadFullScreenAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void destroy() {
    }
}
