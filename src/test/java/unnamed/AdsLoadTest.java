/*
 * Checks four things: a position load still reports to its listener when its config has only plain
 * items or only bidding items; the loader chain check breaks a repeated link but keeps both
 * loaders; and recording a load for a loader with no ad source raises that type's count by one.
 * The two listener tests share loadWith. It swaps the global app config only for the length of one
 * load, then polls the main looper until the listener records an event or about five seconds pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads part: loading a position, its chain of loaders and what a load records. */
@RunWith(RobolectricTestRunner.class)
public class AdsLoadTest {

    @Test
    public void positionWithoutBiddingItemsStillTellsItsListener() throws InterruptedException {
        PositionConfigBean config = new PositionConfigBean();
        // Only the plain ad list is set, and the bidding configs stay at the bean's default.
        config.setAdConfig(oneItem());

        // The list must be exactly one failure: a load, a repeated failure or no event at all
        // would each fail the assertion.
        assertEquals(Collections.singletonList("failed"), loadWith(config));
    }

    @Test
    public void positionWithOnlyBiddingItemsStillTellsItsListener() throws InterruptedException {
        PositionConfigBean config = new PositionConfigBean();
        // This mirrors the test above, with the item placed only in the bidding list.
        config.setBidConfigs(oneItem());

        assertEquals(Collections.singletonList("failed"), loadWith(config));
    }

    @Test
    public void chainCheckCutsTheLinkThatClosesALoopAndKeepsItsLoaders() {
        PageState page = new PageState();
        // Settings and label both use "pos", the same position id the loaders below are built
        // with.
        page.setSettings(new AdLoadController(RuntimeEnvironment.getApplication(), new AdInfo3("pos")));
        page.setLabel("pos");
        AdSlotManager chain = new AdSlotManager(page);
        AdLoader first = loaderWithoutSource();
        AdLoader second = loaderWithoutSource();
        chain.enqueueLoader(first);
        chain.enqueueLoader(second);
        // first is queued a second time and second is added again by sorted insert, so the chain
        // comes back to loaders it already holds.
        chain.enqueueLoader(first);
        chain.insertSorted(second);

        chain.validateChain();

        // Two loaders remain after the check, so cutting the looping link dropped neither of them.
        assertEquals(2, chain.getChainSize());
    }

    @Test
    public void recordingALoadWithoutAnAdSourceCountsIt() {
        AdLoader loader = loaderWithoutSource();
        AdStatsCounter counter = AdStatsCounter.getInstance();
        // The counter is a process-wide singleton, so the test compares against the count it had
        // before rather than assuming zero.
        int before = counter.getIntCountB(loader.getAdType());

        counter.recordLoad(loader);

        assertEquals(before + 1, counter.getIntCountB(loader.getAdType()));
    }

    private static AdLoader loaderWithoutSource() {
        // The null ad source is what these loaders test, and loadAd is overridden to do nothing.
        return new AdLoader(RuntimeEnvironment.getApplication(), null, new PositionConfigBean.PositionConfigItem(),
                null, new AdContainer(), "pos") {
            @Override
            public void loadAd() {
            }
        };
    }

    private static ArrayList<PositionConfigBean.PositionConfigItem> oneItem() {
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        items.add(new PositionConfigBean.PositionConfigItem());
        return items;
    }

    /** Loads the position with the config (its item names no platform, so no ad comes) and returns what its listener heard. */
    private static List<String> loadWith(PositionConfigBean config) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdConfigProvider before = AppSdk.getAppConfig();
        // The previous config was saved above and is put back in finally, so later tests see it
        // unchanged.
        AppSdk.setAppConfig(new AdConfigProvider("http://127.0.0.1:1/", false));
        AdPlatformManager.getInstance(AppSdk.getAppConfig());
        // Listener callbacks may be added from another thread while the loop below reads the list,
        // which is why the list is synchronized.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        AdLoadController controller = new AdLoadController(app, new AdInfo3("pos"), new AdContainer(), new AdListener2() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String msg) {
                events.add("failed");
            }
        });
        try {
            controller.setConfig(config, 0L, 0L);
            // The loop runs at most 50 passes of 100 ms, about five seconds, and stops at the
            // first event; each pass idles the main looper so posted callbacks run.
            for (int i = 0; i < 50 && events.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The list may still be empty if nothing arrived in time, and the caller's assertion
            // then fails on it.
            return events;
        } finally {
            AppSdk.setAppConfig(before);
        }
    }
}
