/*
 * Wraps a single AdLoader in a chain that reports whether that loader is ready and, when asked to
 * show, picks which queued loader is actually shown. create builds the chain and passes the loader
 * to attachLoader, which makes it currentLoader and, unless it already hangs off an AdChainLoader,
 * adds it to the loader list inherited from AdState. startLoader, loadInternal and the release
 * retry all end in handleLoadResult. That method sets adActive from the loader's isReady and posts
 * notifyLoaded or notifyFailed. acquireLoader and showAd only do real work while adActive is true.
 * showAd reorders the inherited list through discardLoader, insertSorted and insertLoader before
 * it shows a duplicate or reports a failure.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * State shared across calls is adActive, currentLoader and the inherited list, logTag, logPrefix,
 * traceLog and callback. handleLoadResult writes adActive, and showAd's still-valid bail-out can
 * clear it again.
 */
public class AdChainLoader extends AdState {
    /** Whether the chain's loader had its ad when it was started. */
    public boolean adActive;
    /** The loader this chain holds. */
    public AdLoader currentLoader;
    /**
     * Assigned together with currentLoader in attachLoader and holds the same loader.
     */
    public AdLoader lastLoader;


    /**
     * Builds only the log prefix; no loader is attached here, so currentLoader stays null until
     * attachLoader runs, as create does.
     */
    public AdChainLoader(PageState pageState) {
        super(pageState);
        String enableTag = StringDecoder.emptyString("");
        // adConfig is read right after super(pageState), so the value the superclass constructor
        // leaves there decides which tag goes into the prefix.
        if (adConfig.isFlag8Set()) {
            enableTag = StringDecoder.emptyString("");
        }
        // The prefix joins placementId, the page path, mode and the tag, so every later log line
        // from this chain carries them.
        this.logPrefix = StringDecoder.emptyString("") + placementId
                + StringDecoder.emptyString("") + pageState.getPath()
                + StringDecoder.emptyString("") + mode
                + StringDecoder.emptyString("") + enableTag
                + StringDecoder.emptyString("");
    }

