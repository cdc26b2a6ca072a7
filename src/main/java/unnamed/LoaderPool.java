package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * A load channel of ad loaders ({@link LoaderFactory} gives each loader its own): holds the loaders taken into it, up
 * to a maximum count.
 */
public interface LoaderPool {
    String getChannelName();

    /** Whether the channel has room for the loader to be loaded. */
    boolean canLoad(AdLoader loader);

    /** Takes the loader into the channel (immediate: it was asked to load at once). */
    void addLoader(AdLoader loader, boolean immediate);

    /** Adds the loader if the count is below the maximum; false if the channel is full. */
    boolean addLoaderIfRoom(AdLoader loader);

    void setMaxLoaderCount(int maxCount);

    int getLoaderCount();

    void removeLoader(AdLoader loader, boolean allowPartialMatch);
}
