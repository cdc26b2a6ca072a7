/*
 * Coordinates one placement's chain of ad loaders. It takes each loader's result, picks the loader
 * to deliver, and reports the outcome upward. Loader results arrive through onLoaderLoaded or
 * onLoaderFailed and both go through insertAtHead. A loaded bidding loader is either selected at
 * once, kept as queuedLoader, or parked as a backup once the timeout has fired. Other loaders fall
 * through to tryFinishWithQueued. A selection ends in completeLoad or clearCache: with registered
 * observers an AdSlotInfo is broadcast, otherwise the best loader is found through getNextLoader
 * and the callback is run on TaskRunner. The flags timeoutReached, loadInProgress and
 * hasPendingShow, plus queuedLoader, are shared by all these paths. The delayed onTimeout task on
 * mainHandler2 is cancelled whenever a selection is made. A child chain hands off to its parent
 * through parent.release(), while the root chain finishes with loadAd.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observable;
import java.util.Observer;

/**
 * 广告加载链的调度实现。
 * 处理竞价与非竞价加载器的加载结果，在超时后选出可用的加载器，
 * 并通过观察者或回调把加载结果通知给上层。
 */
public abstract class AdLoadManager2 extends AdState {

    // region 成员变量

    /** 广告通知器，首次添加观察者时创建 */
    public AdNotifier notifier;

    /** 当前记录的竞价加载器 */
    public AdLoader queuedLoader;

    /** 是否已经完成展示选择 */
    public boolean hasPendingShow;

    /** 广告加载器链，记录 head 和 fallback 两个节点 */
    public final AdLoaderPair loaderChain = new AdLoaderPair();

    /** 主线程处理器，用于延时任务 */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    /** 链末加载器的出价，初始值为-1，非负时随观察者通知下发 */
    public double bestPrice = -1.0;

    /**
     * Checked in handleLoaded before each successor is posted, so a set flag stops the walk along
     * the chain. Volatile makes a write from another thread visible to the thread running that
     * walk.
     */
    public volatile boolean destroyed = false;
    /** 是否已选出加载器、正在交付 */
    public boolean loadInProgress;
    /** 超时是否已到 */
    public boolean timeoutReached;
    /** 是否已经向上层回调了加载结果 */
    public boolean isRequesting;
    /** 超时后是否收下了晚到的加载器 */
    public boolean hasBackupLoaders;
    /** 本广告位要填充的广告数 */
    public final int cacheCount;

    // endregion

    /**
     * 构造函数。
     * @param state 广告位状态信息
     */
    public AdLoadManager2(PageState state) {
        super(state);
        // Read once from the page state. isWithinLimit and hasPendingCount compare
        // loadParams.getSize() against it, and both selection paths write it back through
        // setSize(cacheCount).
        this.cacheCount = state.getCount();
    }

