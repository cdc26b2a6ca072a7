package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the auto strategies (bidding price tables) from the ad backend and turns them into the strategy library
 * (AdStrategyConverter); remembers the strategies that came without a price table (id to title).
 */
public final class AdConfigManager3 {
    private static final AdConfigManager3 instance = new AdConfigManager3();
    private final Map<String, String> emptyStrategies = new HashMap<>();

    private AdConfigManager3() {
    }

    public static AdConfigManager3 getInstance() {
        return instance;
    }

    public void load(Callbacks.Listener<Library> listener, Callbacks.ErrorListener errorListener) {
        new AutoStrategyFetcher(AppSdk.getAppContext()).requestStrategy(
                response -> listener.onResponse(AdStrategyConverter.parseResponse(response)), errorListener);
    }

    public synchronized void put(String strategyId, String title) {
        emptyStrategies.put(strategyId, title);
    }

    public synchronized String get(String strategyId) {
        return emptyStrategies.get(strategyId);
    }
}
