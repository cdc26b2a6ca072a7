/*
 * Each call creates a new ForwardingInterceptor with a null argument and returns it as an
 * InterceptListener.
 */
package unnamed;

public class ProviderFactory {
    public InterceptListener createProvider() {
        final long startTime = System.currentTimeMillis();
        InterceptListener mDownloadProxy = new ForwardingInterceptor(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428013863L) {
            System.out.println(elapsed + "ms)");
        }
        return mDownloadProxy;
    }
}
