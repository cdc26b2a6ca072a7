/*
 * Two small time utilities are checked: a stopwatch's elapsed seconds after a real sleep, and a
 * cache keyed by timestamps that is drained up to a limit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Common part: a stopwatch counts seconds; polling a timed cache never takes a value stamped after the key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonTimingHelpersTest {

    @Test
    public void stopwatchGivesSeconds() throws Exception {
        Stopwatch stopwatch = new Stopwatch();
        Thread.sleep(200);
        float seconds = stopwatch.elapsedSeconds();
        // The lower bound is the 200 ms slept. The upper bound of 10 s only allows for a slow
        // machine.
        assertTrue(seconds + " s", seconds >= 0.2f && seconds < 10f);
    }

    @Test
    public void pollNotAfterLeavesTheLaterValue() {
        TimedValueCache<String> cache = new TimedValueCache<>();
        cache.put(10, "early");
        cache.put(20, "late");
        // A limit of 19 takes the value stamped 10 and leaves the one stamped 20, so one entry
        // remains.
        assertEquals("early", cache.pollNotAfter(19));
        assertEquals(1, cache.size());
    }
}
