/*
 * Base of the per-platform ad loaders. The constructor takes one PositionConfigItem and its
 * AdRequest; load starts the load at most once, initializing the request's SDK first when it is
 * not ready. The subclass's loadAd then ends in onAdLoaded or reportError, and whichever comes
 * first closes the load and tells the owning AdState. The show, price, chain and identity methods
 * all read the same small set of fields, so many are aliases of one another. reset puts the load
 * back to its start, and destroy blocks any later load and makes show fail.
 */
package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

import unnamed.AdContainer;
import unnamed.AdInfo3;
import unnamed.AdListener2;
import unnamed.AdListener3;
import unnamed.AdLoadController;
import unnamed.AdLoaderChain;
import unnamed.AdLoadManager2;
import unnamed.AdChainLoader;
import unnamed.AdPriceInfo;
import unnamed.AdRequest;
import unnamed.AdState;
import unnamed.AdWaterfallManager;
import unnamed.AppLogger;
import unnamed.AppSdk;
import unnamed.FallbackAdSource;
import unnamed.LoadCallback;
import unnamed.SessionState;
import unnamed.ShowCallback;
import unnamed.StatEntity;
import unnamed.ZoneMatcher;

/**
 * One ad source of a position: loads one ad from one platform (the subclass of each platform and ad kind does the
 * platform's calls in {@link #loadAd()} and {@link #showAd(Activity)}), keeps the result and its price, and is a
 * link of the chain ({@link AdState}) that tries a position's sources one after another. A load that ends without
 * an ad ({@link #reportError}) passes the turn to the chain; a loaded ad tells the chain too.
 *
 * <p>The chains and caches ask the same things in their own words (getEcpm / getPrice / getBidPrice, getNext /
 * next, getSourceInfo / getAdSource / getSdk ...): each such form answers from the one state kept here.
 */
public abstract class AdLoader {
    /**
     * Log tag used when no slot id is given; otherwise logTag is the slot id.
     */
    public static final String TAG = "AdLoader";

    // what the loader loads
    protected final Context context;
    protected final AdRequest adRequest;
    /**
     * Holds the same reference as adRequest; both are final, so they never diverge.
     */
    public final AdRequest adSource;
    protected final PositionConfigBean.PositionConfigItem positionItem;
    protected AdListener2 adListener;
    /**
     * Starts as the same listener as adListener; the load and show paths in this class call only
     * adListener.
     */
    protected AdListener2 callback;
    protected final AdContainer container;
    protected final String codeId;
    protected final String adSlotId;
    /**
     * Starts as the item's adPositionID; setPositionId replaces it, and setLoadController replaces
     * it only when given a non-null id.
     */
    protected String positionId;
    protected String logTag;
    protected String adLabel;
    protected PositionConfigBean positionConfig;
    protected AdInfo3 adInfo;
    protected AdLoadController loadController;
    protected String scene;

    // where it is in its chain
    private AdState ownerState;
    private AdLoader next;
    private AdLoader previous;
    private AdLoader fallback;
    private AdLoader secondLoader;
    private AdLoader winner;
    /**
     * Set from outside through setChainIndex; nothing here derives it from the next and previous
     * links.
     */
    private int chainIndex;

