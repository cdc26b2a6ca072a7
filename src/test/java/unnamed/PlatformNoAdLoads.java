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
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;

/**
 * The platform tests' one check: through AdLoaderFactory, the platform's adapter makes the loader of each kind an
 * item names ({kind, loader class}), and with the SDK stand-in answering "no ad" each load ends without an ad,
 * nothing loaded or shown. The platform's own init is skipped: the settings hold none of its app ids, and its SDK
 * stand-in's start fails.
 */
final class PlatformNoAdLoads {
    private PlatformNoAdLoads() {
    }

    /** errorPart: what each load's error says, or null for any error. */
    static void assertEachKindEndsWithoutAnAd(Supplier<AdRequest> platform, String[][] kinds, String errorPart) {
        Application app = RuntimeEnvironment.getApplication();
        AdConfigProvider before = AppSdk.getAppConfig();
        AppSdk.setAppConfig(new AdConfigProvider("http://127.0.0.1:1/", false));
        try {
            AdRequest plugin = platform.get();
            plugin.markInitialized();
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
                if (errorPart != null) {
                    assertTrue(kind[0] + ": " + loader.getErrorMessage(), loader.getErrorMessage().contains(errorPart));
                }
                assertTrue(kind[0] + ": " + events, events.isEmpty());
            }
        } finally {
            AppSdk.setAppConfig(before);
        }
    }
}
