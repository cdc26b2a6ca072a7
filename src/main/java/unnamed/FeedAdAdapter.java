/*
 * Builds an ad adapter that keeps all loading and showing behaviour of KuaishouInterstitialAd
 * unchanged and only replaces the inherited logTag.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class FeedAdAdapter extends KuaishouInterstitialAd {
    public FeedAdAdapter(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback2, AdContainer adContainer, String sourceName) {
        super(context, adRequest, positionConfigItem, adCallback2, adContainer, sourceName);
        // This runs after the superclass constructor, so it overwrites whatever logTag the parent
        // set.
        this.logTag = StringDecoder.emptyString("");
    }
}
