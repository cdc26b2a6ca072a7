// Stand-in for Baidu mobads' ExpressResponse (com.baidu.mobads, served by no registry): a loaded express ad (the
// stand-in loads none).
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

public interface ExpressResponse {
    void biddingSuccess(LinkedHashMap<String, Object> params, BiddingListener listener);

    void biddingFail(LinkedHashMap<String, Object> params, BiddingListener listener);
}
