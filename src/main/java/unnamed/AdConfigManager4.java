package unnamed;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Collections;
import java.util.Map;

/** The ad platforms' accounts (app id, key, secret, bid type) by platform name, as AdPositionCache stored them. */
public class AdConfigManager4 {
    private static final AdConfigManager4 INSTANCE = new AdConfigManager4();
    private volatile Map<String, AdSourceIDConfig> sourceConfigs = Collections.emptyMap();

    public static AdConfigManager4 getInstance() {
        return INSTANCE;
    }

    public static void initialize() {
        refresh();
    }

    /** Reads the stored accounts again. */
    public static void refresh() {
        INSTANCE.sourceConfigs = AdPositionCache.loadAdSourceIdConfigs();
    }

    public Map<String, AdSourceIDConfig> getSourceConfigs() {
        return sourceConfigs;
    }

    public AdSourceIDConfig findConfig(String platform) {
        return platform == null ? null : sourceConfigs.get(platform.toUpperCase());
    }
}
