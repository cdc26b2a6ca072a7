/*
 * Checks that a failing requestAd call does not block a later one. A pooled loader without an ad
 * source makes the first request throw NullPointerException. Once that pool entry is replaced by a
 * loader that has a source, the same request locks the new loader. The test writes into two shared
 * places, AdPositionCache's static cachedDataConfig and the pool's queueMap, and undoes both in
 * finally.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.ConcurrentSkipListSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads part: a request for a source's cached loaders (AdPreloader.requestAd). */
@RunWith(RobolectricTestRunner.class)
public class AdsPreloaderTest {

    @Test
    public void aRequestAfterOneThatFailedStillTakesItsLoaders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("1000");
        // Both loaders share this item, and its ad id 1000 is the one requestAd asks for below.
        AdLoader cached = new FallbackAdLoader(app, new FallbackAdSource("platform"), item, null, new AdContainer(), "pos");
        AdLoader withoutSource = new FallbackAdLoader(app, null, item, null, new AdContainer(), "pos");
        // cachedDataConfig is a private static field, so it is read and later restored through
        // reflection; get(null) reads the static value.
        Field cachedConfig = AdPositionCache.class.getDeclaredField("cachedDataConfig");
        cachedConfig.setAccessible(true);
        Object configBefore = cachedConfig.get(null);
        AdCacheManager2 pool = (AdCacheManager2) LoaderPool2.getClock();
        try {
            AdPositionCache.saveDataConfig(enabling("platform"));
            // The entry sits under a key of its own, so finally can remove exactly this queue and
            // leave the others alone.
            pool.queueMap.put("preloader-test", new ConcurrentSkipListSet<>(Collections.singleton(new LoaderEntry(withoutSource))));
            try {
                // Placement and source name are both "platform", the placement enabling() allows,
                // and form 1 is the type it lists.
                AdPreloader.requestAd(app, "platform", "platform", "1000", 1, false);
                fail("a loader without source info fails the request");
            } catch (NullPointerException expected) {
            }
            // Putting under the same key replaces the source-less entry before the second request.
            pool.queueMap.put("preloader-test", new ConcurrentSkipListSet<>(Collections.singleton(new LoaderEntry(cached))));

            AdPreloader.requestAd(app, "platform", "platform", "1000", 1, false);

            // isLocked is how the test sees that the second request claimed the cached loader.
            assertTrue(cached.isLocked());
        } finally {
            pool.queueMap.remove("preloader-test");
            cachedConfig.set(null, configBefore);
        }
    }

    /** A data config whose filter lets the source's placement ask for ads of form 1. */
    private static AdConfig enabling(String placementId) {
        // The config holds a single enabled placement that allows type 1, plus one default config
        // item.
        AdConfig.PlacementItem placement = new AdConfig.PlacementItem();
        placement.placementId = placementId;
        placement.types = Collections.singletonList(1);
        placement.enabled = true;
        AdConfig config = new AdConfig();
        config.filterConfig = new AdConfig.FilterConfig();
        config.filterConfig.placements = Collections.singletonList(placement);
        config.items = Collections.singletonList(new AdConfig.AdConfigItem());
        return config;
    }
}
