/*
 * Adapts the Baidu SDK to the AdRequest contract. createLoader maps a position item's ad type name
 * to one loader class per supported kind. initAdSdk starts the SDK once an app sid is present,
 * marking the plugin initialized before it reports success.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/** The Baidu platform's adapter (BaiduInitializer's plugin): starts the SDK with the app sid of the settings. */
public class BaiduSdkPlugin extends AdRequest {
    @Override
    public String getAdapterName() {
        return StringDecoder.decode("");
    }

    /** The Baidu loader of the item's kind (one per kind; the feed one is BaiduFeedAdapter); null for a kind it has none of. */
    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, AdCallback2 listener,
                                 AdContainer container, String positionId) {
        // A null config hands null to AdSourceType.of; whenever no type results, no loader is
        // made.
        AdSourceType type = AdSourceType.of(config == null ? null : config.getAdTypeName());
        if (type == null) {
            return null;
        }
        // Any kind not listed here returns null, so callers must handle a missing loader.
        switch (type) {
            case SPLASH:
                return new SplashAdAdapter(context, this, config, listener, container, positionId);
            case FEED:
                return new BaiduFeedAdapter(context, this, config, listener, container, positionId);
            case REWARD_VIDEO:
                return new RewardVideoAdSource(context, this, config, listener, container, positionId);
            case FULL_VIDEO:
                return new FullScreenVideoSource(context, this, config, listener, container, positionId);
            default:
                return null;
        }
    }

    @Override
    public void initAdSdk(Context context, AdConfigProvider config, InitCallback callback) {
        String appSid = config == null ? null : config.getAppSid();
        // An empty or missing sid fails through the callback without touching the SDK; the
        // callback itself may be null.
        if (TextUtils.isEmpty(appSid)) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            return;
        }
        new BDAdConfig.Builder().setAppsid(appSid).build(context).init();
        // Marked only after init returns, so an init that throws leaves the plugin uninitialized.
        markInitialized();
        if (callback != null) {
            callback.onResult(true, null);
        }
    }
}
