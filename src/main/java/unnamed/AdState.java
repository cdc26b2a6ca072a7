/*
 * Base class for one ad placement's loading chain. It keeps a doubly linked list of AdLoader
 * objects between headLoader and tailLoader, and loaders join it through enqueueLoader (at the
 * tail), insertSorted (at the head) and appendLoader (as the sole member); unlinkLoader takes them
 * out. Loads are handed to TaskRunner by postLoader and postLoadAd, and the loadTriggered flag
 * starts each loader at most once. When a loader fails, onLoaderFailed moves to its successor,
 * then to the parent chain's performLoad, and finally reports to the listener. resolveBids turns a
 * map of source prices into ZoneMatcher candidates and spreads them to loaders, to the controller
 * and up the parent chain, while subclasses supply performLoad, acquireLoader, showAd, release and
 * clearCache.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

import static unnamed.StringDecoder.emptyString;

public abstract class AdState {
   /**
    * Copied from PageState.getTotal; resolveBids passes it to ZoneMatcher.selectCandidate when it
    * builds each candidate.
    */
   private final int slotIndex;
    public final AdLoadController adConfig;
    /**
     * Set by destroy and never cleared here, so a destroyed chain stays marked.
     */
    public boolean destroyed;
    public boolean started;

    /**
     * Must have the same runtime class as this chain (setParent enforces it). onLoaderFailed falls
     * back to the parent's performLoad when this chain runs out of loaders, and destroy cascades
     * up through it.
     */
    public AdState parent;
    /**
     * First loader of the chain; isEmpty, getChainSize, validateChain and the bid loop in
     * resolveBids all walk forward from here through getNext.
     */
    public AdLoader headLoader;
    /**
     * Last loader of the chain, where enqueueLoader links new loaders. clearHead does not reset
     * it, so it can still point at a loader after the head is gone.
     */
    public AdLoader tailLoader;
    /**
     * Returned by isAvailable; no method shown here changes it after the constructor sets it
     * false.
     */
    public boolean loading;
    public String logTag;
    public String logPrefix;
    public PageState.PageEntry loadParams;
    public List<AdLoader> pendingLoaders;
    public boolean handled;
    /**
     * When true, loadLoaderOnce reports each load start to LoadReporter; startLoaderOnce never
     * reports.
     */
    public boolean reportEnabled;
    public boolean loaded;
    public boolean dirty;
    /**
     * Set true by tryNextLoader when it fills an empty slot and by insertSorted; isLoading returns
     * this flag, not the loading field.
     */
    public boolean loaderChosen; 
    /**
     * Shared trace buffer that the link and unlink steps append to. validateChain sends its
     * content to StatReporter when it finds a cycle. StringBuffer synchronizes each append.
     */
    public StringBuffer traceLog;
    /** Stack level the chain's infoWithFlag lines name their caller at. */
    public int logFlag = 2;
    public int retryCount;
    public String placementKey;
    public long timestamp;
    /**
     * Read once from GlobalAdConfig at construction; later changes to the global switch do not
     * reach an existing chain.
     */
    public boolean configEnabled;
    /**
     * Per-source candidates built by resolveBids, keyed by source key. A key can map to null when
     * no candidate matched, and the whole map is null when the price map was empty.
     */
    public Map<String, ZoneMatcher.Candidate> resultMap;
    @Nullable
    public AdListener3 callback;
    public boolean sorted;
    /** How many ads this chain is to fill (set by AdLoaderFactory). */
    public int limit;

    /**
     * Bound to the main looper. destroy clears every message and callback queued on it.
     */
    public final Handler mainHandler;
    public final String placementId;
    public final String unitId;
    public final String sourceName;
    public final AdContainer helper;
    /**
     * Taken from the page number. resolveBids writes bid results into each loader of the chain
     * only when this is 0.
     */
    public final int mode;
    /**
     * Taken from the page size and passed as the first argument to ZoneMatcher.selectCandidate.
     */
    public final int minPrice;
    public final Context context;
    @Nullable
    public final String bidId;

    /**
     * Copies the placement's identity, listener, session and counters out of PageState. The
     * controller comes first because sourceName and logTag are read from it.
     */
    public AdState(PageState context) {
        this.adConfig = context.getSettings();
        this.placementKey = context.getLabel();
        this.mode = context.getPageNumber();
        this.placementId = context.getTitle();
        this.unitId = context.getSummary();
        this.sourceName = this.adConfig.getPositionId();
        this.callback = context.getListener();
        this.helper = context.getSession();
        this.context = context.getContext();
        this.slotIndex = context.getTotal();
        this.loadParams = context.getPage();
        this.retryCount = context.getCount();
        this.loading = false;
        this.logTag = this.adConfig.getSceneTag() + emptyString("");
        this.pendingLoaders = new ArrayList<>();
        // A snapshot of the global switch; isLoaderEligible uses it.
        this.configEnabled = GlobalAdConfig.getInstance().isEnabled();
        this.traceLog = new StringBuffer();
        this.dirty = context.isDirty();
        this.loaded = context.isLoaded();
        this.bidId = context.getName();
        this.minPrice = context.getPageSize();
        this.started = false;
        // Handler construction needs a looper, and the main looper exists in any app process, so
        // the chain can be built on any thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public abstract void performLoad();

    /** Starts the load of one loader of this chain (postLoader runs it once). */
    public void startLoader(AdLoader loader) {
        loader.load();
    }

    /** Loads one loader of this chain (postLoadAd runs it once). */
    public void loadInternal(AdLoader loader) {
        loader.load();
    }

    /** A loader of this chain got an ad: the chain's listener is told. */
    public void onLoaderLoaded(AdLoader loader) {
        if (callback != null) {
            callback.onAdLoaded();
        }
    }

    /** A loader of this chain ended without an ad: the next one loads, or the chain ends without an ad. */
    public void onLoaderFailed(AdLoader loader) {
        AdLoader next = loader.getNext();
        if (next != null) {
            postLoader(next);
        } else if (parent != null) {
            parent.performLoad();
        } else if (callback != null) {
            callback.onAdFailed(loader.getErrorMessage());
        }
    }

    public abstract void release();

    public abstract AdLoader acquireLoader(boolean usePool);

    public abstract void showAd(Activity activity, int index);

    public abstract void clearCache();

    private void startLoaderOnce(AdLoader loader) {
        long start = System.currentTimeMillis();
        // loadTriggered is the once-only guard: a loader already started returns at once, so
        // posting it twice starts it once.
        if (loader.loadTriggered) {
            long end = System.currentTimeMillis();
            if (end - start > 1753428020343L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        loader.prepareLoad();
        // The flag is set before startLoader, so a second task that runs while the first load is
        // in progress sees it and stops.
        loader.loadTriggered = true;
        startLoader(loader);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
    }

    private void loadLoaderOnce(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader.loadTriggered) {
            long end = System.currentTimeMillis();
            if (end - start > 1753428020343L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        loader.prepareLoad();
        loader.loadTriggered = true;
        loadInternal(loader);
        // The report uses the loader's stat entity and the current time, and only loads through
        // postLoadAd are reported.
        if (reportEnabled) {
            LoadReporter.getInstance()
                    .reportLoadStart(false, loader.getStatEntity().getSessionId(),
                    loader.getSceneKey(), loader.getStatEntity().getAdType(),
                    loader.getSourceName(), loader.getPositionId(),
                    loader.getStatEntity().getEcpm(),
                    loader.getStatEntity().getPriority(), false, System.currentTimeMillis());
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
    }

    // Unlinks the loader from the chain of the state that owns it.
    private void unlinkLoader(AdLoader loader, boolean destroyLoader) {
        long start = System.currentTimeMillis();
        if (loader == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1753428020342L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        // The loader is unlinked by the state that owns it, so a call on the wrong chain is passed
        // on to the right one instead of editing this list.
        AdState owner = loader.getOwnerState();
        if (owner == this) {
            AdLoader found = headLoader;
            // When the loader is not the head, the walk looks for it along the chain and ends on
            // null if it is not there, so a loader absent from this list changes no links.
            if (loader != found) {
                while (found != null && found != loader) {
                    found = found.getNext();
                }
                if (found == headLoader) {
                    found = null;
                }
            }
            // There are three cases. The head's successor becomes the head. The tail's predecessor
            // becomes the tail and loses its forward link. A middle loader's neighbours are joined
            // to each other, so A⇄B⇄C with B unlinked becomes A⇄C.
            if (found != null) {
                if (found == headLoader) {
                    headLoader = found.getNext();
                } else if (found == tailLoader) {
                    tailLoader = found.getPrevious();
                    if (found.getPrevious() != null) {
                        found.getPrevious().setNext(null);
                    }
                } else {
                    if (found.getPrevious() != null) {
                        found.getPrevious().setNext(found.getNext());
                    }
                    if (found.getNext() != null) {
                        found.getNext().setPrevious(found.getPrevious());
                    }
                }
                // The removed loader keeps no links, so a later walk from it cannot run back into
                // this chain.
                found.setPrevious(null);
                found.setNext(null);
            }
            // Destruction happens whenever this state owns the loader, whether or not it was found
            // in the list.
            if (destroyLoader) {
                loader.destroy();
            }
        } else if (owner != null) {
            // The destroy flag is passed on unchanged, so the owning chain decides the same way.
            owner.unlinkLoader(loader, destroyLoader);
        } else if (loader.getPrevious() != null || loader.getNext() != null) {
            traceLog.append(emptyString(""));
            traceLog.append(emptyString(""));
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public void destroy() {
        long start = System.currentTimeMillis();
        // The flag is set and the listener dropped before the parent is destroyed, so nothing from
        // this chain reaches the listener during the cascade.
        destroyed = true;
        this.callback = null;
        AdState p;
        if ((p = parent) != null) {
            p.destroy();
        }
        // A null token removes every pending callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
    }

    public boolean isEmpty() {
        long start = System.currentTimeMillis();
        AdLoader loader = headLoader;
        // Only the head decides emptiness; after clearHead the chain reads as empty even though
        // tailLoader is still set.
        boolean result = loader == null;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    public int getSlotIndex() {
        long start = System.currentTimeMillis();
        int index = slotIndex;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return index;
    }

    public boolean isLoaderValid(AdLoader loader) {
        long start = System.currentTimeMillis();
        boolean valid = loader.isValid();
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return valid;
    }

    /** Whether the placement filter may set this chain's loader aside: only while the chain's config switch is on. */
    public boolean isLoaderEligible(AdLoader loader) {
        return configEnabled && loader != null;
    }

    public int getChainSize() {
        long start = System.currentTimeMillis();
        int count = 0;
        AdLoader loader = headLoader;
        // Counts by following next links from the head; a cycle in the chain is cut only by
        // validateChain.
        while (loader != null) {
            loader = loader.getNext();
            ++count;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return count;
    }

    public void appendLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        traceLog.append(emptyString("") );
        // The loader becomes the chain's sole member, head and tail; the loaders that were linked
        // before are not unlinked or destroyed here.
        headLoader = tailLoader = loader;
        // Only a loader with no owner is claimed by this state. A loader owned by another chain
        // keeps that owner even though it is now this chain's head.
        if (loader.getOwnerState() == null) {
            traceLog.append(emptyString("") );
            discardLoader(loader);
            headLoader = tailLoader = loader;
            loader.setOwnerState(this);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public void postLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Hands the start to TaskRunner; startLoaderOnce's guard makes repeated posts of the same
        // loader harmless.
        TaskRunner.execute(() -> startLoaderOnce(loader), false);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public long getTimestamp() {
        long start = System.currentTimeMillis();
        long ts = timestamp;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return ts;
    }

    public String getPlacementKey() {
        long start = System.currentTimeMillis();
        String key = placementKey;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return key;
    }

    public boolean isAllLoaded() {
        long start = System.currentTimeMillis();
        // Returns true only when every loader has finished and none succeeded. It returns false on
        // the first loader still running or the first success, and an empty chain gives true.
        for (AdLoader loader = headLoader; loader != null; loader = loader.getNext()) {
            if (loader.loadFinished) {
                if (loader.loadSucceeded) {
                    long end = System.currentTimeMillis();
                    if (end - start > 1753428020342L) {
                        System.out.println((end - start) + "");
                    }
                    return false;
                }
            } else {
                long end = System.currentTimeMillis();
                if (end - start > 1753428020342L) {
                    System.out.println((end - start) + "");
                }
                return false;
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return true;
    }

    public int indexOfLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdLoader current = headLoader;
        int idx = 0;
        // An empty chain gives -1. A loader not in a non-empty chain gives the chain size, so for
        // A→B the index of B is 1 and an absent loader gets 2.
        if (current == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1753428020342L) {
                System.out.println((end - start) + "");
            }
            return -1;
        }
        while (current != null && current != loader) {
            current = current.getNext();
            ++idx;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return idx;
    }

    public AdError2 buildError(AdLoader loader, boolean onCS,
                               boolean is815) {
        long start = System.currentTimeMillis();
        String msg;
        // The message depends on onCS and flag 8. Flag 8 is the one attemptAdFill sets when
        // DebugSourceFilter matches the loader's zone.
        if (onCS) {
            msg = loader.hasFlag(8)
                    ? emptyString("")
                    : emptyString("");
        } else {
            msg = emptyString("");
        }
        int code;
        // Flag 8 wins over both booleans and gives 605. Otherwise onCS or is815 gives 503, and
        // neither gives -500.
        if (loader.hasFlag(8)) {
            code = 605;
        } else {
            code = (onCS || is815) ? 503 : -500;
        }
        AdError2 err = new AdError2(code, msg);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
        return err;
    }

    public boolean isSortedInsertable(AdLoader loader) {
        long start = System.currentTimeMillis();
        AdLoader current = headLoader;
        // Walks from the head towards the loader. It returns false as soon as an earlier loader
        // has not finished, or succeeded and is not yet consumed. It stops early with true at the
        // first successor whose eCPM is above the loader's. With A (finished, failed, eCPM 5), B
        // (eCPM 8) and loader eCPM 6, A passes and B's 8 > 6 ends the walk with true. The head
        // must not be null.
        while (current != loader) {
            if (!current.loadFinished) {
                long end = System.currentTimeMillis();
                if (end - start > 1753428020342L) {
                    System.out.println((end - start) + "");
                }
                return false;
            }
            if (current.loadSucceeded && !current.consumed) {
                long end = System.currentTimeMillis();
                if (end - start > 1753428020342L) {
                    System.out.println((end - start) + "");
                }
                return false;
            }
            if ((current = current.getNext()) == null
                    || current.getEcpm() > loader.getEcpm()) {
                break;
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return true;
    }

    public void setTimestamp(long timestamp) {
        long start = System.currentTimeMillis();
        this.timestamp = timestamp;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public void addObserver(Observer observer){
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public boolean isStarted() {
        long start = System.currentTimeMillis();
        boolean result = started;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    public AdLoader peekLoader(boolean isPassive) {
        long start = System.currentTimeMillis();
        // The choice is left to the controller's selectBestLoader with demotion off; this chain's
        // own list is not consulted.
        AdLoader result = pollLoader(isPassive, false);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    /** Starts the chain's loading: its first loader not yet ended (the next one starts as it ends). */
    public void startLoaders() {
        AdLoader first = getFirstPendingLoader();
        if (first != null) {
            postLoader(first);
        }
    }

    public void requestLoad() {
        long start = System.currentTimeMillis();
        // Only a root chain (no parent) whose links pass validateChain goes on to performLoad. A
        // chain with a parent or with an invalid loader does nothing.
        if (parent == null && validateChain()) {
            AdLog.debug(logTag,
                    logPrefix + emptyString(""));
            performLoad();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
    }

    public int compareLoaders(AdLoader loader1,
                                  AdLoader loader2) {
        long start = System.currentTimeMillis();
        int result;
        // Null ranks lowest: (null, X) gives -1, (X, null) gives 1 and (null, null) gives 0.
        if (loader1 == null || loader2 == null) {
            if (loader1 == null || loader2 != null) {
                result = (loader1 != null || loader2 == null) ? 0 : -1;
            } else {
                result = 1;
            }
            long end = System.currentTimeMillis();
            if (end - start > 1753428020342L) {
                System.out.println((end - start) + "");
            }
            return result;
        }
        // Level is compared first, then priority, then eCPM. With equal levels and priorities 2
        // and 5, the second loader ranks higher and the result is -1.
        if (loader1.getLevel() == loader2.getLevel()) {
            if (loader1.getPriority() == loader2.getPriority()) {
                result = loader1.getEcpm() > loader2.getEcpm()
                        ? 1 : -1;
                long end = System.currentTimeMillis();
                if (end - start > 1753428020342L) {
                    System.out.println((end - start) + "");
                }
                return result;
            }
            result = loader1.getPriority() > loader2.getPriority() ? 1 : -1;
            long end = System.currentTimeMillis();
            if (end - start > 1753428020342L) {
                System.out.println((end - start) + "");
            }
            return result;
        }
        result = loader1.getLevel() > loader2.getLevel() ? 1 : -1;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    public void reportLoaderEvent(String eventId,
                                   AdLoader loader) {
        long start = System.currentTimeMillis();
        // Recording is left to the controller under the given event id; tryNextLoader passes
        // sourceName when it replaces a loader.
        adConfig.recordLoader(eventId, loader);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public boolean attemptAdFill(AdLoader loader) {
        long start = System.currentTimeMillis();
        String zone = loader.adSource.getZoneId();
        // In debug mode a forced source id overwrites the loader's zone id on its ad source before
        // matching, so the change stays on the loader.
        if (DebugMode.isEnabled() && !TextUtils.isEmpty(DebugSourceFilter.forcedSourceId)) {
            loader.adSource.setZoneId(DebugSourceFilter.forcedSourceId);
            zone = DebugSourceFilter.forcedSourceId;
        }
        if (!TextUtils.isEmpty(zone)) {
            AdLog.debug(emptyString(""),
                    emptyString("") + loader.getAdType()
                            + emptyString("") + loader.getSourceName()
                            + emptyString(""));
            // A match marks the loader with flag 8 (which buildError maps to code 605) and sets it
            // matched. An empty zone or no match returns false and leaves the loader untouched.
            if (DebugSourceFilter.matches(loader.getSourceName(), zone)) {
                AdLog.warn(logTag,
                        emptyString("") + loader.getSourceName()
                                + emptyString("") + zone
                                + emptyString(""));
                loader.addFlag(8);
                loader.setMatched(true);
                long end = System.currentTimeMillis();
                if (end - start > 1753428020343L) {
                    System.out.println((end - start) + "");
                }
                return true;
            } else {
                AdLog.debug(emptyString(""),
                        emptyString("") + zone
                                + emptyString(""));
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
        return false;
    }

    public boolean isLoading() {
        long start = System.currentTimeMillis();
        // Reports loaderChosen; the separate loading field is read by isAvailable.
        boolean loading = loaderChosen;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return loading;
    }

    public AdState getParent() {
        long start = System.currentTimeMillis();
        AdState p = parent;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return p;
    }

    public void postLoadAd(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Like postLoader, but runs through loadLoaderOnce, which also reports the load start when
        // reportEnabled is set.
        TaskRunner.execute(() -> loadLoaderOnce(loader), false);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public void enqueueLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        traceLog.append(emptyString("") )
                .append(loader.getSourceName())
                .append(emptyString(""))
                .append(loader.getEcpm())
                .append(emptyString(""));
        // On an empty chain the loader becomes the head. Otherwise it is linked after the current
        // tail, which must be set whenever the head is.
        if (headLoader == null) {
            headLoader = loader;
        } else {
            tailLoader.setNext(loader);
            loader.setPrevious(tailLoader);
        }
        tailLoader = loader;
        loader.setOwnerState(this);
        // The index is found by walking from the head, so it is the loader's zero-based position,
        // for example 2 for the third loader enqueued.
        loader.setChainIndex(indexOfLoader(loader));
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public AdLoader findLoader(AdLoader loader,
                                   boolean visited) {
        long start = System.currentTimeMillis();
        // Selection is left to LoaderSelector, keyed by this chain's placementId and controller.
        AdLoader result = LoaderSelector.select(placementId, adConfig,
                loader, visited);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    public AdLoader[] findLoaders(AdLoader loader,
                                       boolean visited) {
        long start = System.currentTimeMillis();
        AdLoader[] loaders = LoaderSelector.selectAll(placementId, adConfig,
                loader, visited, false);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
        return loaders;
    }

    public AdLoader getNextLoader() {
        long start = System.currentTimeMillis();
        // Passes true to the subclass's acquireLoader; isHeadLoader passes false.
        AdLoader result = acquireLoader(true);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    public void insertLoader(AdLoader loader, boolean passive) {
        long start = System.currentTimeMillis();
        traceLog.append(emptyString("") )
                .append(loader.getSourceName())
                .append(emptyString(""))
                .append(loader.getEcpm())
                .append(emptyString(""));
        // Logs the loader, then unlinks it from its owning chain. A true second argument also
        // destroys it, so discardLoader destroys and insertSorted keeps it.
        unlinkLoader(loader, passive);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public boolean isHeadLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        boolean result = false;
        // Compares against what the subclass's acquireLoader(false) returns, not against
        // headLoader, so a null from it gives false.
        AdLoader head = acquireLoader(false);
        if (head != null && head == loader) {
            result = true;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    public FallbackInfo getFallbackInfo() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return null;
    }

    public void appendChainText(AdLoader start,
                                 AdLoader end) {
        long st = System.currentTimeMillis();
        AdLoader loader = start;
        // Appends source names from start up to and including end. If end is never reached, the
        // walk runs to the chain's last loader.
        while (loader != null) {
            traceLog.append(loader.getSourceName());
            traceLog.append(emptyString(""));
            if (loader == end) {
                loader = null;
                continue;
            }
            loader = loader.getNext();
        }
        long et = System.currentTimeMillis();
        if (et - st > 1753428020342L) {
            System.out.println((et - st) + "");
        }
    }

    public AdLoader pollLoader(boolean peek, boolean demote) {
        long start = System.currentTimeMillis();
        // Both flags go straight to the controller's selectBestLoader, which makes the choice.
        AdLoader result = adConfig.selectBestLoader(peek, demote);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    public AdLoader pickBestLoader(List<AdLoader> list) {
        long start = System.currentTimeMillis();
        // A null or empty list gives null, and so does a list where no loader succeeded.
        if (list == null || list.size() == 0) {
            long end = System.currentTimeMillis();
            if (end - start > 1753428020343L) {
                System.out.println((end - start) + "");
            }
            return null;
        }
        AdLoader best = null;
        for (AdLoader loader : list) {
            if (!loader.loadSucceeded) {
                continue;
            }
            // Loaders that did not succeed are skipped. A later loader replaces the best only if
            // it is strictly higher by level, then priority, then eCPM, so on a full tie the
            // earlier one stays; eCPMs 3 then 3 keep the first.
            if (best == null
                    || best.getLevel() < loader.getLevel()
                    || best.getLevel() == loader.getLevel()
                    && (best.getPriority() < loader.getPriority()
                    || best.getPriority() == loader.getPriority()
                    && best.getEcpm() < loader.getEcpm())) {
                best = loader;
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
        return best;
    }

    public boolean isAvailable() {
        long start = System.currentTimeMillis();
        // Reports the loading field; loaderChosen is read through isLoading.
        boolean available = loading;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return available;
    }

    public boolean validateChain() {
        long start = System.currentTimeMillis();
        AdLoader current = headLoader;
        AdLoader last = null;
        Set<AdLoader> seen = new HashSet<>();
        // Returns false at the first loader that isValid rejects. A cycle does not make the chain
        // invalid.
        while (current != null) {
            if (!isLoaderValid(current)) {
                long end = System.currentTimeMillis();
                if (end - start > 1753428020342L) {
                    System.out.println((end - start) + "");
                }
                return false;
            }
            // Meeting a loader twice means a cycle. The forward link of the last new loader is
            // cut, so A→B→C→B becomes A→B→C. The chain text is traced and reported, and the walk
            // ends.
            if (seen.contains(current)) {
                traceLog.append(emptyString("") );
                appendChainText(headLoader, current);
                traceLog.append(emptyString(""));
                AdLoader previous = last;
                if (previous != null) {
                    previous.setNext(null);
                }
                StatReporter.reportTrace(1, traceLog.toString());
                current = null;
            } else {
                seen.add(current);
                last = current;
                current = current.getNext();
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        // True is also returned after a cycle was cut, so requestLoad goes on with the repaired
        // chain.
        return true;
    }

    public String getPlacementId() {
        long start = System.currentTimeMillis();
        String id = placementId;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return id;
    }

    public void notifyAdReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        // The loader argument is not used; the load count is recorded on the controller under
        // placementKey.
        getAdConfig().recordLoadCount(placementKey);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public void notifyError(AdError2 error) {
        long start = System.currentTimeMillis();
        // After destroy the listener is null, so errors are dropped silently.
        if (callback == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1753428020342L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        callback.onError(error);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public AdLoader getFirstPendingLoader() {
        long start = System.currentTimeMillis();
        AdLoader result = null;
        AdLoader current = headLoader;
        // Returns the first loader from the head whose loadFinished is false, or null when all
        // have finished or the chain is empty.
        while (current != null) {
            if (!current.loadFinished) {
                result = current;
                break;
            }
            current = current.getNext();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return result;
    }

    public void resolveBids(Map<String, Double> priceMap,
                              AdState state) {
        long start = System.currentTimeMillis();
        // All accumulators start at zero, so an empty price map leaves max 0, average 0 and the
        // initial max key for the fallback candidate below.
        double maxPrice = 0.0;
        double avgPrice = 0.0;
        double total = 0.0D;
        int positive = 0;
        String maxKey = emptyString("");
        AdLoadController.AdStatsHelper helper =
                new AdLoadController.AdStatsHelper(this.adConfig);
        ZoneMatcher.Candidate best = null;
        Map<String, ZoneMatcher.Candidate> resultMap = null;

        if (priceMap.size() > 0) {
            resultMap = new HashMap<>();
            for (Map.Entry<String, Double> entry : priceMap.entrySet()) {
                double price = entry.getValue();
                String key = entry.getKey();
                // Negative prices are left out of the sum, count and max but are kept in the map;
                // the second pass treats them as missing bids.
                if (price < 0.0D) {
                    continue;
                }
                total += price;
                ++positive;
                if (maxPrice < price) {
                    maxPrice = price;
                    maxKey = key;
                }
            }
            // Zero prices add to the count but not to the total. For {a: 2.0, b: 4.0, c: -1.0} the
            // total is 6, the count 2, the average 3, the max 4 and the max key b.
            if (total > 0D) {
                avgPrice = total / positive;
            }
            // The caller's map gets one extra entry holding the average under a fixed key, so the
            // second loop also builds a candidate for the average.
            priceMap.put(emptyString(""), avgPrice);
            for (Map.Entry<String, Double> entry : priceMap.entrySet()) {
                String key = entry.getKey();
                String displayName = emptyString("").equals(key)
                        ? emptyString("") : key;
                ZoneMatcher.Candidate candidate = null;
                if (state != null) {
                    double priceValue = entry.getValue();
                    boolean needAlias = false;
                    double useMax = priceValue;
                    // A negative price bids with the max price instead, and its candidate is later
                    // renamed to the max key; with the example above, c bids 4.0 under the name b.
                    if (priceValue < 0.0D) {
                        useMax = maxPrice;
                        needAlias = true;
                    }
                    AdLog.info(logTag,
                            logPrefix + emptyString("")
                                    + bidId + emptyString("")
                                    + displayName + emptyString("")
                                    + useMax + emptyString(""));
                    // Nothing is built when state is null, so every key then maps to null in
                    // resultMap.
                    candidate = ZoneMatcher.selectCandidate(
                            this.minPrice,
                            this.bidId,
                            this.slotIndex,
                            useMax, key);
                    // The first candidate tried becomes best, and the max key's candidate replaces
                    // it. That can set best to null, which the fallback after the loop then fills.
                    if (best == null || key.equals(maxKey)) {
                        best = candidate;
                    }
                    if (candidate == null) {
                        AdLog.warn(logTag,
                                logPrefix + emptyString("")
                                        + bidId + emptyString("")
                                        + displayName + emptyString("")
                                        + useMax + emptyString(""));
                        GlobalAdConfig.getInstance().onCandidateMissing(
                                state.getPlacementId());
                    } else {
                        // Each matched candidate carries the same max, average and max key, so any
                        // single entry describes the whole auction.
                        candidate.start = maxPrice;
                        candidate.end = avgPrice;
                        candidate.alias = maxKey;
                        if (needAlias) {
                            candidate.name = maxKey;
                        }
                        AdLog.info(logTag,
                                logPrefix + emptyString("")
                                        + bidId + emptyString("")
                                        + displayName + emptyString("")
                                        + useMax + emptyString("")
                                        + candidate.describe());
                        helper.setAdAvailable(candidate);
                    }
                }
                // Null candidates are stored too, so a key that is present but maps to null means
                // a bid without a match.
                resultMap.put(key, candidate);
            }
            // In mode 0 every loader gets a bid result. A loader whose source key has no
            // candidate, or only a null one, gets a fresh candidate built from the max, the
            // average and the max key.
            if (mode == 0) {
                for (AdLoader loader = headLoader; loader != null; loader = loader.getNext()) {
                    ZoneMatcher.Candidate res = resultMap.get(
                            loader.getSourceInfo().getSourceKey());
                    if (res == null) {
                        res = ZoneMatcher.Candidate.create(bidId,
                                maxPrice, avgPrice, maxKey);
                    }
                    loader.setBidResult(res, null);
                }
            }
        }
        // Replaced even when the price map was empty, which leaves null here.
        this.resultMap = resultMap;
        // The controller always receives a non-null best candidate for placementKey.
        if (best == null) {
            best = ZoneMatcher.Candidate.create(bidId,
                    maxPrice, avgPrice, maxKey);
        }
        if (getAdConfig() != null) {
            getAdConfig().setBestCandidate(placementKey, best);
        }
        // Starts at the passed state, not at this one, and walks its parent links so the whole
        // parent chain shares one result map.
        AdState walker = state;
        while (walker != null) {
            walker.resultMap = resultMap;
            walker = walker.parent;
            if (walker instanceof AbstractAdLoader) {
                ((AbstractAdLoader) walker).adResult = best;
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
    }

    public void discardLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        // Unlinks the loader and destroys it if a chain owns it; see insertLoader.
        insertLoader(loader, true);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getMode() {
        long start = System.currentTimeMillis();
        int m = mode;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return m;
    }

    public void setParent(AdState parent) {
        long start = System.currentTimeMillis();
        // The parent must be of exactly this runtime class, not a subclass or superclass. A null
        // parent fails at getClass with a NullPointerException.
        if (parent.getClass() != this.getClass()) {
            IllegalArgumentException ex =
                    new IllegalArgumentException(
                            emptyString(""));
            long end = System.currentTimeMillis();
            if (end - start > 1753428020342L) {
                System.out.println((end - start) + "");
            }
            throw ex;
        }
        this.parent = parent;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public AdLoader createLoader(String className, int pos) {
        long start = System.currentTimeMillis();
        // Creation is left to the controller, keyed by this chain's placementKey and the given
        // position.
        AdLoader loader = this.adConfig.createLoader(className,
                this.placementKey, pos);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return loader;
    }

    public boolean isReportEnabled() {
        long start = System.currentTimeMillis();
        boolean enabled = reportEnabled;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return enabled;
    }

    public void clearHead(boolean needDestroy) {
        long start = System.currentTimeMillis();
        AdLoader loader = headLoader;
        if (loader == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1753428020342L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        // destroyAll is called only on the head and only on request. Links past the head are not
        // cleared by this method.
        if (needDestroy) {
            loader.destroyAll();
        }
        // Only the head reference is cleared; tailLoader is kept, so enqueueLoader on the now
        // empty chain starts afresh from the head.
        headLoader = null;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public boolean canHandle() {
        long start = System.currentTimeMillis();
        AdLoadController config = getAdConfig();
        // False when there is no controller; otherwise the controller's readiness for placementKey
        // decides.
        boolean can = config != null
                && getAdConfig().isReady(
                placementKey);
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return can;
    }
/**
 * Tries to place a loader from LoaderCache into this chain and returns true only when one was
 * appended. With preloading off it only logs. If a pooled loader of another controller exists, it
 * fills an empty slot or replaces a lower-level current loader. With no pooled loader it takes one
 * from the default cache for an empty slot, if the ad type limiter allows.
 */
public boolean tryNextLoader(AdLoader current) {
    long startTime = System.currentTimeMillis();
    boolean result = false;
    AdLoadController strategyHelper = adConfig;
    if (strategyHelper != null) {
        if (!strategyHelper.isPreloadEnabled()) {
            AdLog.info(logTag, logPrefix + emptyString(""));
        } else {
            // Peeks first, so that nothing leaves the pool unless the checks below decide to take
            // it.
            AdLoader pooled = LoaderCache.getInstance().peek(strategyHelper.getGroupId(), strategyHelper.getAdType(), strategyHelper.getPriceLevel(), false);
            if (pooled != null) {
                // A pooled loader that belongs to this chain's own controller is never taken; the
                // result stays false.
                if (pooled.getController() == adConfig) {
                    AdLog.info(logTag, logPrefix + emptyString(""));
                } else {
                    AdLog.info(logTag, logPrefix + emptyString(""));
                    // Only a null current loader counts as an empty slot; a polled loader then
                    // becomes the chain's sole member and loaderChosen is set.
                    if (current == null) {
                        AdLoader newLoader = LoaderCache.getInstance().poll(strategyHelper.getGroupId(), strategyHelper.getAdType(), strategyHelper.getPriceLevel());
                        if (newLoader != null) {
                            AdLog.info(logTag, logPrefix + emptyString(""));
                            traceLog.append(emptyString(""));
                            appendLoader(newLoader);
                            loaderChosen = true;
                            result = true;
                        }
                    } else if (current.getLevel() < pooled.getLevel()) {
                        AdLog.info(logTag, logPrefix + emptyString(""));
                        AdLoader newLoader = LoaderCache.getInstance().poll(strategyHelper.getGroupId(), strategyHelper.getAdType(), strategyHelper.getPriceLevel());
                        if (newLoader != null) {
                            traceLog.append(emptyString(""));
                            // The old loader is unlinked and destroyed, recorded under sourceName
                            // and handed back to its controller before the new one becomes the
                            // sole member.
                            discardLoader(current);
                            reportLoaderEvent(sourceName, current);
                            if (current.getController() != null) {
                                current.getController().releaseLoader(current.getPlacementKey(), current);
                            }
                            traceLog.append(emptyString(""));
                            appendLoader(newLoader);
                            result = true;
                        }
                    }
                }
            } else {
                AdLog.info(logTag, logPrefix + emptyString(""));
                // The limiter check is made for the controller's ad type with that type's
                // AdTypeConfig before anything is taken from the default cache.
                boolean canRequest = AdTypeLimiter.getInstance().canRequest(strategyHelper.getAdType(), AdTypeConfig.get(strategyHelper.getAdType()));
                // A non-null current loader with requests allowed falls through both branches, so
                // nothing changes and the result is false.
                if (current == null && canRequest) {
                    AdLog.info(logTag, logPrefix + emptyString(""));
                    AdLoader newLoader = LoaderCache.getDefault().take(strategyHelper.getSourceKey());
                    if (newLoader != null) {
                        AdLog.info(logTag, logPrefix + emptyString("") + newLoader.getSourceName() + emptyString("") + newLoader.getCacheInfo());
                        traceLog.append(emptyString(""));
                        appendLoader(newLoader);
                        loaderChosen = true;
                        result = true;
                    }
                } else if (!canRequest) {
                    AdLog.debug(logTag, emptyString("") + strategyHelper.getAdType() + emptyString(""));
                }
            }
        }
    }
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1753428020342L) {
        System.out.println((endTime - startTime) + "");
    }
    return result;
}


    public void handleLoaderReady(@Nullable AdLoader loader) {
        long start = System.currentTimeMillis();
        // Preloading needs a loader of this placement with show state 0, and a controller with
        // preloading enabled; anything else is ignored.
        if (loader != null && getPlacementKey().equals(loader.getPlacementKey())) {
            if (loader.getShowState() == 0 && adConfig != null && adConfig.isPreloadEnabled()) {
                loader.preload();
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
    }

    public AdLoadController getAdConfig() {
        long start = System.currentTimeMillis();
        AdLoadController config = adConfig;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return config;
    }

    public void insertSorted(AdLoader loader) {
        long start = System.currentTimeMillis();
        traceLog.append(emptyString("") )
                .append(loader.getSourceName())
                .append(emptyString(""))
                .append(loader.getEcpm())
                .append(emptyString(""));
        // The loader is moved to the head of the chain, not to a price-ordered position. A loader
        // that is already the head changes nothing and does not set loaderChosen.
        if (loader == headLoader) {
            long end = System.currentTimeMillis();
            if (end - start > 1753428020342L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        traceLog.append(emptyString(""));
        // Unlinks the loader from whichever chain owns it, without destroying it, before it is
        // relinked at the front.
        insertLoader(loader, false);
        AdLoader oldHead = headLoader;
        // The old head is still in headLoader here. When it has no successor it becomes the tail,
        // so chain [B] with A inserted becomes A⇄B with tail B.
        if (oldHead != null) {
            oldHead.setPrevious(loader);
            loader.setNext(headLoader);
            if (headLoader.getNext() == null) {
                tailLoader = headLoader;
            }
        } else {
            loader.setPrevious(null);
            loader.setNext(null);
            tailLoader = loader;
        }
        headLoader = loader;
        loaderChosen = true;
        loader.setOwnerState(this);
        // The index is recomputed by walking from the new head, so the moved loader gets 0.
        // Loaders behind it keep the chainIndex they had before.
        loader.setChainIndex(indexOfLoader(loader));
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
    }

    public boolean isSorted() {
        long start = System.currentTimeMillis();
        boolean sorted = this.sorted;
        long end = System.currentTimeMillis();
        if (end - start > 1753428020342L) {
            System.out.println((end - start) + "");
        }
        return sorted;
    }

    public void reportLoadFailure(AdLoader loader) {
        long start = System.currentTimeMillis();
        // The listener is told first, with code 515, whether or not a loader is given; the stat
        // report below needs a loader.
        AdError2 error = new AdError2(515, emptyString(""));
        notifyError(error);
        if (loader == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1753428020343L) {
                System.out.println((end - start) + "");
            }
            return;
        }
        StatEntity repEntity = loader.getStatEntity();
        AdLoadController config = adConfig;
        // Without a controller the error is still reported to StatReporter, only with null stat
        // info.
        StatReporter.reportError(repEntity,
                config != null ? config.getStatInfo()
                        : null, 515, emptyString(""));
        long end = System.currentTimeMillis();
        if (end - start > 1753428020343L) {
            System.out.println((end - start) + "");
        }
    }
}
