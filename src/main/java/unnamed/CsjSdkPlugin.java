package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * The Pangle platform's adapter (CsjInitializer's plugin): AdSdkInitializer starts the SDK with the app id of the
 * settings; this makes the platform's loader of a position's kind.
 */
public class CsjSdkPlugin extends AdSdkInitializer {
    /**
     * The Pangle loader of the item's kind (the feed one is the express banner, the interstitial one the older
     * full-screen video loader); null for a kind it has none of.
     */
    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, AdCallback2 listener,
                                 AdContainer container, String positionId) {
        AdSourceType type = AdSourceType.of(config == null ? null : config.getAdTypeName());
        if (type == null) {
            return null;
        }
        switch (type) {
            case SPLASH:
                return new CsjSplashAdapter(context, this, config, listener, container, positionId);
            case FEED:
                return new ExpressBannerAd(context, this, config, listener, container, positionId);
            case INTERACTION:
                return new PangleFullScreenAdLoader(context, this, config, listener, container, positionId);
            case REWARD_VIDEO:
                return new RewardVideoAdapter(context, this, config, listener, container, positionId);
            case FULL_VIDEO:
                return new TTFullScreenVideoSource(context, this, config, listener, container, positionId);
            default:
                return null;
        }
    }
}
