/*
 * Keeps an ad position's list of LoaderInfo items and hands most loader scheduling to an
 * AdLoadScheduler that is built around this object. release() resets the controller and data
 * loader, then stops, flushes and clears the cache, or asks dataLoader for a new list. The list
 * reaches onListLoaded, which stores it, passes it to the controller and rebuilds the chain
 * through clearAndReload. startLoader and loadInternal wrap the base-class call between the
 * controller's onLoaderReady and attachLoader, passing false and true respectively. Subclasses
 * supply isLoadable, isReusable and may override the no-op hooks isExpired and flushPending.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public abstract class AbstractAdListLoader extends AdLoadManager2 {

    public static final String LOG_TAG = StringDecoder.emptyString("");
    /**
     * Last list delivered by dataLoader; isEmpty treats null and an empty list alike, and destroy
     * sets it back to null.
     */
    public List<LoaderInfo> cachedItems;
    public ListLoader dataLoader;
    /**
     * Created once in the constructor with a reference back to this loader; every delegating
     * method below goes through it, so it is never null after construction.
     */
    public final AdLoaderCallbacks listController;
    public String positionKey;
    public boolean ready;

    /**
     * When true, release flushes and clears the cache instead of requesting a new list from
     * dataLoader.
     */
    public abstract boolean isLoadable();

    public abstract boolean isReusable();

    public AbstractAdListLoader(PageState pageState, PositionConfigBean positionConfigBean) {
        super(pageState);
        this.ready = true;
        this.listController = new AdLoadScheduler(this);
    }

    /**
     * The list is stored before clearAndReload runs because clearAndReload calls isEmpty, which
     * reads cachedItems; in the other order a freshly delivered list would still look empty and
     * the cache would be cleared.
     */
    private void onListLoaded(List list) {
        long currentTimeMillis = System.currentTimeMillis();
        this.cachedItems = list;
        this.listController.updateCandidates(list);
        clearAndReload();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Only the first branch acts; the other two only log. Example: with limit 3, refCount 1 calls
     * showLoader(adLoader, 1) and refCount 3 just logs. With limit 1, refCount 0 still takes the
     * first branch, and refCount 1 reaches the third. If isAvailable() is false, nothing happens.
     */
    @Override
    public void checkLoadProgress(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.loadParams.getRefCount() < this.limit && isAvailable()) {
            AppLogger.info(this.logTag, this.logPrefix + StringDecoder.emptyString("") + this.loadParams.getRefCount() + StringDecoder.emptyString("") + this.limit + StringDecoder.emptyString(""));
            this.listController.showLoader(adLoader, this.loadParams.getRefCount());
        } else if (isAvailable() && this.limit > 1 && this.loadParams.getRefCount() >= this.limit) {
            AppLogger.info(this.logTag, this.logPrefix + StringDecoder.emptyString("") + this.loadParams.getRefCount() + StringDecoder.emptyString("") + this.limit + StringDecoder.emptyString(""));
        } else if (isAvailable() && this.limit <= 1) {
            AppLogger.info(this.logTag, this.logPrefix + StringDecoder.emptyString(""));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * The base class is torn down first, then the controller, and the cached list is dropped, so
     * isEmpty reports true afterwards.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        this.listController.destroy();
        this.cachedItems = null;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public boolean isEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        // The cached list is only examined when the base class is not already empty; either source
        // being empty makes the result true.
        if (!super.isEmpty()) {
            List<LoaderInfo> list = this.cachedItems;
            if (list != null && list.size() != 0) {
                z = false;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    @Override
    public boolean isLoaderValid(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // A loader passes if the base check accepts it; isReady is consulted only when that check
        // fails.
        boolean z = super.isLoaderValid(adLoader) || adLoader.isReady();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    /**
     * Only the controller's pending work is cleared; the base-class refresh is not called.
     */
    @Override
    public void refresh() {
        long currentTimeMillis = System.currentTimeMillis();
        this.listController.clearPending();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public boolean isSortedInsertable(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.listController.isPreloadable(adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    /**
     * Rebuilds the loader chain after a new list arrives. It does nothing once destroyed.
     */
    public void clearAndReload() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.destroyed) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020344L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return;
        }
        // Pending loaders are cleared before the emptiness check, so both the empty path and the
        // rebuild path start with none queued.
        this.pendingLoaders.clear();
        // With no items the cache is cleared and the chain is left untouched.
        if (isEmpty()) {
            AppLogger.debug(this.logTag, this.logPrefix + StringDecoder.emptyString(""));
            clearCache();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1753428020344L) {
                System.out.println(currentTimeMillis3 + "");
            }
            return;
        }
        this.traceLog.append(this.positionKey).append(StringDecoder.emptyString(""));
        this.listController.resetState();
        // Points the chain back at headLoader after the controller reset, so loading restarts from
        // the first loader.
        this.loaderChain.head = this.headLoader;
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1753428020344L) {
            System.out.println(currentTimeMillis4 + "");
        }
    }

    @Override
    public void performLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The chain dump below runs only when AppLogger logging is enabled; super.performLoad runs
        // in every case.
        if (isRequesting()) {
            AppLogger.debug(getLogTag(), this.logPrefix + StringDecoder.emptyString(""));
            // Walks the chain from headLoader through getNextLoader until null, logging each
            // loader's position id, source and controller tag.
            for (AdLoader adLoader = this.headLoader; adLoader != null; adLoader = adLoader.getNextLoader()) {
                String loaderTag = this.listController.getLoaderTag(adLoader);
                AppLogger.debug(getLogTag(), this.logPrefix + StringDecoder.emptyString("") + adLoader.getPositionId() + StringDecoder.emptyString("") + adLoader.adSource + StringDecoder.emptyString("") + loaderTag);
            }
            if (this.queuedLoader != null) {
                AppLogger.info(getLogTag(), this.logPrefix + StringDecoder.emptyString("") + this.queuedLoader.getPositionId() + StringDecoder.emptyString("") + this.queuedLoader.adSource + StringDecoder.emptyString("") + this.queuedLoader.getStatus() + StringDecoder.emptyString(""));
            }
            AppLogger.debug(getLogTag(), this.logPrefix + StringDecoder.emptyString(""));
        }
        super.performLoad();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns AppLogger.isLoggingEnabled() and nothing else, so it only gates diagnostic output.
     */
    public boolean isRequesting() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isLoggingEnabled = AppLogger.isLoggingEnabled();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return isLoggingEnabled;
    }

    @Override
    public boolean hasPendingCount() {
        long currentTimeMillis = System.currentTimeMillis();
        // With a limit of 1 or less this is always false, whatever the controller holds.
        boolean z = this.listController.hasPendingLoad() && this.limit > 1;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return z;
    }

    /**
     * The controller is notified before the base start and the loader is attached after it; false
     * marks this path, while loadInternal passes true.
     */
    @Override
    public void startLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listController.onLoaderReady(adLoader, false);
        super.startLoader(adLoader);
        this.listController.attachLoader(adLoader, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * resetState runs on every path and calls dataLoader.debug, so dataLoader must be set before
     * release is called. The branches are then tried in order: expired, loadable, and otherwise a
     * fresh list request.
     */
    @Override
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLogger.debug(this.logTag, this.logPrefix + StringDecoder.emptyString("") + this.positionKey + StringDecoder.emptyString(""));
        resetState();
        if (isExpired()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020344L) {
                System.out.println(currentTimeMillis2 + "");
            }
        } else if (isLoadable()) {
            // Loadable positions skip the list request: pending work is flushed and the cache
            // cleared.
            AppLogger.warn(this.logTag, this.positionKey + StringDecoder.emptyString(""));
            flushPending();
            clearCache();
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1753428020344L) {
                System.out.println(currentTimeMillis3 + "");
            }
        } else {
            // The callback feeds onListLoaded, which stores the list and rebuilds the chain.
            this.dataLoader.load(list -> onListLoaded(list));
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1753428020344L) {
                System.out.println(currentTimeMillis4 + "");
            }
        }
    }

    /**
     * Overridden with an empty body, so the base-class retry never runs for list loaders.
     */
    @Override
    public void scheduleRetry() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Same bracketing as startLoader, with true passed to both controller calls.
     */
    @Override
    public void loadInternal(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listController.onLoaderReady(adLoader, true);
        super.loadInternal(adLoader);
        this.listController.attachLoader(adLoader, true);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Priority between two loaders is decided entirely by the controller.
     */
    @Override
    public boolean hasHigherPriority(AdLoader adLoader, AdLoader adLoader2) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isHigherPriority = this.listController.isHigherPriority(adLoader, adLoader2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return isHigherPriority;
    }

    /**
     * Resets the controller before asking it and dataLoader to log their state, so the logged
     * state is the post-reset one.
     */
    public void resetState() {
        long currentTimeMillis = System.currentTimeMillis();
        this.listController.reset();
        this.listController.logEvent(this.logTag, this.logPrefix, getLogTag());
        this.dataLoader.debug(getLogTag(), this.logPrefix);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Empty override; the base-class behaviour is suppressed.
     */
    @Override
    public void clearHead(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns the class constant; performLoad logs through this method while other methods use the
     * inherited logTag field.
     */
    public String getLogTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String str = LOG_TAG;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return str;
    }

    /**
     * Hook for subclasses, called from release on the loadable path; it does nothing here.
     */
    public void flushPending() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Always false here, so release goes on to the isLoadable check unless a subclass overrides
     * this.
     */
    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020344L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return false;
    }
}
