package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GDT part: the platform's adapter (GdtSdkPlugin, GdtInitializer's plugin) makes, through AdLoaderFactory, the
 * loader of each kind an item names, and with the SDK stand-in answering "no ad" each load ends without an ad,
 * nothing loaded or shown.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsNoAdTest {

    @Test
    public void eachKindLoadsThroughItsGdtLoaderAndEndsWithoutAnAd() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfigProvider before = AppSdk.getAppConfig();
        AppSdk.setAppConfig(new AdConfigProvider("http://127.0.0.1:1/", false));
        try {
            loadEachKind(app);
        } finally {
            AppSdk.setAppConfig(before);
        }
    }

    private static void loadEachKind(Application app) {
        GdtSdkPlugin plugin = new GdtSdkPlugin();
        // the settings hold no GDT app id and the SDK stand-in's start fails, so the SDK's own init would stop here
        plugin.markInitialized();
        String[][] kinds = {
                {"splash", "SplashAdAdapter2"},
                {"feed", "RewardNativeAd"},
                {"interaction", "GdtInterstitialAd"},
                {"reward_video", "GdtFullScreenVideoAd"},
        };
        for (String[] kind : kinds) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdTypeName(kind[0]);
            item.setAdId("1000");
            List<String> events = new ArrayList<>();
            AdCallback2 listener = new AdCallback2() {
                @Override
                public void onAdLoaded() {
                    events.add("loaded");
                }

                @Override
                public void onAdShown() {
                    events.add("shown");
                }
            };

            AdLoader loader = AdLoaderFactory.createAdLoader(app, plugin, item, listener, new AdContainer(), "slot");
            assertEquals(kind[1], loader.getClass().getSimpleName());
            loader.load();
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(kind[0], loader.isLoaded());
            assertNotNull(kind[0], loader.getErrorMessage());
            assertTrue(kind[0] + ": " + events, events.isEmpty());
        }
    }
}
