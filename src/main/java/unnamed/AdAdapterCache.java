package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad platforms' adapters made from the startup components' plugins (see {@link PluginManager}), by platform
 * name. A position's loader is made by the source's platform adapter.
 */
public final class AdAdapterCache {
    private static final Map<String, AdRequest> adapters = new HashMap<>();

    private AdAdapterCache() {
    }

    public static synchronized void put(String name, AdRequest adapter) {
        adapters.put(name, adapter);
    }

    public static synchronized AdRequest get(String name) {
        return adapters.get(name);
    }

    public static AdLoader createAdLoader(Context context, AdRequest request,
                                          PositionConfigBean.PositionConfigItem config, AdCallback2 adConfigStore,
                                          AdContainer container, String positionId) {
        return request == null ? null : request.createLoader(context, config, adConfigStore, container, positionId);
    }
}
