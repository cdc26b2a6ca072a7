package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Abstract implementation of {@link LoaderPool} that provides common functionality
 * for loader storage and management.
 */
public abstract class AbstractAdLoaderPool implements LoaderPool {
    private static final long ANR_TIMEOUT_MS = 1753428020392L;

    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public Set<AdLoader> loaders = new HashSet<>();
    public int maxLoaderCount;
    public String cacheKey;

    /**
     * Removes a loader with the same parameters and source if present.
     *
     * @param loader the loader to find and remove
     */
    private void removeSameLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader existingLoader = iterator.next();
            if (existingLoader.getSource().equals(loader.getSource()) && existingLoader.getSourceId().equals(loader.getSourceId())) {
                iterator.remove();
                break;
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
    }

    /**
     * Attempts to add a loader to the pool if capacity allows.
     *
     * @param loader the loader to add
     * @return true if added successfully, false if pool is full
     */
    @Override
    public boolean addLoaderIfRoom(AdLoader loader) {
        long startTime = System.currentTimeMillis();

        int currentCount = getLoaderCountUnlocked();

        if (currentCount >= maxLoaderCount) {
            logEvent(loader, StringDecoder.emptyString("") +
                           getChannelName() 
                           + StringDecoder.emptyString("") 
                           + currentCount
                           + StringDecoder.emptyString("") 
                           + maxLoaderCount
                           + StringDecoder.emptyString("") 
                           + loader.getSourceId()
                           + StringDecoder.emptyString(""));

            long duration = System.currentTimeMillis() - startTime;
            if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
            return false;
        }

        TaskRunner.execute(loader::refreshCacheTime);

        lock.writeLock().lock();
        try {
            loaders.add(loader);
        } finally {
            lock.writeLock().unlock();
        }

        logEvent(loader, StringDecoder.emptyString("") +
                       getChannelName()
                       + StringDecoder.emptyString("") 
                       + currentCount
                       + StringDecoder.emptyString("") 
                       + maxLoaderCount
                       + StringDecoder.emptyString("") 
                       + loader.getSourceId()
                       + StringDecoder.emptyString(""));

        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        return true;
    }

    /**
     * Logs loader-related events for debugging.
     *
     * @param loader the loader to log
     * @param message the event message
     */
    public void logEvent(AdLoader loader, String message) {
        long startTime = System.currentTimeMillis();

        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = StringDecoder.emptyString("") + loader.getSourceName();
        }

        AppLogger.debug(cacheKey, message);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
    }

    /**
     * Sets the maximum number of loaders allowed in the pool.
     *
     * @param maxCount the maximum count
     */
    @Override
    public void setMaxLoaderCount(int maxCount) {
        long startTime = System.currentTimeMillis();

        this.maxLoaderCount = maxCount;

        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
    }

    /**
     * Gets the current number of loaders in the pool.
     *
     * @return the current loader count
     */
    @Override
    public int getLoaderCount() {
        long startTime = System.currentTimeMillis();

        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();

            long duration = System.currentTimeMillis() - startTime;
            if (duration > ANR_TIMEOUT_MS)
                System.out.println(duration + "");
        }
    }

    /**
     * Removes the loader, or one with the same parameters and source if the instance itself
     * is not in the pool.
     *
     * @param loader the loader to remove
     * @param allowPartialMatch not used by this implementation
     */
    @Override
    public void removeLoader(AdLoader loader, boolean allowPartialMatch) {
        long startTime = System.currentTimeMillis();

        lock.writeLock().lock();
        try {
            boolean removed = loaders.remove(loader);
            if (!removed) {
                removeSameLoader(loader);
            }
        } finally {
            lock.writeLock().unlock();

            long duration = System.currentTimeMillis() - startTime;
            if (duration > ANR_TIMEOUT_MS)
                System.out.println(duration + "");
        }
    }

    /**
     * Gets the current loader count without acquiring the lock.
     *
     * @return the current loader count
     */
    public int getLoaderCountUnlocked() {
        long startTime = System.currentTimeMillis();

        int count = loaders.size();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > ANR_TIMEOUT_MS) System.out.println(duration + "");
        
        return count;
    }
}
