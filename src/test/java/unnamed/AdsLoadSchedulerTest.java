/*
 * Checks that AdLoadScheduler does not drop a load request that arrives while an earlier load is
 * still running. The scheduler's loaders list is replaced by an ArrayList whose first iterator()
 * call blocks until the test has made its second request, so the two requests overlap. The scan
 * counter then shows that a second load ran after the first. Logging is switched off for the run
 * and restored in finally, where the latch is also released so a blocked load cannot hang.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads part: a list scheduler's load requests. */
@RunWith(RobolectricTestRunner.class)
public class AdsLoadSchedulerTest {

    @Test
    public void requestWhileALoadRunsIsLoadedAfterIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The logging flag is global, so its old value is kept and put back in finally.
        boolean logging = AppLogger.isLoggingEnabled();
        AppLogger.setLoggingEnabled(false);
        CountDownLatch inLoad = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger scans = new AtomicInteger();
        try {
            PageState page = new PageState();
            page.setSettings(new AdLoadController(app, new AdInfo3("pos")));
            page.setContext(app);
            page.setLabel("pos");
            page.setPage(new PageState.PageEntry());
            AdLoadScheduler scheduler = new AdLoadScheduler(new AdSlotManager(page));
            AdRequest plugin = new CsjSdkPlugin();
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdTypeName("feed");
            item.setAdId("1000");
            LoaderInfo asked = new LoaderInfo(
                    AdLoaderFactory.createAdLoader(app, plugin, item, new AdCallback2(), new AdContainer(), "pos"), 0);
            // Setting requested up front makes the loader count as already asked for, so a load
            // only scans the list and does not ask it again.
            asked.requested.set(true);
            // the first load waits in its scan of the list until the second request has come
            scheduler.loaders = new ArrayList<LoaderInfo>() {
                @Override
                public Iterator<LoaderInfo> iterator() {
                    // Only the first scan blocks: it counts down inLoad, then waits up to 5
                    // seconds on release, so the second requestLoad comes while the first load is
                    // inside its scan.
                    if (scans.getAndIncrement() == 0) {
                        inLoad.countDown();
                        try {
                            release.await(5, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            // Restoring the interrupt flag keeps the interruption visible to the
                            // code that called iterator().
                            Thread.currentThread().interrupt();
                        }
                    }
                    return super.iterator();
                }
            };
            scheduler.loaders.add(asked);

            scheduler.requestLoad("key", 0);
            // Waiting for inLoad makes sure the second request is made while the first load is
            // still inside its scan.
            assertTrue(inLoad.await(5, TimeUnit.SECONDS));
            scheduler.requestLoad("key", 0);
            release.countDown();

            // a load scans the list three times (its one loader was asked for already): the first load, then the request that came meanwhile
            long deadline = System.currentTimeMillis() + 5000;
            // Three scans per load for two loads gives 6; the loop idles the main looper for
            // posted work and polls every 10 ms for up to 5 seconds.
            while (scans.get() < 6 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Exactly 6 shows the request made mid-load led to one more load, neither lost nor run
            // twice.
            assertEquals(6, scans.get());
        } finally {
            // A second countDown on an already released latch does nothing, and it frees a load
            // still waiting when an assert failed early.
            release.countDown();
            AppLogger.setLoggingEnabled(logging);
        }
    }
}
