package unnamed;

/** Opens the ad modules' caches at the SDK's start: the preloaded-ad cache. */
public class ModuleInitializer {
    public void init() {
        PreloadManager.getInstance().initCache();
    }
}
