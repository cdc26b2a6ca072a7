package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ads part, Kuaishou: the platform's adapter makes the loader of each ad kind, and with the SDK stand-in
 * answering "no ad" every load ends without an ad and nothing is shown. (The registration through
 * KuaishouInitializer stops earlier: its config's name is an empty hidden string, so the adapter is made here.)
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

        List<AdLoader> loaders = new ArrayList<>();
        for (AdSourceType type : AdSourceType.values()) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdTypeName(type.name());
            item.setAdId("1001");
            AdLoader loader = AdLoaderFactory.createAdLoader(context, plugin, item, listener, new AdContainer(), "ks");
            assertEquals(type, loader.getAdSourceType());
            assertFalse(loader instanceof FallbackAdLoader);
            loader.load();
            loaders.add(loader);
        }
        shadowOf(Looper.getMainLooper()).idle();

        for (AdLoader loader : loaders) {
            assertTrue(loader.getClass().getSimpleName(), loader.isPreloadDone());
            assertFalse(loader.isLoaded());
        }
        assertTrue(heard.isEmpty());
    }
}
