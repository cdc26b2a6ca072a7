// Stand-in for Baidu mobads' SplashAd (com.baidu.mobads, served by no registry): loading answers the listener, on
// the main thread, that it failed (no ad); nothing is shown.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

public class SplashAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
    }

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
}
