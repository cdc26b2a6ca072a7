/*
 * An immutable set of pick options that only the nested Builder can make. forKey or forAdKey fixes
 * the queue key, chained setters fill the other six fields, and build copies them into a new
 * instance. Several Builder methods only forward to another one: consume to setStrict, exclude to
 * setCurrentLoader and filterExpired to setUseFreq. Either name of a pair sets the same field.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * What LoaderPool2.chooseLoader / chooseLoaders pick by: the queue key, the loader type and source key to prefer,
 * the loader in hand (fallback), whether the pick is only a look (preload: the loader keeps its hold), whether
 * show-count-capped loaders are skipped (cacheOnly) and whether ready loaders may be picked too (force).
 */
public final class AdLoaderBuilder {
    private final String queueKey;
    private final boolean preload;
    private final String loaderType;
    private final String sourceKey;
    private final AdLoader fallbackLoader;
    private final boolean cacheOnly;
    private final boolean force;

    /**
     * Copies every field once, so changing the Builder afterwards leaves an already built instance
     * as it was.
     */
    private AdLoaderBuilder(Builder b) {
        this.queueKey = b.queueKey;
        this.preload = b.preload;
        this.loaderType = b.loaderType;
        this.sourceKey = b.sourceKey;
        this.fallbackLoader = b.fallbackLoader;
        this.cacheOnly = b.cacheOnly;
        this.force = b.force;
    }

    public String getQueueKey() {
        return queueKey;
    }

    public boolean isPreload() {
        return preload;
    }

    @Nullable
    public String getLoaderType() {
        return loaderType;
    }

    @Nullable
    public String getSourceKey() {
        return sourceKey;
    }

    @Nullable
    public AdLoader getFallbackLoader() {
        return fallbackLoader;
    }

    public boolean isCacheOnly() {
        return cacheOnly;
    }

    public boolean isForce() {
        return force;
    }

    public static final class Builder {
        private final String queueKey;
        /**
         * Defaults to true: unless setStrict(true) or consume(true) is called, the pick is only
         * looked at.
         */
        private boolean preload = true;
        private String loaderType;
        private String sourceKey;
        private AdLoader fallbackLoader;
        private boolean cacheOnly;
        private boolean force;

        /**
         * Private, so a Builder can only be made through forKey or forAdKey, which set its final
         * queue key.
         */
        private Builder(String queueKey) {
            this.queueKey = queueKey;
        }

        public static Builder forKey(String queueKey) {
            return new Builder(queueKey);
        }

        public static Builder forAdKey(String queueKey) {
            return forKey(queueKey);
        }

        /** true: the pick is taken (its hold is released); false: only looked at. */
        public Builder setStrict(boolean strict) {
            // Stored inverted: setStrict(true) makes isPreload() false, and setStrict(false) makes
            // it true.
            this.preload = !strict;
            return this;
        }

        public Builder consume(boolean consume) {
            return setStrict(consume);
        }

        /**
         * Fills loaderType, which is read back through getLoaderType; null is accepted.
         */
        public Builder setAppPkg(@Nullable String loaderType) {
            this.loaderType = loaderType;
            return this;
        }

        /**
         * Fills sourceKey, which is read back through getSourceKey.
         */
        public Builder setScenarioId(@Nullable String sourceKey) {
            this.sourceKey = sourceKey;
            return this;
        }

        public Builder setCurrentLoader(@Nullable AdLoader loader) {
            this.fallbackLoader = loader;
            return this;
        }

        public Builder exclude(@Nullable AdLoader loader) {
            return setCurrentLoader(loader);
        }

        /**
         * Fills cacheOnly, which is read back through isCacheOnly.
         */
        public Builder setUseFreq(boolean useFreq) {
            this.cacheOnly = useFreq;
            return this;
        }

        public Builder filterExpired(boolean filter) {
            return setUseFreq(filter);
        }

        /**
         * Fills force, which is read back through isForce.
         */
        public Builder setScale(boolean force) {
            this.force = force;
            return this;
        }

        /**
         * Each call makes a fresh instance from the Builder's current values, so one Builder can
         * yield several instances that differ if setters run between calls.
         */
        public AdLoaderBuilder build() {
            return new AdLoaderBuilder(this);
        }
    }
}
