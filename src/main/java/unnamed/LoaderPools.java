package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * The four loader pools AdLoaderSelector looks in for an ad to stand in for a position's own, each over one of
 * LoaderPool2's pools: the position cache (getLogger), the high-eCPM pool (getRecorder), the bid pool (getFactory)
 * and the backup pool (getClock). A pick names the queue key, the loader in hand (left out), whether the show-count
 * cap applies (on a retry) and whether a ready loader may be taken too.
 */
public final class LoaderPools {
    private static final CachePool CACHE = new CachePool((LoaderPool2) LoaderPool2.getLogger());
    private static final EcpmPool ECPM = new EcpmPool((LoaderPool2) LoaderPool2.getRecorder());
    private static final BidPool BID = new BidPool((LoaderPool2) LoaderPool2.getFactory());
    private static final BackupPool BACKUP = new BackupPool((LoaderPool2) LoaderPool2.getClock());

    private LoaderPools() {
    }

    public static CachePool cachePool() {
        return CACHE;
    }

    public static EcpmPool ecpmPool() {
        return ECPM;
    }

    public static BidPool bidPool() {
        return BID;
    }

    public static BackupPool backupPool() {
        return BACKUP;
    }

    /** One pool: its queued loaders by key, and the picks over them. */
    public static class Pool {
        private final LoaderPool2 pool;

        Pool(LoaderPool2 pool) {
            this.pool = pool;
        }

        public Set<LoaderEntry> getLoaderSet(String key, boolean usableOnly) {
            return pool.getLoaderSet(key, usableOnly);
        }

        AdLoader pick(String key, @Nullable String loaderType, @Nullable String sourceKey,
                      @Nullable AdLoader current, boolean useFreq, boolean force) {
            return pool.chooseLoader(AdLoaderBuilder.Builder.forKey(key)
                    .setStrict(true)
                    .setAppPkg(loaderType)
                    .setScenarioId(sourceKey)
                    .setCurrentLoader(current)
                    .setUseFreq(useFreq)
                    .setScale(force)
                    .build());
        }

        AdLoader[] pickAll(String key, @Nullable String loaderType, @Nullable String sourceKey,
                           @Nullable AdLoader current, boolean useFreq) {
            return pool.chooseLoaders(AdLoaderBuilder.Builder.forKey(key)
                    .setStrict(true)
                    .setAppPkg(loaderType)
                    .setScenarioId(sourceKey)
                    .setCurrentLoader(current)
                    .setUseFreq(useFreq)
                    .setScale(true)
                    .build());
        }
    }

    public static final class CachePool extends Pool {
        CachePool(LoaderPool2 pool) {
            super(pool);
        }

        public AdLoader pickBestCacheLoader(String key, @Nullable AdLoader current, boolean useFreq, boolean force) {
            return pick(key, null, null, current, useFreq, force);
        }

        public AdLoader[] pickCacheLoaders(String key, @Nullable AdLoader current, boolean useFreq) {
            return pickAll(key, null, null, current, useFreq);
        }
    }

    public static final class EcpmPool extends Pool {
        EcpmPool(LoaderPool2 pool) {
            super(pool);
        }

        public AdLoader pickBestEcpmLoader(String key, @Nullable AdLoader current, boolean useFreq, boolean force) {
            return pick(key, null, null, current, useFreq, force);
        }

        public AdLoader[] pickEcpmLoaders(String key, @Nullable AdLoader current, boolean useFreq) {
            return pickAll(key, null, null, current, useFreq);
        }
    }

    public static final class BidPool extends Pool {
        BidPool(LoaderPool2 pool) {
            super(pool);
        }

        public AdLoader pickBestBidLoader(String key, @Nullable AdLoader current, boolean useFreq) {
            return pick(key, null, null, current, useFreq, true);
        }

        public AdLoader[] pickBidLoaders(String key, @Nullable AdLoader current, boolean useFreq) {
            return pickAll(key, null, null, current, useFreq);
        }
    }

    /** The backup pool also picks by the position (loader type) and its extra key (source key). */
    public static final class BackupPool extends Pool {
        BackupPool(LoaderPool2 pool) {
            super(pool);
        }

        public AdLoader pickBestBackupLoader(String key, String positionId, @Nullable String extra,
                                             @Nullable AdLoader current, boolean useFreq, boolean force) {
            return pick(key, positionId, extra, current, useFreq, force);
        }

        public AdLoader[] pickBackupLoaders(String key, String positionId, @Nullable String extra,
                                            @Nullable AdLoader current, boolean useFreq) {
            return pickAll(key, positionId, extra, current, useFreq);
        }
    }
}
