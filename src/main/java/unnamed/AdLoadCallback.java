/*
 * Callback that receives a SessionState and an AdLoader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoadCallback {
    void onAdLoaded(SessionState sessionState, AdLoader adLoader);
}
