package unnamed;

/**
 * A native ad's view that the ad layer renders a loaded ad into (the load-side twin of {@link ShowCallback}); a
 * platform's loader may wrap it in its own (AdLoader.wrapLoadCallback).
 */
public interface LoadCallback {
}
