package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads part: the cached loaders the cache queues keep and offer. */
@RunWith(RobolectricTestRunner.class)
public class AdsCachePoolTest {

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

        assertTrue(new AdLoaderCache.ElapsedTimeFilter(null).accept(entry));
    }
}
