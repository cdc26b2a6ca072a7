/*
 * Declares what a loader coordinator exposes: it ranks one AdLoader against another, attaches
 * loaders as primary or fallback, tracks and clears pending loads, updates candidates, logs, and
 * shows a loader. Call order and side effects are left to implementers.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public interface AdLoaderCallbacks {
    public void destroy();

    public boolean isHigherPriority(AdLoader newLoader, AdLoader currentLoader);

    public boolean hasPendingLoad();

    public void reset();

    public void attachLoader(com.talratra.guang.adcore.ad.loader.AdLoader incomingLoader, boolean isForFallback);

    public void clearPending();

    public void log(String msg);

    public void updateCandidates(List<LoaderInfo> candidates);

    public boolean isPreloadable(AdLoader adLoader);

    public void resetState();

    public void onLoaderReady(AdLoader loader, boolean isPreload);

    public void logEvent(String eventType, String status, String errorCode);

    public String getLoaderTag(AdLoader loader);

    public void showLoader(AdLoader adLoader, int activity);
}
