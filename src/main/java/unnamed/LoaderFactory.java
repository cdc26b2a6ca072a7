package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives {@link AdLoadScheduler} the load channel of a loader: one channel per platform (the loader's source name),
 * made on first use and kept for the scheduler's later loaders of that platform.
 */
public class LoaderFactory {
    private final Map<String, LoaderPool> pools = new HashMap<>();

    public synchronized LoaderPool createPool(AdLoader loader) {
        String name = String.valueOf(loader.getSourceName());
        LoaderPool pool = pools.get(name);
        if (pool == null) {
            pool = new Channel(name);
            pools.put(name, pool);
        }
        return pool;
    }

    /** A channel with no cap until {@link #setMaxLoaderCount(int)} sets one. */
    static final class Channel extends AbstractAdLoaderPool {
        private final String name;

        Channel(String name) {
            this.name = name;
            this.maxLoaderCount = Integer.MAX_VALUE;
        }

        @Override
        public String getChannelName() {
            return name;
        }

        @Override
        public boolean canLoad(AdLoader loader) {
            return getLoaderCount() < maxLoaderCount;
        }

        @Override
        public void addLoader(AdLoader loader, boolean immediate) {
            addLoaderIfRoom(loader);
        }
    }
}
