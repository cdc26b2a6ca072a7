package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Baidu part: the platform's adapter (BaiduSdkPlugin, BaiduInitializer's plugin) makes, through AdLoaderFactory, the loader of each kind an item names,
 * and with the SDK stand-in answering "no ad" each load ends without an ad, nothing loaded or shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduLoadersNoAdTest {

    @Test
    public void eachKindLoadsThroughItsBaiduLoaderAndEndsWithoutAnAd() {
        PlatformNoAdLoads.assertEachKindEndsWithoutAnAd(BaiduSdkPlugin::new, new String[][]{
                {"splash", "SplashAdAdapter"},
                {"feed", "BaiduFeedAdapter"},
                {"reward_video", "RewardVideoAdSource"},
                {"full_video", "FullScreenVideoSource"},
        }, "no ad");
    }
}
