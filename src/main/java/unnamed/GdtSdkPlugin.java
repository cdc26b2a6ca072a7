package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * The GDT platform's adapter (GdtInitializer's plugin): AdSdkInitializer2 starts the SDK with the app id of the
 * settings; this makes the platform's loader of a position's kind.
 */
public class GdtSdkPlugin extends AdSdkInitializer2 {
    /** The GDT loader of the item's kind (the feed one is RewardNativeAd); null for a kind it has none of. */
    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, AdCallback2 listener,
                                 AdContainer container, String positionId) {
        AdSourceType type = AdSourceType.of(config == null ? null : config.getAdTypeName());
        if (type == null) {
            return null;
        }
        switch (type) {
            case SPLASH:
                return new SplashAdAdapter2(context, this, config, listener, container, positionId);
            case FEED:
                return new RewardNativeAd(context, this, config, listener, container, positionId);
            case INTERACTION:
                return new GdtInterstitialAd(context, this, config, listener, container, positionId);
            case REWARD_VIDEO:
            case FULL_VIDEO:
                return new GdtFullScreenVideoAd(context, this, config, listener, container, positionId);
            default:
                return null;
        }
    }
}
