// Stand-in for Pangle's TTAdManager (com.bytedance.sdk, served by no registry).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType);

    String getPluginVersion();
}
