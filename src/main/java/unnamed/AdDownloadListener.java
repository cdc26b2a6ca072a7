/*
 * Logs each step of a Pangle ad's app download through AppLogger.debug, tagged with the loader's
 * tag. Every callback funnels into log, which joins the step text, file name and app name with
 * spaces.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Follows the app download a Pangle ad of the download kind starts: logs its steps under the loader's tag. */
public class AdDownloadListener implements TTAppDownloadListener {
    private final AdLoader loader;

    public AdDownloadListener(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * A null loader gives a null tag; null file or app names print as "null" through string
     * concatenation.
     */
    private void log(String step, String fileName, String appName) {
        AppLogger.debug(loader == null ? null : loader.getTag(), step + " " + fileName + " " + appName);
    }

    @Override
    public void onIdle() {
        log("idle", null, null);
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress is logged as current over total bytes, e.g. 512 of 2048 gives "active
        // 512/2048".
        log("active " + currBytes + "/" + totalBytes, fileName, appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        log("paused " + currBytes + "/" + totalBytes, fileName, appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Failure logs no byte counts, only the step name and the names.
        log("failed", fileName, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        log("finished", fileName, appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        log("installed", fileName, appName);
    }
}
