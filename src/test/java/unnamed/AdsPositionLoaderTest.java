package unnamed;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads part: what a position's load records and reports (PositionAdLoader). */
@RunWith(RobolectricTestRunner.class)
public class AdsPositionLoaderTest {

    @Test
    public void aLoadErrorWithoutAnErrorObjectStillEndsTheLoad() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfigProvider before = AppSdk.getAppConfig();
        AdConfigProvider config = new AdConfigProvider("http://127.0.0.1:1/", false);
        config.setEnabled(true);
        AppSdk.setAppConfig(config);
        try {
            PositionAdLoader loader = new PositionAdLoader("pos");
            AdLoadController controller = new AdLoadController(app, new AdInfo3("pos"));
            loader.startRequest("req");
            String failedLoadId = loader.getCurrentAdId();

            loader.handleLoadError(controller, null, null);
            // the failed load was reported and ended, so the next load starts under a new id
            loader.recordLoadTime(controller, "channel", "code");

            assertNotEquals(failedLoadId, loader.getCurrentAdId());
        } finally {
            AppSdk.setAppConfig(before);
        }
    }
}
