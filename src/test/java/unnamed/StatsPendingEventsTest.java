/*
 * An event dispatched while the realtime switch is on is held in the tracker's queue. The flush is
 * then checked to pass it to StatCacheManager's provider, where the test records its route. The
 * app config points at an unreachable address. The config, the ConfigService and the provider are
 * all restored in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talratra.guang.statistics.cache.StatCacheManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Statistics: events held back while the realtime switch is on are sent when the queue is flushed. */
@RunWith(RobolectricTestRunner.class)
public class StatsPendingEventsTest {

    @Test
    public void flushWhileRealtimeStillOnSendsTheHeldEvents() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfigProvider beforeConfig = AppSdk.getAppConfig();
        // ServiceLocator is initialised before its current ConfigService is read and saved.
        ServiceLocator.init(app);
        ConfigService beforeService = ServiceLocator.get(ConfigService.class);
        // Port 1 of loopback has no listener, so nothing the tracker posts can reach a server.
        AppSdk.setAppConfig(new AdConfigProvider("http://127.0.0.1:1/", false));
        // isRealtime is forced to true to put the tracker on the holding path.
        SdkInfo realtime = new SdkInfo() {
            @Override
            public boolean isRealtime() {
                return true;
            }
        };
        realtime.init(app);
        ServiceLocator.register(ConfigService.class, realtime);
        List<String> cached = new ArrayList<>();
        // The provider records only the route of each event handed on.
        StatCacheManager.getInstance(app).setProvider((route, obj) -> cached.add(route));
        try {
            EventTracker2 tracker = EventTracker2.getInstance(app);
            tracker.dispatch("held", new JSONObject());

            // The switch is still on when the flush runs, and the held event must go out anyway.
            tracker.flushPending(false);

            // Exactly one route, "held", shows the event was handed on once and nothing else was.
            assertEquals(Collections.singletonList("held"), cached);
        } finally {
            // A null provider undoes the recording one for later tests.
            StatCacheManager.getInstance(app).setProvider(null);
            ServiceLocator.register(ConfigService.class, beforeService);
            AppSdk.setAppConfig(beforeConfig);
        }
    }
}
