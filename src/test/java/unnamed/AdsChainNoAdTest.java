/*
 * Builds a PageState for the position with an AdLoadController, a count of one and an AdListener3
 * that records events, then wraps it in an AdSlotManager. One bidding feed loader from an
 * initialized CsjSdkPlugin is enqueued and loaded, and the main looper is idled. Afterwards the
 * chain must have cleared its queued loader and the listener must have heard a single failure. The
 * app config is swapped for the test and restored in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
 * Ads part: a position's chain whose loaders end without an ad (the SDK stand-ins answer "no ad") ends without an
 * ad and tells its listener so.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsChainNoAdTest {

    @Test
    public void chainWhoseBiddingLoaderHasNoAdEndsWithoutAnAd() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfigProvider before = AppSdk.getAppConfig();
        // AppSdk's config is process-wide, so it is replaced here and the previous one is put back
        // in finally for other tests.
        AppSdk.setAppConfig(new AdConfigProvider("http://127.0.0.1:1/", false));
        try {
            List<String> events = new ArrayList<>();
            PageState page = new PageState();
            page.setSettings(new AdLoadController(app, new AdInfo3("pos")));
            page.setContext(app);
            page.setLabel("pos");
            page.setCount(1);
            page.setPage(new PageState.PageEntry());
            page.setListener(new AdListener3() {
                @Override
                public void onAdLoaded() {
                    events.add("loaded");
                }

                @Override
                public void onAdFailed(String msg) {
                    events.add("failed");
                }
            });
            AdSlotManager chain = new AdSlotManager(page);
            AdRequest plugin = new CsjSdkPlugin();
            // Marks the plugin as initialized without running its SDK start.
            plugin.markInitialized();
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdTypeName("feed");
            item.setAdId("1000");
            AdLoader loader = AdLoaderFactory.createAdLoader(app, plugin, item, new AdCallback2(), new AdContainer(), "pos");
            // The test is about a bidding loader, so this flag is what puts the loader on the
            // route under test.
            loader.isBidding = true;
            chain.enqueueLoader(loader);

            loader.load();
            // Idling the main looper runs the callbacks the load posted, so the chain's reaction
            // is complete before the asserts.
            shadowOf(Looper.getMainLooper()).idle();

            assertNull(chain.queuedLoader);
            // A single "failed" and no "loaded" means the listener was told once that there is no
            // ad.
            assertEquals(Collections.singletonList("failed"), events);
        } finally {
            AppSdk.setAppConfig(before);
        }
    }
}
