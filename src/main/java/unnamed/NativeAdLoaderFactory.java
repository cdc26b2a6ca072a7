package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * AdLoaderFactory's first makers of a source's loader, for native (feed) ads. No loader kind of this family is known
 * to this build by its platform, so it makes none: the next factory, and at last the fallback loader, takes the source.
 */
public final class NativeAdLoaderFactory {
    private NativeAdLoaderFactory() {
    }

    public static AdLoader createAdLoader(Context context, AdRequest request,
                                          PositionConfigBean.PositionConfigItem config, AdCallback2 adConfigStore,
                                          AdContainer container, String positionId) {
        return null;
    }
}
