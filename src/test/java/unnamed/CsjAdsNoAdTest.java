package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pangle part: the platform's adapter (CsjSdkPlugin, CsjInitializer's plugin) makes, through AdLoaderFactory, the loader of each kind an item names,
 * and with the SDK stand-in answering "no ad" each load ends without an ad, nothing loaded or shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjAdsNoAdTest {

    @Test
    public void eachKindLoadsThroughItsPangleLoaderAndEndsWithoutAnAd() {
        PlatformNoAdLoads.assertEachKindEndsWithoutAnAd(CsjSdkPlugin::new, new String[][]{
                {"splash", "CsjSplashAdapter"},
                {"feed", "ExpressBannerAd"},
                {"interaction", "PangleFullScreenAdLoader"},
                {"reward_video", "RewardVideoAdapter"},
                {"full_video", "TTFullScreenVideoSource"},
        }, null);
    }
}