    // its load
    public boolean loadTriggered;
    /**
     * True once the load has ended in either way; onAdLoaded and reportError both return early
     * while it is true, so only the first answer counts.
     */
    public boolean loadFinished;
    public boolean loadSucceeded;
    /**
     * Set by show, markUsed and setUsed; a consumed loader is neither ready nor cached.
     */
    public boolean consumed;
    /**
     * Set only by reportBidFailure, and never cleared here; while set, isBidReady is false.
     */
    public boolean priceRejected;
    public boolean available = true;
    public boolean isBidding;
    public int priority;
    public int rank;
    /**
     * Null when the item had no thirdEcpm. setBiddingPrice, setFinalPrice, setEcpmFloor and
     * setBidResult overwrite it, and getEcpm reads null as 0.
     */
    public Double ecpm;
    public String sharedId;
    public int sharedSeq;
    public final SessionState stats = new SessionState();
    protected int status;
    /**
     * Bit set: addFlag ORs bits in, hasFlag tests them, and nothing here clears them.
     * setMatched(true) sets the bit of value 8.
     */
    private int flags;
    private int states;
    /**
     * isExclusiveLoad is true exactly when this is 2; it is 0 until setLoadMode is called.
     */
    private int loadMode;
    /**
     * Time in ms after a successful load before isExpired turns true; 0, the default, means never.
     */
    private long timeout;
    /**
     * SystemClock uptime ms of the last successful load, or of the last refreshCacheTime; 0 before
     * any, which isExpired reads as not loaded.
     */
    private long loadedAt;
    private boolean loading;
    /**
     * The guard that makes load run once; only reset clears it.
     */
    private boolean started;
    private boolean shown;
    private boolean destroyed;
    private boolean locked;
    private boolean showCountLimited;
    private boolean handled;
    private boolean preload;
    private String errorMessage;

