package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Loads a preloaded loader again later: after delaySeconds, or after the default wait when it is negative. */
public final class AdRetryScheduler {
    private static final long DEFAULT_DELAY_MS = 30_000L;

    private AdRetryScheduler() {
    }

    public static void schedule(AdLoader loader, int delaySeconds) {
        long delay = delaySeconds < 0 ? DEFAULT_DELAY_MS : delaySeconds * 1000L;
        TaskRunner.postDelayed(loader::requestRetry, delay);
    }
}
