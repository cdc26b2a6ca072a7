package unnamed;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** The image loader's display options for ad images (BannerRenderer): kept in memory and on disk. */
public class DisplayOptionsProvider {
    private static DisplayImageOptions defaultOptions;

    public static synchronized DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return defaultOptions;
    }
}