    public AdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem positionItem,
                    AdListener2 adListener, AdContainer container, String adSlotId) {
        this.context = context;
        this.adRequest = adRequest;
        this.adSource = adRequest;
        this.positionItem = positionItem;
        this.adListener = adListener;
        this.callback = adListener;
        this.container = container;
        this.adSlotId = adSlotId;
        this.codeId = positionItem != null ? positionItem.getAdId() : null;
        this.positionId = positionItem != null ? positionItem.getAdPositionID() : null;
        // The label is the request's name, a space and the code id. With no request and code id
        // 123 it is " 123"; with no item the code id is null, giving for example "name null".
        this.adLabel = (adRequest != null ? adRequest.getName() : "") + " " + codeId;
        this.logTag = adSlotId == null ? TAG : adSlotId;
        if (positionItem != null) {
            // Copies the item's price and waterfall priority; without an item ecpm stays null and
            // priority stays 0.
            this.ecpm = positionItem.getThirdEcpm();
            this.priority = positionItem.getPriorityS();
        }
    }

    // ---- what each platform's loader does ----

    /** Asks the platform for the ad; the answer comes back through {@link #onAdLoaded} or {@link #reportError}. */
    public abstract void loadAd();

    /** Shows the loaded ad. */
    public void showAd(Activity activity) {
    }

    /**
     * Default false. isBidding, isClientBidding and supportsBidding all follow it unless the
     * isBidding field is set.
     */
    public boolean isBiddingSupported() {
        return false;
    }

    public void onBiddingSuccess(AdLoader winLoader) {
    }

    public void onBiddingFail(AdLoader winLoader) {
    }

    public void applyBiddingInfo() {
    }

    /** The kind of ad this loader loads: the item's adTypeName, unless the platform's loader answers its own. */
    public AdSourceType getAdSourceType() {
        // Passes null to AdSourceType.of when the loader has no item.
        return AdSourceType.of(positionItem != null ? positionItem.getAdTypeName() : null);
    }

    /** Whether a loaded ad of this loader may be kept for a later show. */
    public boolean isCacheable() {
        return false;
    }

    /** The user id the platforms' reward verification carries. */
    public String getUserId() {
        return AppSdk.getUserId();
    }

    // ---- load ----

    /** Starts the load once: the platform's SDK is started first if it was not. */
    public void load() {
        // Repeated calls and calls after destroy do nothing, so a loader loads once until reset
        // clears started.
        if (started || destroyed) {
            return;
        }
        started = true;
        loadTriggered = true;
        loading = true;
        // Uses uptime, not wall-clock time, so the load duration is unaffected by clock changes.
        stats.setLoadStartTime(SystemClock.uptimeMillis());
        // A missing request or a FallbackAdSource never reaches loadAd: reportError ends the load
        // at once and tells the owner state, so the chain can go on.
        if (adRequest == null || adRequest instanceof FallbackAdSource) {
            reportError("no ad source " + (adRequest == null ? null : adRequest.getName()));
            return;
        }
        // loadNow runs either now or from the init callback once it reports success; a failed init
        // is reported as a load failure.
        if (adRequest.isInitialized()) {
            loadNow();
        } else {
            adRequest.initAsync(context, AppSdk.getAppConfig(), (success, msg) -> {
                if (success) {
                    loadNow();
                } else {
                    reportError("ad source init failed: " + msg);
                }
            });
        }
    }

    private void loadNow() {
        // Catching Throwable turns anything loadAd throws synchronously into a failed load, so the
        // owner state is still told and the chain does not stall on this loader.
        try {
            loadAd();
        } catch (Throwable e) {
            reportError(String.valueOf(e));
        }
    }

    public void startLoad() {
        load();
    }

    public void preload() {
        // Sets preload before starting, so isPreload and isCacheMode are true even if load returns
        // early.
        preload = true;
        load();
    }

    /**
     * Clears only the result. started is left set, so a following load still returns early; reset
     * clears both.
     */
    public void prepareLoad() {
        loadFinished = false;
        loadSucceeded = false;
        errorMessage = null;
    }

    /** The platform answered with an ad. */
    public void onAdLoaded() {
        // A second answer is dropped, such as a success after reportError or a repeated callback,
        // so listeners and the owner state hear one outcome per load.
        if (loadFinished) {
            return;
        }
        loading = false;
        loadFinished = true;
        loadSucceeded = true;
        loadedAt = SystemClock.uptimeMillis();
        stats.setLoadEndTime(loadedAt);
        // Order: the listener first, then the reportAdInfo and updateLoadState hooks, and the
        // owner state last, so the chain sees a loader whose hooks have already run.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        reportAdInfo();
        updateLoadState();
        if (ownerState != null) {
            ownerState.onLoaderLoaded(this);
        }
    }

    /** The load ended without an ad: the chain goes on to its next source. */
    public void reportError(String msg) {
        // Same once-only guard as onAdLoaded; after a success, a late error changes nothing.
        if (loadFinished) {
            return;
        }
        loading = false;
        loadFinished = true;
        loadSucceeded = false;
        errorMessage = msg;
        stats.setLoadEndTime(SystemClock.uptimeMillis());
        AppLogger.info(logTag, adLabel + " load failed: " + msg);
        if (ownerState != null) {
            ownerState.onLoaderFailed(this);
        }
    }

    /**
     * Reports an empty fill as an ordinary failure with the message "no fill".
     */
    public void markFillEmpty() {
        reportError("no fill");
    }

    public void reportBidFailure(int code, String msg) {
        // Marked before reportError so that the owner state, when told of the failure, already
        // sees the price as rejected. Code 4001 with msg "low" gives the message "4001 low".
        priceRejected = true;
        reportError(code + " " + msg);
    }

    public boolean loadWithData(JSONObject data) {
        // Only null is checked; any other data starts the usual load and returns true, even when
        // load itself returns early because the loader already started.
        if (data == null) {
            return false;
        }
        load();
        return true;
    }

    public void commitResult(JSONObject result) {
        // Stores the whole JSON text as the stats description; a null result leaves the previous
        // description in place.
        if (result != null) {
            stats.setDescription(result.toString());
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    // ---- show ----

    public void show(Activity activity, int index) {
        // Without a successful load, or after destroy, the show fails through reportShowFail and
        // showAd is never called.
        if (!loadSucceeded || destroyed) {
            reportShowFail(loadController, "not loaded");
            return;
        }
        // shown and consumed are set before the platform call, so even a showAd that throws leaves
        // the loader counted as used.
        shown = true;
        consumed = true;
        showAd(activity);
        reportImpression();
    }

    public void showAd(Activity activity, int index) {
        show(activity, index);
    }

    public void reportShowFail(AdLoadController controller, String msg) {
        AppLogger.info(logTag, adLabel + " show failed: " + msg);
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    public boolean hasShown() {
        return shown;
    }

    /**
     * 1 once show has gone past its guard, otherwise 0.
     */
    public int getShowState() {
        return shown ? 1 : 0;
    }

    public void markUsed() {
        consumed = true;
    }

    public void setUsed(boolean used) {
        consumed = used;
    }

    public void markSelected() {
        handled = true;
    }

    public void onSelected() {
        handled = true;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    // ---- state ----

    public boolean isLoaded() {
        return loadSucceeded;
    }

    public boolean isReady() {
        // Ready means loaded, not yet used, not destroyed and not expired; findReadyLoader and
        // getAvailableCount rely on this test.
        return loadSucceeded && !consumed && !destroyed && !isExpired();
    }

    public boolean isAvailable() {
        return available && !destroyed;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isPending() {
        return loading;
    }

    public boolean isIdle() {
        return !loading;
    }

    public boolean isPreloadDone() {
        // True after either outcome, success or failure. setPreloadDone(true) therefore also makes
        // later onAdLoaded and reportError calls return early.
        return loadFinished;
    }

    public void setPreloadDone(boolean done) {
        loadFinished = done;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public boolean canLoad() {
        return !started && !destroyed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isClosed() {
        return destroyed;
    }

    public boolean isExpired() {
        // Needs a timeout and a load time: with timeout 30000 and loadedAt 1000, uptime 32000
        // gives 31000 > 30000, so expired; with timeout 0 it never expires.
        return timeout > 0 && loadedAt > 0 && SystemClock.uptimeMillis() - loadedAt > timeout;
    }

    public boolean isTimedOut() {
        return isExpired();
    }

    public boolean needsReset() {
        // True only for a load that ended without an ad; a load still running or one that
        // succeeded gives false.
        return loadFinished && !loadSucceeded;
    }

    public void reset() {
        // Clears started, so load can run again; destroyed, consumed, shown, preload and the price
        // are left as they were.
        started = false;
        loadTriggered = false;
        loading = false;
        prepareLoad();
    }

    public void resetState() {
        reset();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status;
    }

    public void setStateCode(int code) {
        this.status = code;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public boolean isFlagSet(int flag) {
        return hasFlag(flag);
    }

    public void addState(int state) {
        states |= state;
    }

    public boolean hasState(int state) {
        return (states & state) != 0;
    }

    public void setMatched(boolean matched) {
        // false leaves the bit as it was; only true changes anything.
        if (matched) {
            addFlag(8);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isHeld() {
        return locked;
    }

    public void releaseHold() {
        locked = false;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setShowCountLimited(boolean limited) {
        this.showCountLimited = limited;
    }

    public boolean isShowCountLimited() {
        return showCountLimited;
    }

    public void setLoadMode(int mode) {
        this.loadMode = mode;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public void setAbnormalReload(boolean reload) {
        // true resets the load state so the next load call runs again; false does nothing.
        if (reload) {
            reset();
        }
    }

    public boolean isPreload() {
        return preload;
    }

    public void markPreload() {
        preload = true;
    }

    public void destroy() {
        // Only sets flags: no owner state, listener or platform call is made, and a load already
        // in flight may still answer, in which case onAdLoaded or reportError runs as usual.
        destroyed = true;
        loading = false;
    }

    /** Destroys this loader and those after it in its chain. */
    public void destroyAll() {
        // Walks the next links from this loader until null; loaders before it in the chain are
        // left alone.
        for (AdLoader l = this; l != null; l = l.getNext()) {
            l.destroy();
        }
    }

    public void release() {
        destroy();
    }

    // ---- a re-bid of this loader (AdLoadHelper) ----

    private unnamed.AdRequestInfo requestInfo;

    /** What this loader's request was (position, ad id, slot, platform, kind), as a re-bid of it reports. */
    public unnamed.AdRequestInfo getRequestInfo() {
        // Built on first call and then kept, so later changes to positionId or to the item are not
        // reflected in it.
        if (requestInfo == null) {
            requestInfo = new unnamed.AdRequestInfo();
            requestInfo.setPositionId(getPositionId());
            requestInfo.setCodeId(getAdId());
            requestInfo.setSlotId(adSlotId);
            requestInfo.setAdPlatform(getPlatform());
            requestInfo.setAdStyle(getAdType());
        }
        return requestInfo;
    }

    /** The container this loader's ad is requested for. */
    public AdContainer getRequestContext() {
        return container;
    }

    /** The group this loader was loaded with; the loaders of a position's chains have none. */
    public unnamed.LoaderGroup getLoaderGroup() {
        return null;
    }

    // ---- price ----

    public double getEcpm() {
        // null reads as 0, so an unpriced loader ranks as a price of 0 in every price alias below.
        return ecpm == null ? 0 : ecpm;
    }

    public double getPrice() {
        return getEcpm();
    }

    /** The load's timeout (ms) that the factory set. */
    public long getTimeout() {
        return timeout;
    }

    /** The loader that won the bidding this loader took part in (null before the waterfall names it). */
    public AdLoader getWinner() {
        return winner;
    }

    public double getBidPrice() {
        return getEcpm();
    }

    public double getBidEcpm() {
        return getEcpm();
    }

    public double getScore() {
        return getEcpm();
    }

    public void setBiddingPrice(double price) {
        ecpm = price;
    }

    public void setFinalPrice(double price) {
        ecpm = price;
    }

    public void setEcpmFloor(double floor) {
        // Only raises the price: ecpm 5.0 with floor 8.0 becomes 8.0, ecpm 10.0 stays 10.0, and
        // null becomes the floor.
        if (ecpm == null || ecpm < floor) {
            ecpm = floor;
        }
    }

    public AdPriceInfo getAdInfo() {
        return new AdPriceInfo(getEcpm(), getSourceName());
    }

    public AdPriceInfo getEcpmInfo() {
        return getAdInfo();
    }

    public void setBidResult(ZoneMatcher.Candidate candidate, Object extra) {
        if (candidate != null) {
            // The candidate's start becomes the price; a null candidate leaves the price
            // unchanged.
            ecpm = candidate.start;
        }
    }

    public boolean isBidding() {
        // True when either the isBidding field was set from outside or the platform loader
        // supports bidding.
        return isBidding || isBiddingSupported();
    }

    /** Tells the platform's bid service that the shown ad made an impression; nothing by default. */
    public void reportImpression() {
    }

    /** Tells the platform's bid service that this loader won the bidding; nothing by default. */
    public void sendBidWin() {
    }

    /** Puts what the loaded ad tells about itself (ids, versions) into this load's statistics; nothing by default. */
    public void reportAdInfo() {
    }

    /** The load ended with an ad: a platform that bids on its server side asks for its price; nothing by default. */
    public void updateLoadState() {
    }

    /** Whether the loader has what its platform needs to load (an activity, for some); yes by default. */
    public boolean hasActivity() {
        return true;
    }

    /** The native ad view the platform renders a loaded ad into: the given one unless the platform wraps it. */
    public LoadCallback wrapLoadCallback(LoadCallback callback) {
        return callback;
    }

    /** The page's native ad view the platform shows the ad through: the given one unless the platform wraps it. */
    public ShowCallback wrapShowCallback(ShowCallback callback) {
        return callback;
    }

    public boolean isClientBidding() {
        return isBiddingSupported();
    }

    public boolean isServerBidding() {
        return false;
    }

    public boolean isBiddingType() {
        return isBidding();
    }

    public boolean isFixedPriceType() {
        return !isBidding();
    }

    public boolean isBidReady() {
        return loadSucceeded && !priceRejected;
    }

    public boolean isPriceLocked() {
        return handled;
    }

    public boolean supportsBidding() {
        return isBiddingSupported();
    }

    public boolean supportsExclusive() {
        return true;
    }

    public boolean supportsPriceAdjust() {
        return isBidding();
    }

    public boolean needsWinnerNotice() {
        // Requires a winner to have been set; before setWinner this is false even for a bidding
        // loader.
        return isBidding() && winner != null;
    }

    public void setWinner(AdLoader winner) {
        this.winner = winner;
    }

    /** Tells the platform whether it won the bidding. */
    public void notifyWin() {
        // No winner, or this loader itself, counts as a win: onBiddingSuccess receives the winner
        // (null in the first case) and then sendBidWin runs. Any other winner gets onBiddingFail
        // with that winner.
        if (winner == null || winner == this) {
            onBiddingSuccess(winner);
            sendBidWin();
        } else {
            onBiddingFail(winner);
        }
    }

    public int getLevel() {
        // getLevel and getRank return rank, while getPriority and getWeight return priority, which
        // the constructor took from the item's priorityS.
        return rank;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getWeight() {
        return priority;
    }

    // ---- chain ----

    public AdLoader getNext() {
        return next;
    }

    public AdLoader next() {
        return next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrevious() {
        return previous;
    }

    public void setPrevious(AdLoader previous) {
        this.previous = previous;
    }

    /** This loader or the first after it that has an ad to show. */
    public AdLoader findReadyLoader() {
        // Starts at this loader and follows next links only, so ready loaders earlier in the chain
        // are never returned.
        for (AdLoader l = this; l != null; l = l.next) {
            if (l.isReady()) {
                return l;
            }
        }
        return null;
    }

    public AdState getOwnerState() {
        return ownerState;
    }

    public void setOwnerState(AdState state) {
        this.ownerState = state;
    }

    public AdState getChain() {
        return ownerState;
    }

    public AdState getManager() {
        return ownerState;
    }

    public void setManager(AdLoaderChain chain) {
        // setManager, attachManager, attachTo and bindManager all write the single ownerState
        // field, so the last call wins; each argument type is assignable to AdState.
        this.ownerState = chain;
    }

    public void attachManager(AdWaterfallManager manager) {
        this.ownerState = manager;
    }

    public void attachTo(AdChainLoader chain) {
        this.ownerState = chain;
    }

    public void bindManager(AdLoadManager2 manager) {
        this.ownerState = manager;
    }

    public void setChainIndex(int index) {
        this.chainIndex = index;
    }

    public int getChainIndex() {
        return chainIndex;
    }

    public AdLoader getAlternative() {
        return fallback;
    }

    public void setFallback(AdLoader fallback) {
        this.fallback = fallback;
    }

    public void attachFallback(AdLoader fallback) {
        this.fallback = fallback;
    }

    public boolean isFallback() {
        // Depends only on the request's class; the fallback link set by setFallback does not
        // affect it.
        return adRequest instanceof FallbackAdSource;
    }

    public void setSecondLoader(AdLoader second) {
        this.secondLoader = second;
    }

    public AdLoader getSecondLoader() {
        return secondLoader;
    }

    /** A fresh loader of the same source for another show. */
    public AdLoader duplicate(Context context, AdLoadController controller, AdContainer container, String tag,
                              AdListener3 listener) {
        // Returns null by default, so a caller gets a loader only from a platform loader that
        // makes one.
        return null;
    }

    public AdLoader unwrap() {
        return this;
    }

    // ---- who it is ----

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public AdRequest getAdSource() {
        return adRequest;
    }

    public AdRequest getSource() {
        return adRequest;
    }

    public AdRequest getSourceInfo() {
        return adRequest;
    }

    public AdRequest getSdk() {
        return adRequest;
    }

    public PositionConfigBean.PositionConfigItem getItem() {
        return positionItem;
    }

    public String getSourceName() {
        return adRequest != null ? adRequest.getName() : null;
    }

    public String getPlatform() {
        return getSourceName();
    }

    public String getSourceId() {
        return codeId;
    }

    public String getAdId() {
        return codeId;
    }

    public String getPlatformAdId() {
        return codeId;
    }

    public String getAdUnitId() {
        return codeId;
    }

    public String getSlotId() {
        return codeId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAltPositionId() {
        return positionItem != null ? positionItem.getVAdPosId() : null;
    }

    public String getVAdPosId() {
        return getAltPositionId();
    }

    public String getPlacementId() {
        return positionId;
    }

    public String getPlacementKey() {
        return positionId;
    }

    public int getAdType() {
        return positionItem != null ? positionItem.getAdPositionType() : 0;
    }

    public int getAdPosType() {
        return getAdType();
    }

    public int getStyleType() {
        return getAdType();
    }

    public String getKey() {
        // The platform name and code id joined by a colon: "A" and "7" give "A:7", and with no
        // request it is "null:7".
        return getSourceName() + ":" + codeId;
    }

    public String getLoaderKey() {
        return getKey();
    }

    public String getProviderKey() {
        return getSourceName();
    }

    public String getLoaderId() {
        return codeId;
    }

    public String getLoaderName() {
        return getSourceName();
    }

    public String getName() {
        return adLabel;
    }

    public String getDescription() {
        // The label followed by the price: label " 7" with no price gives " 7 ecpm=0.0".
        return adLabel + " ecpm=" + getEcpm();
    }

    public String getSummary() {
        return getDescription();
    }

    public String getDebugTag() {
        return adLabel;
    }

    public String getLoaderTag() {
        return adLabel;
    }

    public String getTag() {
        return logTag;
    }

    public String getAltKey() {
        return getAltPositionId();
    }

    public String getReportKey() {
        return getKey();
    }

    public String getSessionId() {
        return sharedId;
    }

    public String getSceneKey() {
        return scene;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getCacheInfo() {
        return getDescription();
    }

    public AdInfo3 getAdPosition() {
        return adInfo;
    }

    public void setAdInfo(AdInfo3 adInfo) {
        this.adInfo = adInfo;
    }

    public AdListener2 getCallback() {
        return adListener;
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public AdLoadController getLoadController() {
        return loadController;
    }

    public AdLoadController getController() {
        return loadController;
    }

    public void setLoadController(AdLoadController controller, String positionId) {
        // Replaces the controller even when null, but keeps the current positionId when the given
        // id is null.
        this.loadController = controller;
        if (positionId != null) {
            this.positionId = positionId;
        }
    }

    public SessionState getStatRecord() {
        return stats;
    }

    public SessionState getStats() {
        return stats;
    }

    public SessionState getReportData() {
        return stats;
    }

    public SessionState getStatInfo() {
        return stats;
    }

    public StatEntity getStatEntity() {
        // Built anew on each call from the current stats session id, type, source, position and
        // price.
        return new StatEntity(stats.getSessionId(), getAdType(), getSourceName(), getPositionId(), getEcpm());
    }

    public boolean isCached() {
        // Looser than isReady: it does not check destroyed or expiry.
        return loadSucceeded && !consumed;
    }

    public boolean isCache() {
        return isCached();
    }

    public boolean isCacheMode() {
        return preload;
    }

    public boolean isBackup() {
        return fallback != null;
    }

    public boolean isDirect() {
        return !isBidding();
    }

    public boolean isShared() {
        return sharedId != null;
    }

    public boolean isInUse() {
        // show sets shown and consumed together, so this becomes true only after setUsed(false) or
        // through a subclass that sets shown alone.
        return shown && !consumed;
    }

    public boolean isReusable() {
        return false;
    }

    public boolean isExclusiveLoad() {
        return loadMode == 2;
    }

    public boolean needsExclusiveSource() {
        return false;
    }

    public int getAvailableCount() {
        // Either 0 or 1, from isReady; getRemainingCount returns the same.
        return isReady() ? 1 : 0;
    }

    public int getRemainingCount() {
        return getAvailableCount();
    }

    public void refreshCacheTime() {
        // Moves the expiry clock forward: isExpired then measures the timeout from now.
        loadedAt = SystemClock.uptimeMillis();
    }

    public void prepareForCache() {
        preload = true;
    }

    public void requestRetry() {
        // reset clears started so load runs again; load still does nothing if the loader was
        // destroyed.
        reset();
        load();
    }

    public void resumeLoader() {
        // Starts the load only if it has never started since the last reset; a finished or running
        // load is left alone.
        if (!started) {
            load();
        }
    }

    public void clearRestriction() {
        // Clears both the show-count limit and the lock that isLocked and isHeld report.
        showCountLimited = false;
        locked = false;
    }

    public boolean usesAdCache() {
        return false;
    }

    public boolean usesFileCache() {
        return false;
    }

    public boolean usesLoaderManager() {
        return false;
    }
}
