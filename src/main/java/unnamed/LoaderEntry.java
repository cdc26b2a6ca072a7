package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A loaded ad in a cache queue: the loader and when it was queued. Queues keep the highest ecpm first (the next to
 * show), then the earlier queued; an ad that expired or was closed is stale and leaves the queue.
 */
public class LoaderEntry implements Comparable<LoaderEntry> {
    public final AdLoader loader;
    private final long enqueueTime;
    /** Marked expired by a cache scan (AdLoaderCache), whatever its loader says. */
    private boolean expired;

    public LoaderEntry(AdLoader loader) {
        this.loader = loader;
        this.enqueueTime = SystemClock.elapsedRealtime();
    }

    public static LoaderEntry wrap(AdLoader loader) {
        return new LoaderEntry(loader);
    }

    public static LoaderEntry of(AdLoader loader) {
        return wrap(loader);
    }

    public static boolean isStale(AdLoader loader) {
        return loader == null || loader.isClosed() || loader.isExpired();
    }

    public static boolean isExpired(AdLoader loader) {
        return loader != null && loader.isExpired();
    }

    /** Whether the loader holds an ad that can be shown now. */
    public static boolean isEntryReady(AdLoader loader) {
        return loader != null && loader.isReady();
    }

    public boolean isStale() {
        return expired || isStale(loader);
    }

    public boolean isDisabled() {
        return !loader.isAvailable();
    }

    /** Whether the entry was marked expired or its loader's ad expired. */
    public boolean isExpired() {
        return expired || isExpired(loader);
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public long getEnqueueTime() {
        return enqueueTime;
    }

    @Override
    public int compareTo(LoaderEntry other) {
        if (this == other) {
            return 0;
        }
        int byEcpm = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        if (byEcpm != 0) {
            return byEcpm;
        }
        if (enqueueTime != other.enqueueTime) {
            return enqueueTime < other.enqueueTime ? -1 : 1;
        }
        return Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
    }
}
