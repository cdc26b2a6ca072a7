package unnamed;

/**
 * The implementation class GdtInitializer names in its InitConfig (implClass). Nothing in the app reads implClass: the
 * platform's work is in its plugin (pluginClass) and its loaders.
 */
public final class GdtSdkImpl {
    private GdtSdkImpl() {
    }
}
