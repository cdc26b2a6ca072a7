package unnamed;

/**
 * The implementation class CsjInitializer names in its InitConfig (implClass). Nothing in the app reads implClass: the
 * platform's work is in its plugin (pluginClass) and its loaders.
 */
public final class CsjSdkImpl {
    private CsjSdkImpl() {
    }
}
