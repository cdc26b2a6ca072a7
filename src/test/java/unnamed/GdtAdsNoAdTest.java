package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * GDT part: the platform's adapter (GdtSdkPlugin, GdtInitializer's plugin) makes, through AdLoaderFactory, the loader of each kind an item names,
 * and with the SDK stand-in answering "no ad" each load ends without an ad, nothing loaded or shown.
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsNoAdTest {

    @Test
    public void eachKindLoadsThroughItsGdtLoaderAndEndsWithoutAnAd() {
        PlatformNoAdLoads.assertEachKindEndsWithoutAnAd(GdtSdkPlugin::new, new String[][]{
                {"splash", "SplashAdAdapter2"},
                {"feed", "RewardNativeAd"},
                {"interaction", "GdtInterstitialAd"},
                {"reward_video", "GdtFullScreenVideoAd"},
        }, null);
    }
}
