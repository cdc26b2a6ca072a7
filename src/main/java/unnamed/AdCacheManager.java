/*
 * Caches one loaded ad loader per key, each with its load time, and treats it as fresh for
 * expireMillis (45 minutes unless changed). startLoad is the entry point. It skips keys that are
 * cached and fresh or already loading. It queues the request when five or more loads are active,
 * and otherwise starts a load-only AdLoadController and records the key in activeRequests. On
 * success the listener stores the loader and its time; on success or failure it clears the key,
 * starts one queued request and runs the refresh pass in preloadExpiredAds. Callers read the cache
 * through getLoader or takeLoader on the singleton from getInstance.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCacheManager {
    private static final String logTag = StringDecoder.emptyString("");
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile AdCacheManager instance;
    // Loaded ads per key, with the time each one was loaded
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Time of the last refresh pass; it starts at zero, so the first pass is limited only by the
     * active and queued checks.
     */
    private volatile long lastRefreshTime;
    /**
     * Static, so setExpireMinutes on any instance changes it for all. The same span decides both
     * when a loader is stale and how often a refresh pass may run.
     */
    private static long expireMillis = TimeUnit.MINUTES.toMillis(45L);
    /**
     * Requests that have started and not yet called back; writers take the write lock, and a key
     * stays here from addPending until a listener callback removes it.
     */
    private volatile Set<AdInfo3> activeRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private static final int MAX_CONCURRENT_ADS = 5;
    // Requests waiting while MAX_CONCURRENT_ADS loads are running
    private Queue<AdInfo3> requestQueue = new LinkedBlockingQueue<>();

    /**
     * Starts at most one queued request per call, through the same checks as a new request.
     */
    private void loadNextQueued() {
        long longo = System.currentTimeMillis();
        Activity activity = AppSdk.getTopActivity();
        if (activity != null) {
            // The queue is polled only when a top activity exists, so with none the request stays
            // queued; a polled request with an empty key is dropped.
            AdInfo3 highPriorityRequest = requestQueue.poll();
            if (highPriorityRequest != null && !TextUtils.isEmpty(highPriorityRequest.getKey())) {
                // Goes back through startLoad, so the request may be queued again if the limit is
                // still reached, or skipped if its key became cached or pending meanwhile.
                loadRequest(activity, highPriorityRequest);
            }
        }
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
    }

    /**
     * Returns the live map itself, so the listener's puts change the cache directly.
     */
    public static ConcurrentMap getLoaders(AdCacheManager adCacheManager) {
        long longo = System.currentTimeMillis();
        ConcurrentMap<String, AdLoader> concurrentMap = adCacheManager.loaders;
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
        return concurrentMap;
    }

    /**
     * A LinkedBlockingQueue built without a capacity is bounded only by Integer.MAX_VALUE, so add
     * does not fail for lack of room in practice.
     */
    private void enqueue(AdInfo3 adInfo3) {
        long longo = System.currentTimeMillis();
        requestQueue.add(adInfo3);
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
    }

    public static void drainQueue(AdCacheManager adCacheManager) {
        long longo = System.currentTimeMillis();
        adCacheManager.loadNextQueued();
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
    }

    /**
     * A key with no recorded time counts as stale. With the 45-minute default, an ad loaded at
     * time t becomes stale at exactly t + 2,700,000 ms, because the test uses >=.
     */
    private boolean isStale(String str) {
        long longo = System.currentTimeMillis();
        Long l = loadTimes.get(str);
        boolean z = l == null || System.currentTimeMillis() - l >= expireMillis;
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
        return z;
    }

    private AdCacheManager() {
    }

    /**
     * Runs a refresh pass only when a full expiry span has passed since the last pass and no load
     * is active or queued. It then reloads every cached loader that has gone stale.
     */
    private void preloadExpiredAds() {
        long longo = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastRefreshTime >= expireMillis && activeRequests.size() == 0 && requestQueue.size() == 0) {
            AppLogger.info(logTag, StringDecoder.emptyString(""));
            // Updated before the loop, so callbacks that arrive during the pass fail the interval
            // check and do not start a second pass.
            lastRefreshTime = currentTimeMillis;
            for (String key : loaders.keySet()) {
                // ConcurrentHashMap stores no null values, so a null here only means the key was
                // removed during iteration. The weakly consistent key set does not throw on such
                // changes.
                if (loaders.get(key) == null || isStale(key)) {
                    Activity activity = AppSdk.getTopActivity();
                    if (activity != null) {
                        AdLoader adLoader = loaders.get(key);
                        if (adLoader != null) {
                            // Reloads through the loader's own ad position. Once five reloads are
                            // active, startLoad queues the rest.
                            loadRequest(activity, adLoader.getAdPosition());
                        }
                    }
                }
            }
        }
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
    }

    /**
     * Double-checked locking: the unsynchronized check avoids taking the class lock once the
     * instance exists, and the second check inside the lock stops two threads from both creating
     * one.
     */
    public static AdCacheManager getInstance() {
        long longo = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                try {
                    if (instance == null) {
                        instance = new AdCacheManager();
                    }
                } catch (Throwable th) {
                    long longo2 = System.currentTimeMillis() - longo;
                    if (longo2 > 1753428020184L) {
                        System.out.println(longo2 + "");
                    }
                    throw th;
                }
            }
        }
        AdCacheManager adCacheManager = instance;
        long longo3 = System.currentTimeMillis() - longo;
        if (longo3 > 1753428020184L) {
            System.out.println(longo3 + "");
        }
        return adCacheManager;
    }

    public static void removeAdByKey(AdCacheManager adCacheManager, String str) {
        long longo = System.currentTimeMillis();
        adCacheManager.removePendingByKey(str);
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
    }

    /**
     * Removes every active request whose key matches, not only one object.
     */
    private void removePendingByKey(String str) {
        long longo = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed afterwards, because removing from a HashSet
            // while iterating it throws ConcurrentModificationException.
            List arrayList = new ArrayList();
            for (AdInfo3 adInfo3 : activeRequests) {
                if (adInfo3.getKey().equals(str)) {
                    arrayList.add(adInfo3);
                }
            }
            activeRequests.removeAll(arrayList);
        } finally {
            lock.writeLock().unlock();
            long longo2 = System.currentTimeMillis() - longo;
            if (longo2 > 1753428020184L) {
                System.out.println(longo2 + "");
            }
        }
    }

    public static ConcurrentMap getLoadTimes(AdCacheManager adCacheManager) {
        long longo = System.currentTimeMillis();
        ConcurrentMap<String, Long> concurrentMap = adCacheManager.loadTimes;
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
        return concurrentMap;
    }

    private void addPending(AdInfo3 adInfo3) {
        long longo = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            activeRequests.add(adInfo3);
        } finally {
            lock.writeLock().unlock();
            long longo2 = System.currentTimeMillis() - longo;
            if (longo2 > 1753428020184L) {
                System.out.println(longo2 + "");
            }
        }
    }

    /**
     * Compares by key, so a different AdInfo3 object with the same key still counts as pending;
     * the read lock lets several checks run at once.
     */
    private boolean containsPending(AdInfo3 adInfo3) {
        long longo = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            Iterator it = activeRequests.iterator();
            while (it.hasNext()) {
                if (((AdInfo3) it.next()).getKey().equals(adInfo3.getKey())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            long longo2 = System.currentTimeMillis() - longo;
            if (longo2 > 1753428020184L) {
                System.out.println(longo2 + "");
            }
        }
    }

    public static void triggerPreload(AdCacheManager adCacheManager) {
        long longo = System.currentTimeMillis();
        adCacheManager.preloadExpiredAds();
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
    }

    /**
     * Checks run in order: a missing activity or application context, a fresh cached loader, a
     * pending load for the same key, then the concurrency limit. Only a request that passes all of
     * them starts a load. The flag z becomes the container's force-refresh setting.
     */
    public void startLoad(Activity activity, AdInfo3 adInfo3, boolean z) {
        long longo = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            AppLogger.warn((String) null, StringDecoder.emptyString(""));
            long longo2 = System.currentTimeMillis() - longo;
            if (longo2 > 1753428020184L) {
                System.out.println(longo2 + "");
                return;
            }
            return;
        }
        String key = adInfo3.getKey();
        // A stale loader still in the map falls through, so it is reloaded here instead of being
        // returned.
        if (loaders.get(key) != null && !isStale(key)) {
            AppLogger.verbose(logTag, StringDecoder.emptyString("") + key);
            long longo3 = System.currentTimeMillis() - longo;
            if (longo3 > 1753428020184L) {
                System.out.println(longo3 + "");
                return;
            }
            return;
        } else if (containsPending(adInfo3)) {
            AppLogger.verbose(logTag, StringDecoder.emptyString("") + key);
            long longo4 = System.currentTimeMillis() - longo;
            if (longo4 > 1753428020184L) {
                System.out.println(longo4 + "");
                return;
            }
            return;
        } else if (activeRequests.size() >= MAX_CONCURRENT_ADS) {
            enqueue(adInfo3);
            AppLogger.verbose(logTag, StringDecoder.emptyString("") + key);
            long longo5 = System.currentTimeMillis() - longo;
            if (longo5 > 1753428020184L) {
                System.out.println(longo5 + "");
                return;
            }
            return;
        } else {
            AppLogger.verbose(logTag, StringDecoder.emptyString("") + key);
            AdContainer adContainer = new AdContainer();
            // The container is marked load-only, so this path fills the cache instead of showing
            // the ad.
            adContainer.setLoadOnly(true);
            adContainer.setForceRefresh(z);
            AdLoadController request = new AdLoadController(activity, adInfo3, adContainer);
            // Final copies let the anonymous listener capture the controller and the key.
            final AdLoadController adLoadController = request;
            final String str = key;
            request.setListener(new AdListener2() {
                @Override
                public void onAdLoaded() {
                    long longo = System.currentTimeMillis();
                    AdLoader availableLoader = adLoadController.getAvailableLoader();
                    if (availableLoader != null) {
                        // Stores the unwrapped loader and stamps the current time, which restarts
                        // that key's expiry span.
                        AdCacheManager.getLoaders(AdCacheManager.this).put(str, availableLoader.unwrap());
                        AdCacheManager.getLoadTimes(AdCacheManager.this).put(str, Long.valueOf(System.currentTimeMillis()));
                        AppLogger.verbose(StringDecoder.emptyString(""), StringDecoder.emptyString("") + str);
                    }
                    // Clearing the key before draining frees a slot, so the queued request polled
                    // next can start instead of being queued again.
                    AdCacheManager.removeAdByKey(AdCacheManager.this, str);
                    AdCacheManager.drainQueue(AdCacheManager.this);
                    AdCacheManager.triggerPreload(AdCacheManager.this);
                    long longo2 = System.currentTimeMillis() - longo;
                    if (longo2 > 1753428020184L) {
                        System.out.println(longo2 + "");
                    }
                }

                @Override
                public void onAdFailed(String str2) {
                    long longo = System.currentTimeMillis();
                    AdCacheManager.removeAdByKey(AdCacheManager.this, str);
                    AdCacheManager.drainQueue(AdCacheManager.this);
                    AppLogger.error(StringDecoder.emptyString(""), StringDecoder.emptyString("") + str);
                    AdCacheManager.triggerPreload(AdCacheManager.this);
                    long longo2 = System.currentTimeMillis() - longo;
                    if (longo2 > 1753428020184L) {
                        System.out.println(longo2 + "");
                    }
                }
            });
            // Added before releaseAd, so a callback delivered during that call finds the key to
            // remove instead of leaving it pending.
            addPending(adInfo3);
            request.releaseAd();
            long longo6 = System.currentTimeMillis() - longo;
            if (longo6 > 1753428020184L) {
                System.out.println(longo6 + "");
            }
        }
    }

    /**
     * Hands the loader to the caller and removes it only when it is fresh. A null key returns null
     * early, because ConcurrentHashMap.get rejects null keys. A stale entry stays in the map for
     * the refresh pass.
     */
    public AdLoader takeLoader(String str) {
        long longo = System.currentTimeMillis();
        if (str == null) {
            long longo2 = System.currentTimeMillis() - longo;
            if (longo2 > 1753428020184L) {
                System.out.println(longo2 + "");
            }
            return null;
        } else if (getLoader(str) != null) {
            AdLoader remove = loaders.remove(str);
            long longo3 = System.currentTimeMillis() - longo;
            if (longo3 > 1753428020184L) {
                System.out.println(longo3 + "");
            }
            return remove;
        } else {
            long longo4 = System.currentTimeMillis() - longo;
            if (longo4 > 1753428020184L) {
                System.out.println(longo4 + "");
            }
            return null;
        }
    }

    /**
     * Wraps each key in a new AdInfo3 and loads it without forcing. A null or empty list does
     * nothing, and a duplicate key is skipped as pending or cached.
     */
    public void loadAllRequests(Activity activity, List<String> list) {
        long longo = System.currentTimeMillis();
        if (!(list == null || list.isEmpty())) {
            for (String str : list) {
                loadRequest(activity, new AdInfo3(str));
            }
        }
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
    }

    public void loadRequest(Activity activity, AdInfo3 adInfo3) {
        long longo = System.currentTimeMillis();
        startLoad(activity, adInfo3, false);
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
    }

    /**
     * Compares by identity, so a newer loader stored under the same key since the caller got its
     * own is kept.
     */
    public void removeLoader(String str, AdLoader adLoader) {
        long longo = System.currentTimeMillis();
        if (loaders.get(str) == adLoader) {
            loaders.remove(str);
        }
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
    }

    /**
     * For example, 30 gives 1,800,000 ms. Zero makes every loader stale at once and lets a refresh
     * pass run whenever nothing is active or queued.
     */
    public void setExpireMinutes(int i) {
        long longo = System.currentTimeMillis();
        expireMillis = TimeUnit.MINUTES.toMillis(i);
        long longo2 = System.currentTimeMillis() - longo;
        if (longo2 > 1753428020184L) {
            System.out.println(longo2 + "");
        }
    }

    /**
     * Returns null for a stale loader but leaves it in the map.
     */
    public AdLoader getLoader(String str) {
        long longo = System.currentTimeMillis();
        AdLoader adLoader = loaders.get(str);
        if (adLoader == null || isStale(str)) {
            long longo2 = System.currentTimeMillis() - longo;
            if (longo2 > 1753428020184L) {
                System.out.println(longo2 + "");
            }
            return null;
        }
        long longo3 = System.currentTimeMillis() - longo;
        if (longo3 > 1753428020184L) {
            System.out.println(longo3 + "");
        }
        return adLoader;
    }
}
