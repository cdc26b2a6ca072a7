package unnamed;

/** How many pooled-ad requests an ad kind may make a day (from the data config's per-kind settings). */
public class AdTypeConfig {
    public final int type;
    public final int dailyLimit;

    public AdTypeConfig(int type, int dailyLimit) {
        this.type = type;
        this.dailyLimit = dailyLimit;
    }

    public static AdTypeConfig get(int type) {
        AdConfig.AdConfigItem item = AdConfigManager.getInstance().getSourceConfig(type);
        return new AdTypeConfig(type, item != null ? item.limit : 0);
    }
}
