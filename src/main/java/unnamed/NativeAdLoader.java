/*
 * An express banner ad that passes every constructor argument to its parent unchanged, then sets
 * the inherited height field to 45.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class NativeAdLoader extends ExpressBannerAd {
    public NativeAdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdCallback2 adCallback2, AdContainer adContainer, String str) {
        super(context, adRequest, positionConfigItem, adCallback2, adContainer, str);
        this.height = 45;
    }
}
