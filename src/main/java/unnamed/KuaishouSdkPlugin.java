package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.List;

/** The Kuaishou platform's adapter (KuaishouInitializer's plugin): starts the SDK with the app id of the settings. */
public class KuaishouSdkPlugin extends AdRequest {
    @Override
    public String getAdapterName() {
        return StringDecoder.decode("");
    }

    /**
     * The loader of the item's kind: splash, feed, interstitial, reward video or full-screen video (the reward video
     * is the SDK's reward ad; KsRewardVideoAd2, its full-screen-video variant, is not made here).
     */
    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem config, AdCallback2 listener,
                                 AdContainer container, String positionId) {
        AdSourceType type = config == null ? null : AdSourceType.of(config.getAdTypeName());
        if (type == null) {
            return null;
        }
        switch (type) {
            case SPLASH:
                return new SplashAd(context, this, config, listener, container, positionId);
            case FEED:
                return new KsFeedAdLoader(context, this, config, listener, container, positionId);
            case INTERACTION:
                return new KuaishouInterstitialAd(context, this, config, listener, container, positionId);
            case REWARD_VIDEO:
                return new RewardVideoAdPresenter(context, this, config, listener, container, positionId);
            case FULL_VIDEO:
                return new FullScreenVideoAdapter(context, this, config, listener, container, positionId);
            default:
                return null;
        }
    }

    @Override
    public void initAdSdk(Context context, AdConfigProvider config, InitCallback callback) {
        List<String> ids = config == null ? null : config.getIdList(getAdapterName());
        String appId = ids == null || ids.isEmpty() ? null : ids.get(0);
        if (TextUtils.isEmpty(appId)) {
            if (callback != null) {
                callback.onResult(false, StringDecoder.decode(""));
            }
            return;
        }
        boolean started = KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).build());
        if (started) {
            markInitialized();
        }
        if (callback != null) {
            callback.onResult(started, null);
        }
    }
}
