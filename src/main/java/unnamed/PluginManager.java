package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad platforms' plugins that the startup components registered (InitConfig.pluginClass): made once the SDK
 * starts and put in {@link AdAdapterCache}, where AdPlatformManager looks for a platform's adapter first.
 */
public final class PluginManager {
    private static final PluginManager instance = new PluginManager();
    private final List<AdRequest> plugins = new ArrayList<>();
    private boolean initialized;

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return instance;
    }

    public synchronized void init(Application application, AdConfigProvider config) {
        if (initialized) {
            return;
        }
        initialized = true;
        for (InitConfig item : AdPlatformManager.getItems()) {
            if (item.pluginClass == null || !AdRequest.class.isAssignableFrom(item.pluginClass)) {
                continue;
            }
            try {
                AdRequest plugin = (AdRequest) item.pluginClass.newInstance();
                plugins.add(plugin);
                AdAdapterCache.put(item.name, plugin);
            } catch (Exception e) {
                AppLogger.warn(null, item.pluginClass.getSimpleName() + ": " + e);
            }
        }
    }

    public synchronized List<AdRequest> getPlugins() {
        return new ArrayList<>(plugins);
    }
}
