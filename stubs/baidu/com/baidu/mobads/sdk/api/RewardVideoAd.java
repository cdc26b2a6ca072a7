// Stand-in for Baidu mobads' RewardVideoAd (com.baidu.mobads, served by no registry): loading answers the
// listener, on the main thread, that it failed (no ad), so no reward is ever verified; nothing is shown.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    /**
     * Only the listener is kept: the context and ad place id are dropped, so no request is ever
     * made, whatever the setters below are given.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public void setAppSid(String appSid) {
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    /**
     * Empty here, so nothing is shown, unlike the real ad, which plays its reward video.
     */
    public void show() {
    }

    /**
     * Gives null here, like getECPMLevel, where the real ad reports the price of the ad it loaded.
     */
    public String getPECPM() {
        return null;
    }

    public String getECPMLevel() {
        return null;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> params, BiddingListener listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> params, BiddingListener listener) {
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onAdLoaded();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