    /**
     * 处理加载成功的加载器，并在主线程继续处理链中的下一个加载器。
     * @param loader 加载成功的广告加载器
     */
    private void handleLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLogger.info(logTag,
                logPrefix + StringCipher.decode("") + loader.getSourceName()
                + StringCipher.decode("") + loader.getPlacementId()
                + StringCipher.decode("") + loader.getAdInfo().getPrice()
                + StringCipher.decode(""));
        traceLog.append(StringCipher.decode("")).append(getMode())
                .append(StringCipher.decode(""));
        // Each visited loader is told it won, and the show count is recorded for sourceName, once
        // per loader in the chain.
        loader.notifyWin();
        getAdConfig().recordShowCount(sourceName);
        // The chain is walked one node per main-loop message rather than in a loop, with each
        // successor posted through postLoad. bestPrice is taken only from the node whose getNext()
        // is null. If destroyed stops the walk midway, bestPrice keeps its earlier value, which
        // may still be -1.
        AdLoader nextLoader = loader.getNext();
        if (nextLoader != null && !destroyed) {
            mainHandler.post(() -> postLoad(nextLoader));
        } else if (nextLoader == null) {
            bestPrice = loader.getBidPrice();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 触发加载成功的回调。
     * @param loader 加载成功的广告加载器
     */
    private void notifyLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLogger.info(logTag,
                logPrefix + StringCipher.decode("")
                + loader.getPlacementId() + StringCipher.decode(""));
        // The callback is copied into a local so the null check and the call see the same object.
        // This method runs on a TaskRunner thread, not the caller's.
        AdListener3 listener = callback;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 记录最佳加载器的调试信息并触发加载成功的回调。
     */
    private void notifyBestLoaded() {
        long startTime = System.currentTimeMillis();
        // Debug lines are written only when both adConfig and a best loader exist. The log call
        // and tryNextLoader below still run with a null loader, which gives an empty placement
        // string.
        if (adConfig != null) {
            AdLoader loader = getBestLoader();
            if (loader != null) {
                adConfig.appendDebugLog(StringCipher.decode("")
                        + loader.getAdInfo().getPrice());
                adConfig.appendDebugLog(StringCipher.decode("")
                        + cacheCount);
                adConfig.appendDebugLog(StringCipher.decode("")
                        + loader.getPriority());
                adConfig.appendDebugLog(StringCipher.decode("")
                        + adConfig.getDebugState());
                adConfig.appendDebugLog(StringCipher.decode("")
                        + loader.getPlacementId());
            }
        }
        AdLoader bestLoader = getBestLoader();
        String placementId = bestLoader != null ? bestLoader.getPlacementId() : "";
        AppLogger.info(logTag,
                logPrefix + StringCipher.decode("") + placementId
                + StringCipher.decode(""));
        // Runs on the TaskRunner thread scheduled by completeLoad, after completeLoad has already
        // passed its own best loader to tryNextLoader. onAdLoaded is invoked whenever a callback
        // is set, whether or not a loader was found.
        tryNextLoader(bestLoader);
        AdListener3 listener = callback;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 判断总数是否在缓存数量范围内。
     * @return 总数大于0且不超过缓存数量时返回true
     */
    private boolean isWithinLimit() {
        long startTime = System.currentTimeMillis();
        // True only for a size from 1 to cacheCount. Example with cacheCount 3: size 0 gives
        // false, 2 gives true, 4 gives false. release schedules the timeout whenever this is
        // false.
        boolean result = loadParams.getSize() > 0
                && loadParams.getSize() <= cacheCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * 从头部加载器开始处理加载结果。
     */
    private void processHeadLoader() {
        long startTime = System.currentTimeMillis();
        // Starting point of the posted walk used by release when posting is enabled. Each later
        // node is posted by handleLoaded itself.
        handleLoaded(headLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 触发加载失败的回调。
     */
    private void onLoadFailed() {
        long startTime = System.currentTimeMillis();
        // Runs on a TaskRunner thread scheduled by loadAd when no loader could be found. Both
        // config and callback are read into locals before the null check.
        AdLoadController config = adConfig;
        if (config != null) {
            config.appendDebugLog(StringCipher.decode(""));
        }
        AppLogger.info(logTag,
                logPrefix + StringCipher.decode(""));
        AdListener3 listener = callback;
        if (listener != null) {
            listener.onAdFailed(StringCipher.decode(""));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 在主线程上继续处理加载成功的加载器。
     * @param loader 加载成功的广告加载器
     */
    private void postLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Target of the message posted by handleLoaded, so each step of the walk runs as a
        // separate main-thread message.
        handleLoaded(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 超时后选出可用的加载器：优先使用缓存中的加载器，其次从各条链的待处理加载器中挑选。
     */
    private void onTimeout() {
        long startTime = System.currentTimeMillis();
        // Set before anything else, so any result that arrives after this point takes the late
        // paths in insertAtHead: backup for a loaded bidding loader, a log line only for the
        // others. loadInProgress is cleared so getNextLoader returns nothing until a new selection
        // sets it again.
        timeoutReached = true;
        loadInProgress = false;
        // The first candidate is taken from LoaderCache for placementKey. adConfig's cached loader
        // replaces it only when that loader's position id equals sourceName.
        AdLoader loader = LoaderCache.getDefault().take(placementKey);
        AdLoader cachedLoader = adConfig.getCachedLoader();
        if (cachedLoader != null && cachedLoader.getPositionId().equals(sourceName)) {
            AppLogger.verboseAtLevel(logTag,
                    logPrefix
                    + StringCipher.decode(""), logFlag);
            loader = cachedLoader;
        }
        // A candidate was found. It is inserted, loadInProgress is set before completeLoad so
        // getBestLoader inside completeLoad can return it, and performLoad then decides the next
        // request.
        if (loader != null) {
            AppLogger.verboseAtLevel(logTag,
                    logPrefix + StringCipher.decode("")
                    + loader.getPlacementId(), logFlag);
            insertSorted(loader);
            loadInProgress = true;
            completeLoad(loader);
            AppLogger.debug(logTag,
                    logPrefix
                    + StringCipher.decode(""));
            performLoad();
        } else {
            AppLogger.verboseAtLevel(logTag,
                    logPrefix
                    + StringCipher.decode(""), logFlag);
            // Only the root chain searches further. It walks from getFirstChain() through
            // getParent() links and takes a pick from the first chain whose pendingLoaders is
            // non-empty and yields a non-null pickBestLoader result. The clear() empties this
            // object's own pendingLoaders, not the list of the chain the pick came from.
            // performLoad runs whether or not a pick was made.
            if (parent == null) {
                for (AdState chain = getAdConfig().getFirstChain(); chain != null; chain = chain.getParent()) {
                    if (chain.pendingLoaders.size() > 0) {
                        AdLoader bestLoader = pickBestLoader(chain.pendingLoaders);
                        if (bestLoader != null) {
                            AppLogger.verboseAtLevel(logTag,
                                    logPrefix
                                    + StringCipher.decode("")
                                    + bestLoader.getPlacementId(), logFlag);
                            insertSorted(bestLoader);
                            loadInProgress = true;
                            pendingLoaders.clear();
                            completeLoad(bestLoader);
                            break;
                        }
                    }
                }
                AppLogger.debug(logTag,
                        logPrefix
                        + StringCipher.decode(""));
                performLoad();
            }
        }
        // The chain is ended when nothing was selected or when refCount is still below mode.
        // Example with mode 2 and refCount 1: clearCache runs even though a loader was just
        // completed.
        if (!loadInProgress || loadParams.getRefCount() < mode) {
            clearCache();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 检查加载进度，数量不足时结束当前链。
     * @param loader 当前处理的广告加载器
     */
    public void checkLoadProgress(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Example with mode 3 and isAvailable() true: refCount 1 ends the chain through
        // clearCache, while refCount 3 only logs. With mode 1 the second branch never matches,
        // because it needs mode > 1.
        if (loadParams.getRefCount() < mode && isAvailable()) {
            AppLogger.info(logTag,
                    logPrefix + StringCipher.decode("")
                    + loadParams.getRefCount()
                    + StringCipher.decode("")
                    + mode + StringCipher.decode(""));
            clearCache();
        } else if (isAvailable() && mode > 1
                && loadParams.getRefCount() >= mode) {
            AppLogger.info(logTag,
                    logPrefix + StringCipher.decode("")
                    + loadParams.getRefCount()
                    + StringCipher.decode("")
                    + mode + StringCipher.decode(""));
        } else {
            isAvailable();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 销毁加载链：清除延时任务和所有观察者。
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Removes the pending onTimeout and any other delayed task on mainHandler2 before the base
        // class tears down. Tasks on mainHandler are not touched here. Observers are removed so no
        // AdSlotInfo reaches them afterwards, and the notifier object is kept.
        mainHandler2.removeCallbacksAndMessages(null);
        AdNotifier currentNotifier = notifier;
        if (currentNotifier != null) {
            currentNotifier.deleteObservers();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    public void reset() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 处理单个加载器的加载结果，区分批量模式、竞价和非竞价加载器。
     * @param loader 返回结果的广告加载器
     */
    public void insertAtHead(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // While isLoading() holds, no result enters the chain. Only a bidding loader that has not
        // expired is discarded and reported, then the controller is asked for the next load when
        // canHandle() allows. Everything else is ignored.
        if (isLoading()) {
            AppLogger.info(logTag,
                    logPrefix + StringCipher.decode(""));
            if (loader.isBidding && !loader.isExpired()) {
                discardLoader(loader);
                reportLoaderEvent(placementKey, loader);
                if (canHandle()) {
                    adConfig.loadNext(placementKey);
                }
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020341L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // updateChain runs before the branches below, so head and fallback already reflect every
        // loaded loader when the selection is made.
        updateChain();
        traceLog.append(StringCipher.decode(""));
        traceLog.append(loader.getPlacementId());
        traceLog.append(StringCipher.decode(""));
        traceLog.append(loader.getPriority());
        traceLog.append(StringCipher.decode(""));
        // 加载成功的竞价广告
        if (loader.isBidding && loader.isLoaded()) {
            notifyAdReady(loader);
            // retain() runs for every loaded bidding loader, including one that arrives after the
            // timeout.
            loadParams.retain();
            // After the timeout a loaded bidding loader is never selected directly. It goes to the
            // backup list, which onTimeout of the root chain can draw from.
            if (timeoutReached) {
                addBackupLoader(loader);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020341L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // Batch mode applies while size is above 0 and differs from cacheCount. The timeout is
            // cancelled and the loader becomes queuedLoader, but completeLoad is not called here,
            // so delivery waits for a later step.
            if (hasPendingCount()) {
                if (mode > 1) {
                    AppLogger.info(logTag,
                            logPrefix
                            + StringCipher.decode("") + mode
                            + StringCipher.decode("")
                            + loadParams.getRefCount());
                }
                mainHandler2.removeCallbacksAndMessages(null);
                loadInProgress = true;
                discardLoader(loader);
                reportLoaderEvent(placementKey, loader);
                insertSorted(loader);
                queuedLoader = loader;
                if (canHandle()) {
                    adConfig.loadNext(placementKey);
                }
            } else if (!hasPendingShow && isHeadLoader(loader)) {
                mainHandler2.removeCallbacksAndMessages(null);
                loadInProgress = true;
                traceLog.append(StringCipher.decode(""));
                discardLoader(loader);
                reportLoaderEvent(placementKey, loader);
                insertSorted(loader);
                AppLogger.info(logTag,
                        logPrefix + StringCipher.decode("")
                        + loader.getSourceName() + StringCipher.decode("")
                        + loader.getPlacementId()
                        + StringCipher.decode("")
                        + loader.getPlacementId());
                queuedLoader = loader;
                completeLoad(loader);
                hasPendingShow = true;
                loadParams.setSize(cacheCount);
            } else {
                AdLoader currentQueued = queuedLoader;
                // queuedLoader is replaced when none is set or when the current one's
                // getPriority() is strictly greater than the new one's. Example: current 5 and new
                // 3 keeps the new loader; current 3 and new 5 keeps the current one; equal values
                // keep the current one.
                if (currentQueued == null || hasHigherPriority(currentQueued, loader)) {
                    queuedLoader = loader;
                }
                AppLogger.info(logTag,
                        logPrefix + StringCipher.decode("")
                        + loader.getSourceName() + StringCipher.decode("")
                        + loader.getPlacementId()
                        + StringCipher.decode("")
                        + loader.getPlacementId());
                traceLog.append(StringCipher.decode(""));
                discardLoader(loader);
                reportLoaderEvent(placementKey, loader);
            }
            // Reached after all three non-timeout branches, so refCount against mode is checked
            // after every loaded bidding result.
            checkLoadProgress(loader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020341L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Reached by non-bidding loaders and by bidding loaders that did not load.
        AppLogger.info(logTag,
                logPrefix + StringCipher.decode("") + loader.getSourceName()
                + StringCipher.decode("") + loader.getPlacementId()
                + StringCipher.decode("")
                + loader.getPlacementId());
        if (mode > 1) {
            AppLogger.info(logTag,
                    logPrefix + StringCipher.decode("")
                    + mode + StringCipher.decode("")
                    + loader.getPlacementId()
                    + StringCipher.decode("")
                    + loadParams.getRefCount());
        }
        // After the timeout these results are only logged. Completion from here on is left to
        // onTimeout.
        if (timeoutReached) {
            AppLogger.info(logTag,
                    logPrefix + StringCipher.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020341L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Before the timeout, a pending queued bidding loader may be selected now, or the chain is
        // ended once every loader has reported.
        tryFinishWithQueued(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    public void refresh() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 添加广告观察者，首次调用时创建通知器。
     * @param observer 广告观察者
     */
    @Override
    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        // The notifier is created lazily, and hasObservers treats a null notifier as having no
        // observers.
        if (notifier == null) {
            notifier = new AdNotifier();
        }
        notifier.addObserver(observer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 非竞价加载器返回后，尝试用已记录的竞价加载器完成选择；全部结束且无竞价加载器时结束当前链。
     * @param loader 返回结果的广告加载器
     */
    public void tryFinishWithQueued(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader currentQueued = queuedLoader;
        // This is the delayed counterpart of insertAtHead's immediate branch. A queued bidding
        // loader that is the head and has not been shown is now inserted and completed.
        // hasPendingShow and setSize(cacheCount) block any repeat selection.
        if (currentQueued != null && !hasPendingShow && isHeadLoader(currentQueued)) {
            mainHandler2.removeCallbacksAndMessages(null);
            loadInProgress = true;
            AppLogger.info(logTag,
                    logPrefix + StringCipher.decode("")
                    + queuedLoader.getSourceName() + StringCipher.decode("")
                    + queuedLoader.getPlacementId()
                    + StringCipher.decode("")
                    + queuedLoader.getPlacementId());
            insertSorted(queuedLoader);
            completeLoad(queuedLoader);
            hasPendingShow = true;
            loadParams.setSize(cacheCount);
            checkLoadProgress(loader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020341L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // When every loader has reported and no bidding loader was queued, the timeout is
        // cancelled and handled is set. clearCache runs here only before the timeout; after it,
        // ending the chain is left to onTimeout's own check.
        if (isAllLoaded() && queuedLoader == null) {
            mainHandler2.removeCallbacksAndMessages(null);
            loadInProgress = false;
            reset();
            handled = true;
            if (!timeoutReached) {
                AppLogger.info(logTag,
                        logPrefix
                        + StringCipher.decode(""));
                clearCache();
            }
        }
        // Runs on every path that does not return early, so head and fallback track the loaders
        // reported so far.
        updateChain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 通知观察者，或在没有观察者时异步回调加载成功或失败。
     */
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // With observers, only an AdSlotInfo without loaderInfo is broadcast. Picking a loader and
        // calling back are left to whoever observes.
        if (hasObservers()) {
            AdSlotInfo slotInfo = new AdSlotInfo(StringCipher.decode(""));
            notifier.notifyObservers(slotInfo);
        } else {
            // loadInProgress must be true before getBestLoader, because getNextLoader returns null
            // whenever it is false. A true result from tryNextLoader is what sets it on this path.
            if (tryNextLoader(null)) {
                loadInProgress = true;
            }
            AdLoader loader = getBestLoader();
            if (loader != null) {
                // isRequesting and loadInProgress are set only when a loader exists. Either
                // callback is run on TaskRunner, not on the calling thread.
                isRequesting = true;
                loadInProgress = true;
                AppLogger.info(logTag,
                        logPrefix
                        + StringCipher.decode(""));
                TaskRunner.execute(() -> notifyLoaded(loader));
            } else {
                AppLogger.info(logTag,
                        logPrefix
                        + StringCipher.decode(""));
                TaskRunner.execute(() -> onLoadFailed());
            }
            AdLoadController config = adConfig;
            if (config != null) {
                // The controller is asked to load next for placementKey whether delivery succeeded
                // or failed.
                config.loadNext(placementKey);
            }
        }
        refresh();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 通知观察者，或按当前状态请求下一个广告位。
     */
    @Override
    public void performLoad() {
        long startTime = System.currentTimeMillis();
        // With observers every case below is skipped, and observers decide what happens next.
        if (hasObservers()) {
            AdSlotInfo slotInfo = new AdSlotInfo(StringCipher.decode(""));
            notifier.notifyObservers(slotInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020341L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Once all loaders have reported, only the root chain requests the placement again, and a
        // child chain does nothing here.
        if (isAllLoaded()) {
            if (parent == null) {
                getAdConfig().requestPlacement(sourceName);
            }
        } else {
            // A chain that is available but has no selection in progress requests the placement
            // only at the root. A child chain returns without requesting.
            if (isAvailable() && !loadInProgress) {
                if (parent == null) {
                    getAdConfig().requestPlacement(sourceName);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020341L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // After the timeout, any chain with a best loader requests the placement, and without
            // one only the root does. A child chain without a best loader falls through to the
            // isAvailable check below.
            if (timeoutReached) {
                if (getBestLoader() != null) {
                    getAdConfig().requestPlacement(sourceName);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1753428020341L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                if (parent == null) {
                    getAdConfig().requestPlacement(sourceName);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1753428020341L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
            }
            if (isAvailable()) {
                getAdConfig().requestPlacement(sourceName);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020341L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            // 没有加载器在加载：启动下一个
            startLoaders();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 判断总数是否大于0且与缓存数量不同。
     * @return 满足条件时返回true
     */
    public boolean hasPendingCount() {
        long startTime = System.currentTimeMillis();
        // True for a size above 0 that differs from cacheCount. Example with cacheCount 2: size 0
        // gives false, 1 gives true, 2 gives false, 3 gives true.
        boolean result = loadParams.getSize() > 0
                && loadParams.getSize() != cacheCount;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * 加载器返回结果后的回调。
     * @param loader 返回结果的广告加载器
     */
    @Override
    public void onLoaderFailed(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLogger.warnAtLevel(logTag,
                logPrefix + StringCipher.decode("") + loader.getSourceName()
                + StringCipher.decode("") + loader.getPlacementId()
                + StringCipher.decode(""), 2);
        traceLog.append(StringCipher.decode(""))
                .append(loader.getDebugTag()).append(StringCipher.decode(""))
                .append(StringCipher.decode(""))
                .append(loader.getPlacementId()).append(StringCipher.decode(""))
                .append(loader.getPriority()).append(StringCipher.decode(""));
        // Failure and success both go through insertAtHead. The follow-up below runs only before
        // the timeout: with no head it broadcasts to observers if any are registered, otherwise it
        // calls performLoad.
        insertAtHead(loader);
        if (!timeoutReached) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdSlotInfo slotInfo = new AdSlotInfo(StringCipher.decode(""));
                    notifier.notifyObservers(slotInfo);
                }
            } else {
                performLoad();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 从加载链中取出下一个可展示的广告加载器。
     * @param allowPoll 链为空时是否取出新的加载器后重试
     * @return 下一个可用加载器，若没有则返回null
     */
    public AdLoader getNextLoader(boolean allowPoll) {
        long startTime = System.currentTimeMillis();
        // Nothing is returned unless loadInProgress is set. With a head loader, the result of
        // findReadyLoader() is returned as is, possibly null, and no polling happens.
        if (loadInProgress) {
            AdLoader head = headLoader;
            if (head != null) {
                AdLoader readyLoader = head.findReadyLoader();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020341L) {
                    System.out.println(elapsed + "");
                }
                return readyLoader;
            }
            if (!allowPoll) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020341L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            // Polling happens only with no head and allowPoll true. A polled loader is inserted,
            // and the recursive call takes the head branch if insertSorted set headLoader;
            // otherwise it polls again.
            AdLoader polledLoader = pollLoader(false, false);
            if (polledLoader != null) {
                AppLogger.info(logTag,
                        logPrefix
                        + StringCipher.decode("")
                        + polledLoader.getPlacementId());
                loadInProgress = true;
                insertSorted(polledLoader);
                AdLoader nextLoader = getNextLoader(allowPoll);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020341L) {
                    System.out.println(elapsed + "");
                }
                return nextLoader;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * 获取用于日志输出的StringBuffer。
     * @return 日志内容的缓冲区
     */
    /**
     * 已选出的加载器：选出后链头上可用的那一个。
     * @return 可用的加载器，若没有则返回null
     */
    public AdLoader getBestLoader() {
        // Never polls, so it does not change the chain. It returns null whenever loadInProgress is
        // false.
        return getNextLoader(false);
    }

    public StringBuffer getLogBuffer() {
        long startTime = System.currentTimeMillis();
        // Returns the live traceLog, so clearCache's setLength(0) also empties what a holder of
        // this buffer sees.
        StringBuffer buffer = traceLog;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
        return buffer;
    }

    /**
     * 处理链中所有加载器的加载结果，并把头部加载器设为 fallback。
     */
    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        // Called on a parent by a child chain's clearCache. pendingLoaders is emptied first, so
        // onTimeout's scan no longer sees this chain's backups.
        pendingLoaders.clear();
        // If this chain is still loading, the handoff continues straight upward through
        // clearCache, toward its parent or loadAd.
        if (isLoading()) {
            clearCache();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020341L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The two branches perform the same steps per loader. The posted walk spreads them across
        // main-thread messages and stops if destroyed is set, while the loop below runs them all
        // at once without that check.
        if (AppSdk.getAppConfig().isPostEnabled()) {
            mainHandler.post(() -> processHeadLoader());
        } else {
            AdLoader nextLoader;
            for (AdLoader loader = headLoader; loader != null; loader = nextLoader) {
                AppLogger.info(logTag,
                        logPrefix + StringCipher.decode("")
                        + loader.getSourceName() + StringCipher.decode("")
                        + loader.getPlacementId() + StringCipher.decode("")
                        + loader.getAdInfo().getPrice()
                        + StringCipher.decode(""));
                traceLog.append(StringCipher.decode(""))
                        .append(getMode())
                        .append(StringCipher.decode(""));
                loader.notifyWin();
                getAdConfig().recordShowCount(sourceName);
                nextLoader = loader.getNext();
                if (nextLoader == null) {
                    bestPrice = loader.getBidPrice();
                }
            }
        }
        // Outside the 1 to cacheCount range the timeout is scheduled, so onTimeout can make a
        // selection later.
        if (!isWithinLimit()) {
            scheduleRetry();
        }
        // Set right after the walk. In posted mode the walk has not run yet when this line
        // executes.
        loaderChain.fallback = headLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 判断是否有已注册的观察者。
     * @return 有观察者时返回true
     */
    public boolean hasObservers() {
        long startTime = System.currentTimeMillis();
        // The field is read once into a local, so the null check and countObservers use the same
        // object.
        Observable observable = notifier;
        boolean result = observable != null && observable.countObservers() > 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * 遍历已加载的加载器，更新链的 head 和 fallback 节点。
     * fallback 的优先级：竞价加载器 > head 的下一个加载器 > 父链的头部加载器。
     */
    public void updateChain() {
        long startTime = System.currentTimeMillis();
        // The walk stops at the first loader that is not loaded. pair.head is never reset, so it
        // keeps earlier values. A later loaded, unshown loader replaces it only while the current
        // head is not bidding. Example with A unbid, B bid and C, all loaded: head goes A, then B,
        // and stays B at C.
        for (AdLoader loader = headLoader; loader != null && loader.isLoaded(); loader = loader.getNext()) {
            AdLoaderPair pair = loaderChain;
            AdLoader chainHead = pair.head;
            if (chainHead != null) {
                if (!chainHead.isBidding && !loader.hasShown()) {
                    loaderChain.head = loader;
                }
            } else {
                pair.head = loader;
            }
        }
        AdLoaderPair pair = loaderChain;
        AdLoader chainHead = pair.head;
        // Fallback is left unchanged when there is no head. It is also left unchanged when there
        // is no queued loader, the head has no successor, and there is no parent head.
        if (chainHead != null) {
            AdLoader currentQueued = queuedLoader;
            if (currentQueued != null) {
                pair.fallback = currentQueued;
            } else {
                AdLoader nextLoader = chainHead.getNext();
                if (nextLoader != null) {
                    loaderChain.fallback = nextLoader;
                } else {
                    AdState parentChain = parent;
                    if (parentChain != null) {
                        AdLoader parentHead = parentChain.headLoader;
                        if (parentHead != null) {
                            loaderChain.fallback = parentHead;
                        }
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 延时触发超时处理。
     */
    public void scheduleRetry() {
        long startTime = System.currentTimeMillis();
        // Runs onTimeout on the main looper after timestamp milliseconds. Every selection path
        // cancels it with removeCallbacksAndMessages(null), and destroy does the same.
        mainHandler2.postDelayed(() -> onTimeout(), timestamp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 加载器返回结果后的回调，日志中带出价。
     * @param loader 返回结果的广告加载器
     */
    @Override
    public void onLoaderLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AppLogger.warnAtLevel(logTag,
                logPrefix + StringCipher.decode("") + loader.getSourceName()
                + StringCipher.decode("") + loader.getPlacementId()
                + StringCipher.decode("")
                + loader.getBidPrice(), 2);
        traceLog.append(StringCipher.decode(""))
                .append(loader.getDebugTag()).append(StringCipher.decode(""))
                .append(StringCipher.decode(""))
                .append(loader.getPlacementId()).append(StringCipher.decode(""))
                .append(loader.getPriority()).append(StringCipher.decode(""));
        // Follows the same path as onLoaderFailed. The only difference is the log line, which
        // carries the bid price.
        insertAtHead(loader);
        if (!timeoutReached) {
            if (headLoader == null) {
                if (hasObservers()) {
                    AdSlotInfo slotInfo = new AdSlotInfo(StringCipher.decode(""));
                    notifier.notifyObservers(slotInfo);
                }
            } else {
                performLoad();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 获取当前有效的加载器链。
     * 父链的 head 不为空时使用父链，否则使用当前链。
     * @return 有效的加载器链
     */
    public AdLoaderPair getChain() {
        long startTime = System.currentTimeMillis();
        AdState parentChain = parent;
        // The recursion climbs only through parents that are AdLoadManager2 instances, and returns
        // the highest ancestor pair whose head is set. Example: grandparent head set and parent
        // head null gives the grandparent's pair. Grandparent head null and parent head set gives
        // the parent's pair.
        if (parentChain != null && parentChain instanceof AdLoadManager2) {
            AdLoaderPair parentPair = ((AdLoadManager2) parentChain).getChain();
            if (parentPair.head != null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1753428020341L) {
                    System.out.println(elapsed + "");
                }
                return parentPair;
            }
        }
        AdLoaderPair resultPair = loaderChain;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
        return resultPair;
    }

    /**
     * 比较两个加载器的优先级。
     * @param first 第一个加载器
     * @param second 第二个加载器
     * @return 若first的优先级高于second则返回true
     */
    public boolean hasHigherPriority(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        // A strict comparison, so equal priorities give false.
        boolean result = first.getPriority() > second.getPriority();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public AdLoaderPair getActiveChain() {
        long startTime = System.currentTimeMillis();
        // Returns exactly what getChain returns.
        AdLoaderPair pair = getChain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
        return pair;
    }

    /**
     * 完成加载：有观察者时通知观察者，否则选出最佳加载器并异步回调加载成功。
     * @param loader 选中的广告加载器
     */
    public void completeLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Observers receive an AdSlotInfo whose loaderInfo points back to this object, and the
        // callback is not used on this path. Callers set loadInProgress before this call so
        // getBestLoader can return the selection.
        if (hasObservers()) {
            if (mode > 1) {
                AppLogger.debug(logTag,
                        logPrefix
                        + StringCipher.decode("")
                        + mode
                        + StringCipher.decode("")
                        + loadParams.getRefCount());
            }
            AdSlotInfo slotInfo = new AdSlotInfo(StringCipher.decode(""));
            slotInfo.loaderInfo = this;
            notifier.notifyObservers(slotInfo);
        } else {
            // The best loader is marked selected before the callback runs. notifyBestLoaded then
            // runs on TaskRunner, and the controller's next load is requested at once rather than
            // after the callback.
            AdLoader bestLoader = getBestLoader();
            if (bestLoader != null) {
                bestLoader.markSelected();
            }
            tryNextLoader(bestLoader);
            AppLogger.info(logTag,
                    logPrefix + StringCipher.decode(""));
            TaskRunner.execute(() -> notifyBestLoaded());
            AdLoadController config = adConfig;
            if (config != null) {
                config.loadNext(placementKey);
            }
        }
        refresh();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 获取下一个可用的加载器，当前链没有时从父链获取。
     * @param allowPoll 链为空时是否取出新的加载器后重试
     * @return 可用的加载器，若没有则返回null
     */
    @Override
    public AdLoader acquireLoader(boolean allowPoll) {
        long startTime = System.currentTimeMillis();
        // Looks in this chain first, without touching parents. A null result hands the request to
        // the parent, which repeats the same lookup, so the search climbs to the root and returns
        // null there.
        AdLoader nextLoader = getNextLoader(allowPoll);
        if (nextLoader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020341L) {
                System.out.println(elapsed + "");
            }
            return nextLoader;
        }
        AdState parentChain = parent;
        if (parentChain != null) {
            AdLoader parentLoader = parentChain.acquireLoader(allowPoll);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020341L) {
                System.out.println(elapsed + "");
            }
            return parentLoader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * 结束当前链：出价非负时通知观察者；有父链时交给父链处理，否则完成加载。
     */
    @Override
    public void clearCache() {
        long startTime = System.currentTimeMillis();
        // bestPrice is sent as weight only when it is not negative. The initial -1 is replaced
        // only by a chain walk that reached the last loader.
        if (hasObservers() && bestPrice >= 0.0) {
            AdSlotInfo slotInfo = new AdSlotInfo(StringCipher.decode(""));
            slotInfo.weight = bestPrice;
            notifier.notifyObservers(slotInfo);
        }
        // A child clears its trace and lets the parent continue through release. The root delivers
        // through loadAd, and then hasPendingShow stops insertAtHead and tryFinishWithQueued from
        // selecting again.
        if (parent != null) {
            AppLogger.info(logTag,
                    logPrefix + StringCipher.decode(""));
            traceLog.setLength(0);
            parent.release();
        } else {
            AppLogger.info(logTag,
                    logPrefix
                    + StringCipher.decode(""));
            loadAd();
            hasPendingShow = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 超时后返回的加载器加入待处理列表。
     * @param loader 超时后返回的广告加载器，可为null
     */
    public void addBackupLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader is only logged. A real one is discarded, reported, enqueued and added to
        // pendingLoaders, where a root chain's onTimeout scan can pick it.
        if (loader != null) {
            AppLogger.verboseAtLevel(logTag,
                    logPrefix + StringCipher.decode("")
                    + loader.getSourceName() + StringCipher.decode("")
                    + loader.getPlacementId()
                    + StringCipher.decode("")
                    + loader.getPlacementId(), logFlag);
            traceLog.append(StringCipher.decode(""));
            discardLoader(loader);
            reportLoaderEvent(placementKey, loader);
            traceLog.append(StringCipher.decode(""));
            enqueueLoader(loader);
            hasBackupLoaders = true;
            pendingLoaders.add(loader);
            if (canHandle()) {
                adConfig.loadNext(placementKey);
            }
        } else {
            AppLogger.verboseAtLevel(logTag,
                    logPrefix + StringCipher.decode(""), logFlag);
        }
        // Runs for both null and non-null input, so head and fallback are recomputed after every
        // late result.
        updateChain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1753428020341L) {
            System.out.println(elapsed + "");
        }
    }
}
