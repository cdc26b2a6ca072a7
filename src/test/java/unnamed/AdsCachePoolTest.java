/*
 * Builds feed-type AdLoaders through AdLoaderFactory with a CsjSdkPlugin and wraps them in
 * LoaderEntry objects to check two cache rules. A freshly made entry passes
 * AdLoaderCache.ElapsedTimeFilter, and AdCacheManager2.getLoaderSet2 leaves out an entry marked
 * expired, even when that entry holds the higher price.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads part: the cached loaders the cache queues keep and offer. */
@RunWith(RobolectricTestRunner.class)
public class AdsCachePoolTest {

    /**
     * Shared loader factory for the tests; the position label "pos" matches the queueMap key used
     * below.
     */
    private static AdLoader feedLoader(String adId) {
        Application app = RuntimeEnvironment.getApplication();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdTypeName("feed");
        item.setAdId(adId);
        return AdLoaderFactory.createAdLoader(app, new CsjSdkPlugin(), item, new AdCallback2(), new AdContainer(), "pos");
    }

    @Test
    public void adCachedJustNowPassesTheTimeFilter() {
        LoaderEntry entry = new LoaderEntry(feedLoader("1000"));

        // The entry was made on the line above, so its age is close to zero when the filter checks
        // it.
        assertTrue(new AdLoaderCache.ElapsedTimeFilter(null).accept(entry));
    }

    @Test
    public void queueKeepsItsHealthyLoaderBehindAStaleOne() {
        AdLoader staleLoader = feedLoader("1000");
        // The stale loader is priced higher, 20 against 10, so the test shows that expiry and not
        // price decides which entry is left.
        staleLoader.setFinalPrice(20);
        AdLoader healthyLoader = feedLoader("2000");
        healthyLoader.setFinalPrice(10);
        LoaderEntry stale = new LoaderEntry(staleLoader);
        stale.setExpired(true);
        LoaderEntry healthy = new LoaderEntry(healthyLoader);
        AdCacheManager2 pool = new AdCacheManager2();
        // queueMap is filled directly with a ConcurrentSkipListSet, which orders the two entries
        // by LoaderEntry's natural ordering.
        pool.queueMap.put("pos", new ConcurrentSkipListSet<>(Arrays.asList(stale, healthy)));

        Set<LoaderEntry> usable = pool.getLoaderSet2("pos", true);

        // Comparing as a list checks size and content together: only the healthy entry may remain.
        assertEquals(Collections.singletonList(healthy), new ArrayList<>(usable));
    }
}
