// Stand-in for Baidu mobads' BiddingListener (com.baidu.mobads, served by no registry): the result of a bid notice.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean result, String msg, HashMap<String, Object> remoteParam);
}
