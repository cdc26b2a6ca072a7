package unnamed;

/** EventBus event AdConfigManager posts when the ad config it asked for is in. */
public class ConfigLoadedEvent {
    private final AdConfig config;

    public ConfigLoadedEvent(AdConfig config) {
        this.config = config;
    }

    public AdConfig getConfig() {
        return config;
    }
}
