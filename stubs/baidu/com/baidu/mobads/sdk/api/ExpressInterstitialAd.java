// Stand-in for Baidu mobads' ExpressInterstitialAd (com.baidu.mobads, served by no registry): the app only asks
// whether an ad object is one; none is made here.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

public class ExpressInterstitialAd {
    private ExpressInterstitialAd() {
    }

    public void biddingSuccess(LinkedHashMap<String, Object> params, BiddingListener listener) {
    }

    public void biddingFail(LinkedHashMap<String, Object> params, BiddingListener listener) {
    }
}
