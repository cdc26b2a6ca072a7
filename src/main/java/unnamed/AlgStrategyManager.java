package unnamed;

/**
 * The algorithmic strategy in use (its id) and how many user operations were counted, both sent with the config
 * requests. {@link #prepare()} readies it for a position that uses it; {@link #update()} counts one operation.
 */
public final class AlgStrategyManager {
    private static final AlgStrategyManager INSTANCE = new AlgStrategyManager();
    private long operationCount;
    private String strategyId;

    public static AlgStrategyManager getInstance() {
        return INSTANCE;
    }

    public synchronized long getOperationCount() {
        return operationCount;
    }

    public synchronized String getStrategyId() {
        return strategyId;
    }

    public synchronized void prepare() {
        if (strategyId == null) {
            strategyId = AdPositionCache.getCachedDeviceId();
        }
    }

    public synchronized void update() {
        operationCount++;
    }
}