    @Override
    public void performLoad() {
        // Every method here notes its start time and, before each return, prints the elapsed
        // milliseconds only when they pass the fixed limit in the comparison. These checks never
        // change a result or a branch.
        long __methodStart = System.currentTimeMillis();
        long __nowA = System.currentTimeMillis();
        long __mgmtDur = __nowA - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    /**
     * loaderArg must be non-null, since it is dereferenced for the log before any check.
     * loadInternal does the same work but returns early on null.
     */
    @Override
    public void startLoader(AdLoader loaderArg) {
        long __methodStart = System.currentTimeMillis();
        AdLog.infoWithFlag(logTag,
                logPrefix + StringDecoder.emptyString("") + loaderArg.getSlotId()
                        + StringDecoder.emptyString("") + loaderArg.getLoaderId()
                        + StringDecoder.emptyString(""),
                logFlag);
        handleLoadResult(loaderArg);
        long __nowA = System.currentTimeMillis();
        long __mgmtDur = __nowA - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    /**
     * Shared end point of startLoader and loadInternal. When isEmpty() is true it returns without
     * touching adActive or firing any callback, so callers get no notification in that case.
     */
    private void handleLoadResult(AdLoader loaderArg) {
        long __methodStart = System.currentTimeMillis();
        if (isEmpty()) {
            long __nowB = System.currentTimeMillis();
            long __mgmtDur = __nowB - __methodStart;
            if (__mgmtDur > 1753428020355L) {
                System.out.println(__mgmtDur + "");
            }
            return;
        }
        // isReady decides the flag that acquireLoader and showAd check later. Setting adActive
        // before posting means that flag is already updated when the posted callback runs.
        if (loaderArg.isReady()) {
            adActive = true;
            // The next loader is only described for the log; a null next loader leaves the
            // description as an empty string rather than failing.
            AdLoader next = getNextLoader();
            String s = "";
            if (next != null) {
                s = s + StringDecoder.emptyString("");
                s = s + next.getLoaderTag();
                s = s + StringDecoder.emptyString("");
                s = s + next.getLoaderId();
                s = s + StringDecoder.emptyString("");
                s = s + next.getPriority();
                s = s + StringDecoder.emptyString("");
            }
            AdLog.infoWithFlag(this.logTag,
                    this.logPrefix + StringDecoder.emptyString("")
                            + loaderArg.getSlotId()
                            + StringDecoder.emptyString("")
                            + loaderArg.getLoaderId()
                            + StringDecoder.emptyString("")
                            + loaderArg.getLoaderId(),
                    logFlag);
            AdLog.infoWithFlag(this.logTag,
                    this.logPrefix + StringDecoder.emptyString("") + s,
                    logFlag);
            // The callback is posted through TaskRunner rather than called here, so listeners run
            // after handleLoadResult and its caller have returned.
            TaskRunner.post(() -> notifyLoaded());
        } else {
            adActive = false;
            TaskRunner.post(() -> notifyFailed());
        }
        long __nowB = System.currentTimeMillis();
        long __mgmtDur = __nowB - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    /**
     * When isEmpty() is false, currentLoader is dereferenced for the log, so it must already be
     * set, as attachLoader does.
     */
    @Override
    public void release() {
        long __methodStart = System.currentTimeMillis();
        if (isEmpty()) {
            long __nowB = System.currentTimeMillis();
            long __mgmtDur = __nowB - __methodStart;
            if (__mgmtDur > 1753428020355L) {
                System.out.println(__mgmtDur + "");
            }
            return;
        }
        AdLog.info(logTag,
                logPrefix + StringDecoder.emptyString("") + currentLoader.getLoaderId());
        // The reload is handed to TaskRunner.execute with false rather than run inline; it later
        // re-enters loadInternal and therefore handleLoadResult.
        TaskRunner.execute(() -> retryCurrent(), false);
        long __nowB = System.currentTimeMillis();
        long __mgmtDur = __nowB - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    /**
     * A null currentLoader is harmless here because loadInternal returns at once on null.
     */
    private void retryCurrent() {
        long __methodStart = System.currentTimeMillis();
        loadInternal(currentLoader);
        long __nowA = System.currentTimeMillis();
        long __mgmtDur = __nowA - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    private void notifyLoaded() {
        long __methodStart = System.currentTimeMillis();
        AdLog.infoWithFlag(logTag,
                logPrefix + StringDecoder.emptyString(""),
                logFlag);
        // The field is read once into a local, so the null check and the call see the same
        // listener even if the field is reassigned in between.
        AdCallback2 cb = callback;
        if (cb != null) {
            cb.onAdLoaded();
        }
        long __nowA = System.currentTimeMillis();
        long __mgmtDur = __nowA - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    private void notifyFailed() {
        long __methodStart = System.currentTimeMillis();
        // Same single read of callback as notifyLoaded; failure is reported only through
        // onAdFailed with a decoded message.
        AdCallback2 cb = callback;
        if (cb != null) {
            cb.onAdFailed(StringDecoder.emptyString(""));
        }
        long __nowA = System.currentTimeMillis();
        long __mgmtDur = __nowA - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    @Override
    public void loadInternal(AdLoader loaderArg) {
        long __methodStart = System.currentTimeMillis();
        // A null loader ends the call with no log, no flag change and no callback.
        if (loaderArg == null) {
            long __nowB = System.currentTimeMillis();
            long __mgmtDur = __nowB - __methodStart;
            if (__mgmtDur > 1753428020355L) {
                System.out.println(__mgmtDur + "");
            }
            return;
        }
        AdLog.infoWithFlag(logTag,
                logPrefix + StringDecoder.emptyString("") + loaderArg.getSlotId()
                        + StringDecoder.emptyString("") + loaderArg.getLoaderId()
                        + StringDecoder.emptyString(""),
                logFlag);
        handleLoadResult(loaderArg);
        long __nowB = System.currentTimeMillis();
        long __mgmtDur = __nowB - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    /**
     * Answers from the loader that getNextLoader returns; with none, the answer is false.
     */
    @Override
    public boolean isAvailable() {
        long __methodStart = System.currentTimeMillis();
        AdLoader ctx = getNextLoader();
        if (ctx != null) {
            // A loader passes straight to true when none of needsReset, isExpired or isReusable
            // holds, or when it is neither cached nor entry-ready. For example, a fresh cached
            // loader gives true, while an expired cached one needs a replacement.
            if ((ctx.needsReset() || ctx.isExpired() || ctx.isReusable())
                    && (ctx.isCached() || LoaderEntry.isEntryReady(ctx))) {
                // A replacement is peeked with the same reusable flag. If one exists, the old
                // loader is discarded and the new one inserted, and the check recurses on whatever
                // getNextLoader then returns. The recursion stops on the first loader that passes,
                // or when no replacement is found (false).
                AdLoader npc = peekLoader(ctx.isReusable());
                if (npc != null) {
                    AdLog.infoWithFlag(this.logTag,
                            this.logPrefix + StringDecoder.emptyString("")
                                    + npc.getLoaderId(),
                            logFlag);
                    traceLog.append(StringDecoder.emptyString(""));
                    discardLoader(ctx);
                    insertSorted(npc);
                    boolean result = isAvailable();
                    long __nowC = System.currentTimeMillis();
                    long __mgmtDur = __nowC - __methodStart;
                    if (__mgmtDur > 1753428020355L) {
                        System.out.println(__mgmtDur + "");
                    }
                    return result;
                }
                long __nowC = System.currentTimeMillis();
                long __mgmtDur = __nowC - __methodStart;
                if (__mgmtDur > 1753428020355L) {
                    System.out.println(__mgmtDur + "");
                }
                return false;
            }
        } else {
            long __nowA = System.currentTimeMillis();
            long __mgmtDur = __nowA - __methodStart;
            if (__mgmtDur > 1753428020355L) {
                System.out.println(__mgmtDur + "");
            }
            return false;
        }
        long __nowB = System.currentTimeMillis();
        long __mgmtDur = __nowB - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
        return true;
    }

    /**
     * Returns null whenever adActive is false. flagArg matters only when there is no
     * currentLoader.
     */
    @Override
    public AdLoader acquireLoader(boolean flagArg) {
        long __methodStart = System.currentTimeMillis();
        if (adActive) {
            AdLoader ctx = currentLoader;
            if (ctx != null) {
                // With a currentLoader, its getNext() is returned as is, possibly null, and
                // flagArg is not consulted.
                AdLoader next = ctx.getNext();
                long __mgmtDur = System.currentTimeMillis() - __methodStart;
                if (__mgmtDur > 1753428020355L) {
                    System.out.println(__mgmtDur + "");
                }
                return next;
            }
            if (!flagArg) {
                long __nowA = System.currentTimeMillis();
                long __mgmtDur = __nowA - __methodStart;
                if (__mgmtDur > 1753428020355L) {
                    System.out.println(__mgmtDur + "");
                }
                return null;
            }
            // With flagArg true and no currentLoader, a peeked loader is inserted. The result is
            // then whatever getNextLoader returns afterward, which need not be the peeked loader
            // itself.
            AdLoader npc = peekLoader(false);
            if (npc != null) {
                AdLog.infoWithFlag(this.logTag,
                        this.logPrefix + StringDecoder.emptyString("")
                                + npc.getLoaderId(),
                        logFlag);
                insertSorted(npc);
                AdLoader result = getNextLoader();
                long __mgmtDur = System.currentTimeMillis() - __methodStart;
                if (__mgmtDur > 1753428020355L) {
                    System.out.println(__mgmtDur + "");
                }
                return result;
            }
        }
        long __nowB = System.currentTimeMillis();
        long __mgmtDur = __nowB - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
        return null;
    }

    /**
     * Without adActive it only reports error -500. Otherwise it works on the next loader in the
     * list and may recurse after swapping it for a replacement.
     */
    @Override
    public void showAd(Activity activityArg, int typeArg) {
        long __methodStart = System.currentTimeMillis();
        AdLog.infoWithFlag(logTag,
                logPrefix + StringDecoder.emptyString(""),
                logFlag);
        if (adActive) {
            AdLoader ctx = getNextLoader();
            // With no next loader there are two error codes. When flag8 is set and a listener
            // exists, the listener gets 506 directly. In every other case, including a null config
            // or null listener, notifyError receives 509.
            if (ctx == null) {
                if (getAdConfig() != null && getAdConfig().isFlag8Set()) {
                    AdListener3 cb = callback;
                    if (cb != null) {
                        cb.onError(new AdError2(506, StringDecoder.emptyString("")));
                        long __nowE = System.currentTimeMillis();
                        long __mgmtDur = __nowE - __methodStart;
                        if (__mgmtDur > 1753428020355L) {
                            System.out.println(__mgmtDur + "");
                        }
                        return;
                    }
                }
                AdLog.infoWithFlag(logTag,
                        logPrefix + StringDecoder.emptyString(""),
                        logFlag);
                notifyError(new AdError2(509, StringDecoder.emptyString("")));
                long __nowE = System.currentTimeMillis();
                long __mgmtDur = __nowE - __methodStart;
                if (__mgmtDur > 1753428020355L) {
                    System.out.println(__mgmtDur + "");
                }
                return;
            }
            // The loader is attached to this chain before any check, so it stays attached even
            // when a later branch discards it from the list.
            ctx.attachTo(this);
            AdLog.infoWithFlag(logTag,
                    logPrefix + StringDecoder.emptyString(""),
                    logFlag);
            boolean isCached = ctx.isCached();
            boolean isEntry = LoaderEntry.isEntryReady(ctx);
            // an enabled preloaded placement is treated like a cached one
            if (!isCached && !isEntry && AdPreloader.isPlacementEnabled(
                    ctx.getAdSource().getSourceType(),
                    ctx.getAdType(),
                    ctx.getWeight() == 0) && isLoaderValid(ctx)) {
                isCached = true;
            }
            // A cached or entry-ready loader is not shown. It is discarded and a loader is polled
            // with its reusable flag. A polled result identical to ctx counts as no replacement.
            if (isCached || isEntry) {
                AdLoader replacement = null;
                AdError2 error = buildError(ctx, isCached, isEntry);
                AdLog.infoWithFlag(logTag,
                        logPrefix + error.getMessage() + StringDecoder.emptyString("")
                                + ctx.getLoaderId(),
                        logFlag);
                discardLoader(ctx);
                AdLoader picked = pollLoader(ctx.isReusable(), true);
                if (picked != ctx) {
                    replacement = picked;
                }
                if (replacement != null) {
                    AdLog.infoWithFlag(logTag,
                            logPrefix + StringDecoder.emptyString("")
                                    + replacement.getLoaderId(),
                            logFlag);
                    traceLog.append(StringDecoder.emptyString(""));
                    // ctx goes back in through insertLoader before the replacement is sorted in,
                    // and showAd recurses on the new head. Each pass removes one loader and adds
                    // one back.
                    insertLoader(ctx, false);
                    insertSorted(replacement);
                    showAd(activityArg, typeArg);
                } else {
                    AdLog.infoWithFlag(logTag,
                            logPrefix + StringDecoder.emptyString(""),
                            logFlag);
                    // With no replacement, the failure text sent to reportShowFail is the error
                    // code, a decoded separator and the message. notifyError then gets the same
                    // error object.
                    String errorMsg = error.getCode() + StringDecoder.emptyString("")
                            + error.getMessage();
                    ctx.reportShowFail(getAdConfig(), errorMsg);
                    notifyError(error);
                }
                long __nowE = System.currentTimeMillis();
                long __mgmtDur = __nowE - __methodStart;
                if (__mgmtDur > 1753428020355L) {
                    System.out.println(__mgmtDur + "");
                }
                return;
            }
            AdLog.debug(logTag,
                    logPrefix + StringDecoder.emptyString("")
                            + ctx.getLoaderId());
            // itemOk comes from the cache manager and is passed to the substitute search, letting
            // it take the cache state of ctx into account.
            boolean itemOk = AdCacheManager3.isAvailable(ctx);
            AdLoader targetObj;
            if (configEnabled) {
                // findLoaders returns two slots: index 0 is a substitute to show instead of ctx,
                // index 1 is passed on only to loadWithFallbacks.
                AdLoader[] contOpt = findLoaders(ctx, itemOk);
                AdLoader sourceObj = contOpt[0];
                AdLoader sessionObj = contOpt[1];
                if (sourceObj != null) {
                    // Reset happens before ctx is discarded. The needsReset test a few lines down
                    // therefore sees the state after that reset when it decides whether to report.
                    if (ctx.needsReset()) {
                        ctx.reset();
                    }
                    traceLog.append(StringDecoder.emptyString(""));
                    discardLoader(ctx);
                    insertSorted(sourceObj);
                    if (!ctx.needsReset()) {
                        reportLoaderEvent(sourceName, ctx);
                        getAdConfig().reportSimple(sourceName);
                    }
                    if (AdCacheManager3.isStillValid(ctx)) {
                        ReportManager.reportSimpleCode(ctx.getStatRecord(), 1);
                    }
                    AdLog.debug(logTag,
                            logPrefix + StringDecoder.emptyString("")
                                    + sourceObj.getLoaderName()
                                    + StringDecoder.emptyString("")
                                    + ctx.getLoaderName()
                                    + StringDecoder.emptyString(""));
                    targetObj = sourceObj;
                } else {
                    // No substitute and ctx still valid means the show is abandoned. adActive is
                    // cleared, so acquireLoader and showAd refuse work until a new load result
                    // sets it again. The list is left unchanged.
                    if (AdCacheManager3.isStillValid(ctx)) {
                        StringDecoder.emptyString("");
                        AdLog.warn(logTag,
                                logPrefix + StringDecoder.emptyString(""));
                        if (ctx.needsReset()) {
                            AdLog.debug(logTag,
                                    logPrefix + StringDecoder.emptyString(""));
                            ctx.reset();
                        }
                        ReportManager.reportSimpleCode(ctx.getStatRecord(), 1);
                        adActive = false;
                        AdListener3 cb = callback;
                        if (cb != null) {
                            cb.onError(new AdError2(-500, StringDecoder.emptyString("")));
                        }
                        long __nowE = System.currentTimeMillis();
                        long __mgmtDur = __nowE - __methodStart;
                        if (__mgmtDur > 1753428020355L) {
                            System.out.println(__mgmtDur + "");
                        }
                        return;
                    }
                    AdLog.debug(logTag,
                            logPrefix + StringDecoder.emptyString(""));
                    targetObj = ctx;
                }
                // When the controller rejects the target, loadWithFallbacks runs here. Execution
                // then continues to the shared step below, which tests the same condition again.
                AdLoadController ctrl = adConfig;
                if (ctrl != null && !ctrl.isLoaderEligible(null, targetObj)) {
                    AdLoaderUtils.loadWithFallbacks(targetObj, ctx, sessionObj);
                }
            } else {
                // Without configEnabled there is a single substitute and no fallback loader.
                // Unlike the other branch, ctx is not reset before being discarded, and no stat
                // code is reported on the substitute path.
                AdLoader sourceObj = findLoader(ctx, itemOk);
                if (sourceObj != null) {
                    traceLog.append(StringDecoder.emptyString(""));
                    discardLoader(ctx);
                    insertSorted(sourceObj);
                    if (!ctx.needsReset()) {
                        reportLoaderEvent(sourceName, ctx);
                        getAdConfig().reportSimple(sourceName);
                    }
                    AdLog.debug(logTag,
                            logPrefix + StringDecoder.emptyString("")
                                    + sourceObj.getLoaderName()
                                    + StringDecoder.emptyString("")
                                    + ctx.getLoaderName()
                                    + StringDecoder.emptyString(""));
                    targetObj = sourceObj;
                } else {
                    if (AdCacheManager3.isStillValid(ctx)) {
                        StringDecoder.emptyString("");
                        AdLog.warn(logTag,
                                logPrefix + StringDecoder.emptyString(""));
                        if (ctx.needsReset()) {
                            AdLog.debug(logTag,
                                    logPrefix + StringDecoder.emptyString(""));
                            ctx.reset();
                        }
                        ReportManager.reportSimpleCode(ctx.getStatRecord(), 1);
                        adActive = false;
                        AdListener3 cb = callback;
                        if (cb != null) {
                            cb.onError(new AdError2(-500, StringDecoder.emptyString("")));
                        }
                        long __nowE = System.currentTimeMillis();
                        long __mgmtDur = __nowE - __methodStart;
                        if (__mgmtDur > 1753428020355L) {
                            System.out.println(__mgmtDur + "");
                        }
                        return;
                    }
                    AdLog.debug(logTag,
                            logPrefix + StringDecoder.emptyString(""));
                    targetObj = ctx;
                }
            }
            // When the controller exists and isLoaderEligible is false, a duplicate built from
            // this chain's context, config, helper, key and callback is attached and shown. A null
            // controller or an eligible target goes to reportLoadFailure instead.
            AdLoadController ctrl = adConfig;
            if (ctrl != null && !ctrl.isLoaderEligible(null, targetObj)) {
                AdLoader cloned = targetObj.duplicate(context, getAdConfig(),
                        helper, placementKey, callback);
                cloned.attachTo(this);
                cloned.showAd(activityArg, typeArg);
            } else {
                reportLoadFailure(targetObj);
            }
        } else {
            AdLog.infoWithFlag(logTag,
                    logPrefix + StringDecoder.emptyString(""),
                    logFlag);
            notifyError(new AdError2(-500, StringDecoder.emptyString("")));
        }
        long __nowA = System.currentTimeMillis();
        long __mgmtDur = __nowA - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    @Override
    public void clearCache() {
        long __methodStart = System.currentTimeMillis();
        long __mgmtDur = System.currentTimeMillis() - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    /**
     * loaderArg must be non-null because getChain is called on it. Within this class,
     * currentLoader is assigned only here.
     */
    private void attachLoader(AdLoader loaderArg) {
        long __methodStart = System.currentTimeMillis();
        currentLoader = loaderArg;
        this.lastLoader = loaderArg;
        // A loader that already belongs to an AdChainLoader, this one or another, still becomes
        // currentLoader. It is not inserted into this chain's list or re-attached, which keeps it
        // from being listed twice.
        if (loaderArg.getChain() == null || !(loaderArg.getChain() instanceof AdChainLoader)) {
            this.traceLog.append(StringDecoder.emptyString(""));
            insertLoader(loaderArg, false);
            currentLoader = loaderArg;
            this.lastLoader = loaderArg;
            loaderArg.attachTo(this);
        }
        long __nowA = System.currentTimeMillis();
        long __mgmtDur = __nowA - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
    }

    /**
     * Construction and attachment happen in this order because attachLoader uses the list and
     * traceLog that the constructor chain sets up. The returned chain already holds loaderArg as
     * currentLoader.
     */
    public static AdChainLoader create(PageState pageState, AdLoader loaderArg) {
        long __methodStart = System.currentTimeMillis();
        AdChainLoader chain = new AdChainLoader(pageState);
        chain.attachLoader(loaderArg);
        long __nowA = System.currentTimeMillis();
        long __mgmtDur = __nowA - __methodStart;
        if (__mgmtDur > 1753428020355L) {
            System.out.println(__mgmtDur + "");
        }
        return chain;
    }
}
