package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ads part, Kuaishou: the platform's adapter makes the loader of each ad kind, and with the SDK stand-in
 * answering "no ad" every load ends without an ad and nothing is shown. (The route through KuaishouInitializer
 * registers nothing: its config carries no name and the platform keys are empty hidden strings; so the adapter is
 * made here, and started with an app id the app's settings don't hold.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdsKuaishouNoAdTest {

    @Test
    public void eachKindLoadsWithoutAnAd() {
        Context context = RuntimeEnvironment.getApplication();
        KuaishouSdkPlugin plugin = new KuaishouSdkPlugin();
        plugin.initAdSdk(context, new AdConfigProvider("", false) {
            @Override
            public List<String> getIdList(String platform) {
                return Collections.singletonList("1");
            }
        }, null);
        List<String> heard = new ArrayList<>();
        AdListener3 listener = new AdListener3() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdShown() {
                heard.add("shown");
            }
        };

        String[][] kinds = {
                {"splash", "SplashAd"},
                {"feed", "KsFeedAdLoader"},
                {"interaction", "KuaishouInterstitialAd"},
                {"reward_video", "RewardVideoAdPresenter"},
                {"full_video", "FullScreenVideoAdapter"},
        };
        List<AdLoader> loaders = new ArrayList<>();
        for (String[] kind : kinds) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdTypeName(kind[0]);
            item.setAdId("1001");
            AdLoader loader = AdLoaderFactory.createAdLoader(context, plugin, item, listener, new AdContainer(), "ks");
            assertEquals(kind[1], loader.getClass().getSimpleName());
            loader.load();
            loaders.add(loader);
        }
        shadowOf(Looper.getMainLooper()).idle();

        for (AdLoader loader : loaders) {
            assertFalse(loader.isLoaded());
            assertEquals(loader.getClass().getSimpleName(), "no fill", loader.getErrorMessage());
        }
        assertTrue(heard.isEmpty());
    }
}
